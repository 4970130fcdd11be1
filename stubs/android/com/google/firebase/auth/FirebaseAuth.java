/*
 * Stand-in for Firebase Auth's FirebaseAuth (phone sign-in). Not the real one: firebase-auth is not
 * served on Maven Central, and the real sign-in runs on Google's servers.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth instance = new FirebaseAuth();
    private volatile FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        String[] sent = PhoneAuthProvider.sentCode(credential.verificationId);
        if (sent == null) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("The verification ID used to create the phone auth credential is invalid."));
        }
        if (!sent[1].equals(credential.getSmsCode())) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("The SMS verification code used to create the phone auth credential is invalid."));
        }
        FirebaseUser user = new FirebaseUser(sent[0]);
        currentUser = user;
        return Tasks.forResult(() -> user);
    }

    public void signOut() {
        currentUser = null;
    }
}
