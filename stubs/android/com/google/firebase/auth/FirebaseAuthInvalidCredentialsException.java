/*
 * Stand-in for Firebase Auth's FirebaseAuthInvalidCredentialsException (a wrong SMS code or phone
 * number). Not the real one: firebase-auth is not served on Maven Central.
 */
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthInvalidCredentialsException extends FirebaseException {
    /**
     * Message only; the real constructor also takes an error code.
     */
    public FirebaseAuthInvalidCredentialsException(String message) {
        super(message);
    }
}
