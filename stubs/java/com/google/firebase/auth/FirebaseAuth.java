// Stand-in for com.google.firebase.auth.FirebaseAuth (Firebase Authentication), which no registry
// here serves; the sign-in service itself is not rebuilt. This is a plain in-memory version: the
// app calls signInWithCredential only after the Google or Facebook SDK has signed the user in,
// so it answers at once with a user for that credential, through the served
// com.google.android.gms.tasks.Task; signOut forgets the user. Nothing is sent anywhere, and
// the app's own server still decides about the account by its e-mail address.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /**
     * The user of the last sign-in, or null when signed out.
     */
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Signs in with the credential and answers with a completed Task. The same provider token
     * always gives the same user id. A credential without a token answers with a failed Task.
     */
    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential == null || credential.getToken() == null || credential.getToken().isEmpty()) {
            return Tasks.forException(new Exception("The sign-in credential has no token"));
        }
        String uid = UUID.nameUUIDFromBytes((credential.getProvider() + ":" + credential.getToken())
                .getBytes(StandardCharsets.UTF_8)).toString();
        final FirebaseUser user = new FirebaseUser(uid);
        currentUser = user;
        AuthResult result = new AuthResult() {
            @Override
            public FirebaseUser getUser() {
                return user;
            }
        };
        return Tasks.forResult(result);
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    /**
     * A listener for sign-in changes. The app builds one but never registers it, so this
     * stand-in offers no registration.
     */
    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth firebaseAuth);
    }
}
