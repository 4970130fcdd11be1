/*
 * Stand-in for Firebase Messaging's RemoteMessage. Not the real one: push messages come from
 * Google's servers. A message is a Bundle as FCM delivers it: data keys as they are, and the
 * notification under "gcm.notification.title", "gcm.notification.body" and
 * "gcm.notification.android_channel_id".
 */
package com.google.firebase.messaging;

import android.content.Intent;
import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // This stub keeps the from, message_type and collapse_key keys, which Firebase leaves
            // out of the data.
            if (value instanceof String && !key.startsWith("gcm.") && !key.startsWith("google.")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    public Notification getNotification() {
        for (String key : bundle.keySet()) {
            if (key.startsWith("gcm.notification.")) {
                return new Notification(bundle);
            }
        }
        return null;
    }

    public Intent toIntent() {
        return new Intent().putExtras(bundle);
    }

    public static class Notification {
        private final Bundle bundle;

        Notification(Bundle bundle) {
            this.bundle = bundle;
        }

        public String getTitle() {
            return bundle.getString("gcm.notification.title");
        }

        public String getBody() {
            return bundle.getString("gcm.notification.body");
        }

        public String getChannelId() {
            return bundle.getString("gcm.notification.android_channel_id");
        }
    }
}
