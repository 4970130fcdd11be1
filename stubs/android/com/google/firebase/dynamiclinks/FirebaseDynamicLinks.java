/*
 * Stand-in for Firebase Dynamic Links. Not the real one: the real SDK resolves links on Google's
 * servers. Here the link is read from the launch intent as a device would hand it over: its data URI,
 * or, for a long dynamic link (https://<domain>/?link=<deep link>&...), the deep link in its "link"
 * parameter. An intent without data has no pending link (the result is null).
 * Test hook: launch the activity with Intent.ACTION_VIEW and the link as the intent's data.
 */
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data == null) return Tasks.forResult(null);
        // A short link comes back as is; the real SDK resolves it.
        String link = data.isHierarchical() ? data.getQueryParameter("link") : null;
        return Tasks.forResult(new PendingDynamicLinkData(link != null ? Uri.parse(link) : data));
    }
}
