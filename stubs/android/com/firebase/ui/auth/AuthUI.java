/*
 * Stand-in for FirebaseUI's AuthUI (sign-out only). Not the real one: firebase-ui-auth on Maven
 * Central needs firebase-auth and a Firebase BoM that are not served there.
 */
package com.firebase.ui.auth;

import android.content.Context;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

public class AuthUI {
    private static final AuthUI instance = new AuthUI();

    public static AuthUI getInstance() {
        return instance;
    }

    /**
     * Unlike AuthUI, this signs out FirebaseAuth only and returns an already finished task.
     */
    public Task<Void> signOut(Context context) {
        FirebaseAuth.getInstance().signOut();
        return Tasks.forResult(null);
    }
}
