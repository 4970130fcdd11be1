/*
 * Stand-in for Firebase Auth's FirebaseUser: a user signed in by phone. Not the real one:
 * firebase-auth is not served on Maven Central, and the real ID token comes from Google's servers.
 * getIdToken gives "stub-id-token:<phone>", which the replacement server in stubs/server accepts
 * for that phone.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String phoneNumber;

    FirebaseUser(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Built from the phone number here; real uids are server-issued.
     */
    public String getUid() {
        return "uid" + phoneNumber.substring(1);
    }

    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        return Tasks.forResult(new GetTokenResult("stub-id-token:" + phoneNumber));
    }

    @Override
    public String toString() {
        return "FirebaseUser(uid=" + getUid() + ", phoneNumber=" + phoneNumber + ")";
    }
}
