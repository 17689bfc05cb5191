// Stand-in for com.google.firebase.iid.FirebaseInstanceId (the push-token service), which no
// registry here serves. There is no push service on this machine: getToken() answers a token made
// once per process on this device, so the app has a value to save and log.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static FirebaseInstanceId instance;

    private final String token = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    public String getToken() {
        return token;
    }
}
