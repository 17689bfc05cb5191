// Stand-in for com.google.firebase.database.DatabaseReference (Firebase Realtime Database), which
// no registry here serves. The app only declares fields of this type and never uses them, so the
// class has no members.
package com.google.firebase.database;

public class DatabaseReference {
}
