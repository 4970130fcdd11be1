/*
 * Stand-in for Firebase Auth's GetTokenResult. Not the real one: firebase-auth is not served on
 * Maven Central, and the real ID token comes from Google's servers.
 */
package com.google.firebase.auth;

public class GetTokenResult {
    private final String token;

    GetTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
