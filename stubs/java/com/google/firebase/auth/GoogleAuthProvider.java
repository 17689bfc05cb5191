// Stand-in for com.google.firebase.auth.GoogleAuthProvider (Firebase Authentication), which no
// registry here serves. It wraps the Google account's tokens into an AuthCredential.
package com.google.firebase.auth;

public class GoogleAuthProvider {

    public static final String PROVIDER_ID = "google.com";

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(PROVIDER_ID, idToken != null ? idToken : accessToken);
    }
}
