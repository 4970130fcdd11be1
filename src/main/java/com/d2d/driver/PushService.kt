/*
 * Handles incoming Firebase Cloud Messaging messages. A data action of admin_reject_booking posts
 * MainApp.rejectedBookingEvent. If the message also has a notification payload, its channel id
 * decides between a plain notification and a booking dispatch notification with its own sound and
 * vibration. Both kinds open MainActivity with the message's extras through a PendingIntent. Each
 * dependency comes lazily from Koin on first use.
 */
package com.d2d.driver

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import app.core.AppPreferences
import com.d2d.driver.swagger.apis.PromoApi
import com.d2done.driver.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.squareup.moshi.Moshi
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class PushService : FirebaseMessagingService(), KoinComponent {

    private val promoApi: PromoApi  by lazy {
        get<PromoApi>()
    }
    private val moshi: Moshi  by lazy {
        get<Moshi>()
    }

    /**
     * This is resolved from Koin on first access and is used to post booking events to the
     * LiveData held by the application.
     */
    private val mainApp: MainApp by lazy {
        get<MainApp>()
    }

    private val installationRepository: AppPreferences by lazy {
        get<AppPreferences>()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        println(">>> onMessageReceived: $remoteMessage")
        (remoteMessage.data["action"] ?: "fsd").let { action ->
            if (action == "admin_reject_booking") {
                mainApp.rejectedBookingEvent.postValue(Unit)
            }
        }

        // notification payload: regular or booking dispatch
        remoteMessage.notification?.let { noti ->
            println("Bonjour notification ${noti.channelId}")
            println("Bonjour action ${remoteMessage.data["action"]}")

            // This points at the same raw sound that PendingBookingSoundService plays, as an
            // android.resource URI built from the package name and the resource id.
            val soundUri =
                Uri.parse("android.resource://" + applicationContext.packageName + "/${R.raw.booking_dispatching}")

            // The pattern reads as wait, vibrate, pause, vibrate, pause, vibrate: a 1 s delay,
            // then three 1 s vibrations separated by 1 s pauses.
            val vibrationPattern = longArrayOf(
                1000, 1000, 1000, 1000, 1000, 1000
            )

            Intent(this, MainActivity::class.java).apply {
                // The message data is copied into the intent so MainActivity can read it, and
                // CLEAR_TOP closes any activities above an existing MainActivity in the task.
                remoteMessage.toIntent().extras?.let {
                    putExtras(it)
                }
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }.let { contentIntent ->
                PendingIntent.getActivity(
                    this,
                    if (noti.channelId == "default") 0 else 123,
                    contentIntent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // From Android 12 a PendingIntent must state its mutability.
                        PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT

                    } else {
                        PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
                    }
                )
            }.let { pendingIntent ->
                when (noti.channelId) {
                    "default" -> {
                        // show regular notification
                        NotificationCompat.Builder(this, "driver")
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle(noti.title)
                            .setContentText(noti.body)
                            .setAutoCancel(true)
                            .setContentIntent(pendingIntent)
                            .build()
                            .also { notification ->
                                (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).apply {
                                    // Channels exist only from Android 8, and the driver channel
                                    // must exist before notify; creating it again on each message
                                    // does not add a second channel.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        createNotificationChannel(
                                            NotificationChannel(
                                                "driver",
                                                "Driver Channel",
                                                NotificationManager.IMPORTANCE_DEFAULT
                                            )
                                        )
                                    }
                                }.also {
                                    // Because the id is fixed at 0, a new regular notification
                                    // replaces the one still shown.
                                    it.notify(0, notification)
                                }
                            }
                    }
                    else -> {
                        // The event is posted before the notification is built, so observers in
                        // the app learn of the booking even if the user never sees the
                        // notification.
                        mainApp.newBookingEvent.postValue(Unit)
                        // show booking dispatch notification
                        NotificationCompat.Builder(this, "booking_dispatch")
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle(noti.title)
                            .setContentText(noti.body)
                            .setAutoCancel(true)
                            .setContentIntent(pendingIntent)
                            .setSound(soundUri)
                            .setVibrate(vibrationPattern)
                            .build()
                            .also { notification ->
                                (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).apply {
                                    // From Android 8 the channel, not the builder, supplies the
                                    // sound and vibration. Re-creating an existing channel does
                                    // not change these, so new values need a new channel id.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        val usage = AudioAttributes.Builder()
                                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                                            .build()
                                        createNotificationChannel(
                                            NotificationChannel(
                                                "booking_dispatch",
                                                "Booking Dispatch",
                                                NotificationManager.IMPORTANCE_HIGH
                                            )
                                                .also { channel ->
                                                    channel.setSound(soundUri, usage)
                                                    channel.enableVibration(true)
                                                    channel.vibrationPattern = vibrationPattern
                                                }
                                        )
                                    }
                                }.also {
                                    // Id 123 makes each booking dispatch replace the previous one,
                                    // and it never clashes with id 0 of regular notifications.
                                    it.notify(123, notification)
                                }
                            }
                    }
                }
            }
        }
    }

    /**
     * A refreshed token is only logged here; the server receives tokens through
     * MainApp.registerPushToken when the app starts.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        println(">>> onNewToken: $token")
    }
}
