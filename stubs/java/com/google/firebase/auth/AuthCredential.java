// Stand-in for com.google.firebase.auth.AuthCredential (Firebase Authentication), which no
// registry here serves. It carries the provider's sign-in token to FirebaseAuth.signInWithCredential.
package com.google.firebase.auth;

public class AuthCredential {

    private final String provider;
    private final String token;

    AuthCredential(String provider, String token) {
        this.provider = provider;
        this.token = token;
    }

    String getProvider() {
        return provider;
    }

    String getToken() {
        return token;
    }
}
