// Stand-in for com.google.firebase.auth.FacebookAuthProvider (Firebase Authentication), which no
// registry here serves. It wraps the Facebook access token into an AuthCredential.
package com.google.firebase.auth;

public class FacebookAuthProvider {

    public static final String PROVIDER_ID = "facebook.com";

    public static AuthCredential getCredential(String accessToken) {
        return new AuthCredential(PROVIDER_ID, accessToken);
    }
}
