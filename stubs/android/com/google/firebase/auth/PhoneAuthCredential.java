/*
 * Stand-in for Firebase Auth's PhoneAuthCredential: a verification id and the SMS code typed for
 * it. Not the real one: firebase-auth is not served on Maven Central.
 */
package com.google.firebase.auth;

public class PhoneAuthCredential {
    final String verificationId;
    private final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    public String getSmsCode() {
        return smsCode;
    }
}
