/*
 * Stand-in for Firebase Auth's PhoneAuthProvider. Not the real one: firebase-auth is not served on
 * Maven Central, and the real SMS is sent by Google's servers. Here verifyPhoneNumber makes a random
 * six-digit code and prints the SMS to the log instead of sending it; tests read it from
 * lastSentCode.
 */
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.google.firebase.FirebaseException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class PhoneAuthProvider {
    public static volatile String lastSentCode;

    private static final Map<String, String[]> sent = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();

    public static void verifyPhoneNumber(PhoneAuthOptions options) {
        Handler main = new Handler(Looper.getMainLooper());
        String phone = options.phoneNumber;
        if (phone == null || !phone.matches("\\+[1-9]\\d{6,14}")) {
            main.post(() -> options.callbacks.onVerificationFailed(
                    new FirebaseAuthInvalidCredentialsException("The format of the phone number provided is incorrect.")));
            return;
        }
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        String verificationId = UUID.randomUUID().toString();
        synchronized (sent) {
            sent.put(verificationId, new String[] {phone, code});
        }
        lastSentCode = code;
        String sms = "SMS to " + phone + ": " + code + " is your verification code.";
        Log.i("PhoneAuthProvider", sms);
        System.out.println(sms);
        // onVerificationCompleted is never called here; the real SDK calls it on instant
        // verification or auto-retrieval.
        main.post(() -> options.callbacks.onCodeSent(verificationId, new ForceResendingToken()));
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    static String[] sentCode(String verificationId) {
        synchronized (sent) {
            return sent.get(verificationId);
        }
    }

    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException exception);
    }
}
