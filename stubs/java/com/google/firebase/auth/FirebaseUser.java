// Stand-in for com.google.firebase.auth.FirebaseUser (Firebase Authentication), which no registry
// here serves. The in-memory FirebaseAuth stand-in makes one per sign-in; it knows no e-mail
// address, since the credential carries only the provider's token.
package com.google.firebase.auth;

public class FirebaseUser {

    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Null: the e-mail address is not known to this stand-in (the app takes it from the Google
     * account or the Facebook Graph answer instead).
     */
    public String getEmail() {
        return null;
    }
}
