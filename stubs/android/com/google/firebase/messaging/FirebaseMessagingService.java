/*
 * Stand-in for Firebase Messaging's FirebaseMessagingService. Not the real one: push messages come
 * from Google's servers. Here a message reaches onMessageReceived when a test calls it, or when the
 * service is started with a com.google.firebase.MESSAGING_EVENT intent whose extras are the message
 * (see RemoteMessage).
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "com.google.firebase.MESSAGING_EVENT".equals(intent.getAction()) && intent.getExtras() != null) {
            // This stub runs onMessageReceived on the main thread, while Firebase uses a
            // background thread.
            onMessageReceived(new RemoteMessage(intent.getExtras()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
