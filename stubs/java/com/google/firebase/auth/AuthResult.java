// Stand-in for com.google.firebase.auth.AuthResult (Firebase Authentication), which no registry
// here serves: the answer of a sign-in, holding the signed-in user.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
