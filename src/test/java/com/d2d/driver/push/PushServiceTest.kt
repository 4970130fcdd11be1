/*
 * Checks push handling by feeding message data to push. It then inspects the shadow
 * NotificationManager, the notification channels, MainApp's booking LiveData events, and the
 * BookingPendingDialog sheet. A separate test drives PendingBookingSoundService and inspects its
 * MediaPlayer shadows. Only the reject test needs a server and a logged-in driver, so server is
 * nullable and stopped only when set.
 */
package com.d2d.driver.push

import android.app.NotificationManager
import android.content.Intent
import com.d2d.driver.MainActivity
import com.d2d.driver.MainApp
import com.d2d.driver.PendingBookingSoundService
import com.d2d.driver.idleUntil
import com.d2d.driver.launchMain
import com.d2d.driver.logInAs
import com.d2d.driver.push
import com.d2d.driver.startServerForApp
import com.d2done.driver.R
import dialog.BookingPendingDialog
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.State
import server.StubServer

@RunWith(RobolectricTestRunner::class)
class PushServiceTest {
    private val app get() = RuntimeEnvironment.getApplication() as MainApp
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))
    private var server: StubServer? = null

    @After
    fun stop() {
        stopKoin()
        server?.stop()
    }

    /**
     * Registers forever-observers on both LiveData events and returns a list that fills as they
     * fire, so it must be called before push.
     */
    private fun events(): List<String> = mutableListOf<String>().also { events ->
        app.newBookingEvent.observeForever { events += "new booking" }
        app.rejectedBookingEvent.observeForever { events += "rejected" }
    }

    @Test
    fun bookingDispatchShowsItsNotificationWithSoundAndVibrationAndOpensMainActivityWithThePayload() {
        val events = events()
        push("gcm.notification.title" to "New booking", "gcm.notification.body" to "BK24009 is waiting for you",
            "gcm.notification.android_channel_id" to "booking_dispatch", "action" to "open_booking", "bookingNumber" to "BK24009")

        // A booking dispatch is expected under notification id 123, while other notifications are
        // expected under id 0.
        val notification = notifications.getNotification(123)
        assertEquals("booking_dispatch", notification.channelId)
        val channel = app.getSystemService(NotificationManager::class.java).getNotificationChannel("booking_dispatch")
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.importance)
        // The channel sound is the booking_dispatching raw resource URI, and the vibration pattern
        // is six entries of 1000 ms.
        assertEquals("android.resource://${app.packageName}/${R.raw.booking_dispatching}", channel.sound.toString())
        assertTrue(channel.shouldVibrate())
        assertArrayEquals(longArrayOf(1000, 1000, 1000, 1000, 1000, 1000), channel.vibrationPattern)
        assertEquals(listOf("new booking"), events)

        // The tap target is read from the content PendingIntent's saved intent and must carry the
        // push's action and bookingNumber as extras.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        assertEquals("open_booking", tap.getStringExtra("action"))
        assertEquals("BK24009", tap.getStringExtra("bookingNumber"))
    }

    @Test
    fun eachNotificationsTapCarriesItsOwnPayload() {
        // Both bookings share id 123, so the later one, BK24009, is expected there. The promotion
        // sits at id 0 with its own extras.
        val tap = { id: Int -> shadowOf(notifications.getNotification(id).contentIntent).savedIntent }
        for (booking in listOf("BK24008", "BK24009")) push("gcm.notification.title" to "New booking", "gcm.notification.body" to "$booking is waiting for you",
            "gcm.notification.android_channel_id" to "booking_dispatch", "action" to "open_booking", "bookingNumber" to booking)
        push("gcm.notification.title" to "Khmer New Year bonus", "gcm.notification.android_channel_id" to "default", "action" to "open_promotion", "promotionId" to "promo-1")

        assertEquals("BK24009", tap(123).getStringExtra("bookingNumber"))
        assertEquals("open_promotion" to "promo-1", tap(0).getStringExtra("action") to tap(0).getStringExtra("promotionId"))
    }

    @Test
    fun plainNotificationGoesToTheDriverChannelWithoutANewBookingEvent() {
        val events = events()
        push("gcm.notification.title" to "Payout paid", "gcm.notification.body" to "Your payout was sent",
            "gcm.notification.android_channel_id" to "default")

        // A push for channel "default" is expected to post on the app's "driver" channel and to
        // raise no booking event.
        assertEquals("driver", notifications.getNotification(0).channelId)
        assertNull(notifications.getNotification(123))
        assertTrue(events.isEmpty())
    }

    @Test
    fun adminRejectBookingClosesTheNewBookingsSheet() {
        server = startServerForApp()
        logInAs(PHONE)
        val activity = launchMain().get()
        val sheet = { activity.supportFragmentManager.findFragmentByTag(BookingPendingDialog::class.java.simpleName) }
        // idleUntil's result is not checked here; the next line asserts that the sheet is there.
        idleUntil { sheet() != null }
        assertTrue(sheet()!!.isAdded)

        // The sheet must be gone right after the push, with no wait in between.
        push("action" to "admin_reject_booking", "bookingNumber" to "BK24001")
        assertNull(sheet())
    }

    @Test
    fun bookingSoundPlaysOnStartSoundAndStopsOnStopSound() {
        // Every media source reports a 600 ms duration.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600, 0) }
        val players = mutableListOf<ShadowMediaPlayer>()
        // Every MediaPlayer created during the test is recorded in order.
        ShadowMediaPlayer.setCreateListener { _, player -> players += player }
        val service = Robolectric.buildService(PendingBookingSoundService::class.java).create().get()

        service.onStartCommand(Intent("startSound"), 0, 1)
        assertEquals(R.raw.booking_dispatching, players.single().sourceResId)
        assertEquals(State.STARTED, players.single().state)

        service.onStartCommand(Intent("stopSound"), 0, 2)
        // After stopSound, the first player is expected to be ended and a second player to be
        // stopped.
        assertEquals(State.END, players[0].state)
        assertEquals(State.STOPPED, players[1].state)
    }

    companion object {
        /**
         * The driver phone used by logInAs in the reject test.
         */
        const val PHONE = "+85512345678"
    }
}
