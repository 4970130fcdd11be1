/*
 * Stand-in for Firebase Auth's AuthResult. Not the real one: firebase-auth is not served on Maven
 * Central, and the real sign-in runs on Google's servers.
 */
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
