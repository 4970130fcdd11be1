/*
 * Exercises the main screen's home and orders tabs under Robolectric against a StubServer from
 * startServerForApp, with the driver logged in through logInAs before each test. Tests change the
 * server's state map under synchronized(server), launch MainActivity, and poll with waitFor, which
 * names what it was waiting for when it times out. Location tracking is observed from outside.
 * LocationService start intents are drained from the shadow application, and the service is driven
 * by hand through buildService. pretendRunning fakes ActivityManager's list of running services,
 * and the fused client's mock location stands in for movement. Screens the tabs open are checked
 * through the ShellActivity intents that assertOpened captures.
 */
package com.d2d.driver.home

import android.Manifest
import android.app.ActivityManager
import android.app.AlarmManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.AppHelpers
import com.d2d.driver.AlarmReceiver
import com.d2d.driver.LocationService
import com.d2d.driver.MainActivity
import com.d2d.driver.idleUntil
import com.d2d.driver.launchMain
import com.d2d.driver.logInAs
import com.d2d.driver.startServerForApp
import com.d2d.driver.swagger.models.BookingDto
import com.d2d.driver.ui.ShellActivity
import com.d2d.driver.ui.home.HomeFragment
import com.d2done.driver.R
import com.google.android.gms.location.LocationServices
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.switchmaterial.SwitchMaterial
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import server.StubServer

@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    /**
     * Server lookups such as isActive and lastLocation are keyed by this number.
     */
    private val phone = "+85512345678"
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var server: StubServer
    private lateinit var activity: MainActivity

    @Before
    fun logIn() {
        server = startServerForApp()
        logInAs(phone)
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
    }

    /**
     * Overwrites startHour and endHour as "HH:mm" strings in the server settings. Tests call it
     * before start().
     */
    private fun hours(start: String, end: String) = synchronized(server) {
        @Suppress("UNCHECKED_CAST") val settings = server.state()["settings"] as MutableMap<String, Any>
        settings["startHour"] = start
        settings["endHour"] = end
    }

    /**
     * Unlike a bare assertTrue, this throws an AssertionError that names the awaited state.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        if (!idleUntil(condition = condition)) throw AssertionError("timed out waiting for $what")
    }

    private fun start() {
        activity = launchMain().get()
    }


    /**
     * The first fragment in the NavHost's child manager. badge() reads a HomeFragment field from
     * it, so it must be the HomeFragment.
     */
    private val home get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        .childFragmentManager.fragments.first()
    private fun <T : View> view(id: Int) = activity.findViewById<T>(id)
    private val availability get() = view<SwitchMaterial>(R.id.availabilitySwitch)
    /**
     * Reads the checkbox, which is separate from the switch. Tests assert both.
     */
    private val shownAvailable get() = view<CheckBox>(R.id.availabilityCheckbox).isChecked

    /**
     * Each call drains every recorded service start and keeps only LocationService ones, so later
     * calls see only starts made after the previous call.
     */
    private fun servicesStarted() = generateSequence { shadowOf(app).nextStartedService }.filter { it.component?.className == LocationService::class.java.name }.toList()

    /**
     * Makes ActivityManager report either a single foreground LocationService or nothing as
     * running.
     */
    private fun pretendRunning(running: Boolean) {
        val info = ActivityManager.RunningServiceInfo().apply {
            service = ComponentName(app, LocationService::class.java)
            foreground = true
        }
        shadowOf(app.getSystemService(ActivityManager::class.java)).setServices(if (running) listOf(info) else listOf())
    }

    private fun move(lat: Double, lng: Double) {
        LocationServices.getFusedLocationProviderClient(app).setMockLocation(Location("test").apply { latitude = lat; longitude = lng })
    }

    @Test
    fun goingOnlineWithinHoursSendsPositionsUntilOffline() {
        // A window from 00:00 to 23:59 puts the current time inside business hours.
        hours("00:00", "23:59")
        start()
        waitFor("the location permission to be asked") {
            shadowOf(activity).lastRequestedPermission?.requestedPermissions?.contains(Manifest.permission.ACCESS_FINE_LOCATION) == true
        }
        // Robolectric does not answer permission requests, so the test grants them and calls
        // onRequestPermissionsResult with one GRANTED entry per requested permission.
        val asked = shadowOf(activity).lastRequestedPermission
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })

        availability.performClick()
        waitFor("the server to take the driver online") { server.isActive(phone) && shownAvailable }
        assertTrue(availability.isChecked)
        assertEquals(activity.getString(R.string.available_booking), view<CheckBox>(R.id.availabilityCheckbox).text)
        // The latest LocationService start is the one for going online. The service is built from
        // it and receives start id 1.
        val start = servicesStarted().last()
        val service = Robolectric.buildService(LocationService::class.java, start).create().startCommand(0, 1)
        pretendRunning(true)
        // The move to latitude 11.56 is expected to reach the server as the driver's last
        // location.
        move(11.56, 104.92)
        waitFor("the position to reach the server") { server.lastLocation(phone)?.get("latitude") == 11.56 }

        availability.performClick()
        waitFor("the server to take the driver offline") { !server.isActive(phone) && !shownAvailable }
        assertFalse(availability.isChecked)
        // Exactly one stop intent must have been started since the drain above. It is delivered to
        // the same service with start id 2.
        val stop = servicesStarted().single { it.action == "ACTION_STOP" }
        service.withIntent(stop).startCommand(0, 2)
        pretendRunning(false)
        move(11.6, 104.9)
        // After going offline and moving to 11.6, waiting lets any late update run. The server
        // must still hold 11.56.
        Thread.sleep(300)
        ShadowLooper.idleMainLooper()
        assertEquals(11.56, server.lastLocation(phone)?.get("latitude"))
    }

    @Test
    fun endOfBusinessHoursStopsTheUpdates() {
        hours("00:00", "23:59")
        // Permissions are granted before launch, so no permission request has to be answered.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        start()
        val alarms = shadowOf(activity.getSystemService(AlarmManager::class.java))
        // The end-of-hours alarm is the one whose PendingIntent targets AlarmReceiver.
        waitFor("the end-of-hours alarm") { alarms.scheduledAlarms.any { it.isFor(AlarmReceiver::class.java) } }
        val alarm = alarms.scheduledAlarms.single { it.isFor(AlarmReceiver::class.java) }
        // The expected trigger is today at 23:59:00.000 on the default calendar, which matches
        // endHour "23:59".
        val end = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        assertEquals(end.timeInMillis, alarm.triggerAtTime)
        // This drain also empties the queue, so the check below sees only starts caused by the
        // alarm.
        assertTrue(servicesStarted().any { it.action == "startlocationservice" })
        pretendRunning(true)

        // The alarm fires by hand: the receiver gets the PendingIntent's saved intent instead of
        // the clock being advanced.
        AlarmReceiver().onReceive(app, shadowOf(alarm.operation).savedIntent)
        // Exactly one LocationService start follows the alarm, and it is ACTION_STOP.
        assertEquals(listOf("ACTION_STOP"), servicesStarted().map { it.action })
    }

    /**
     * Compares the class name of the PendingIntent's saved target with the receiver.
     */
    private fun ShadowAlarmManager.ScheduledAlarm.isFor(receiver: Class<*>) =
        shadowOf(operation).savedIntent.component?.className == receiver.name

    @Test
    fun bookingsAtHandWithTheUnseenCount() {
        // The controller is kept so the activity can later be paused and resumed.
        val controller = launchMain()
        activity = controller.get()
        val list = view<RecyclerView>(R.id.bookingList)
        // With the seed data, five bookings are at hand and the unseen badge is shown.
        waitFor("the bookings at hand") { list.adapter?.itemCount == 5 && badge().isVisible }
        assertEquals(activity.getString(R.string.on_going_param, "5"), view<TextView>(R.id.onGoingLabel).text)
        // A badge number of 2 and non-empty bounds show the badge is drawn with its count.
        assertEquals(2, badge().number)
        assertFalse(badge().bounds.isEmpty)

        synchronized(server) {
            for (b in server.state()["bookings"] as List<MutableMap<String, Any?>>)
                // Every accepted, delivering or on-hold booking becomes completed and every
                // notification is marked seen. After a refresh, the list should be empty and the
                // badge hidden.
                if (b["status"] in listOf("accepted", "delivering", "on-hold")) b["status"] = "completed"
            for (n in server.state()["notifications"] as List<MutableMap<String, Any?>>) n["status"] = "seen"
        }
        // Pausing and resuming is expected to make the home tab reload both from the server.
        controller.pause().resume()
        waitFor("the empty placeholder") { view<View>(R.id.emptyPlaceholder).visibility == View.VISIBLE && !badge().isVisible }
        assertEquals(View.GONE, view<View>(R.id.onGoingLabel).visibility)
    }

    /**
     * Reads the private lazy notificationBadge through its Kotlin delegate field. Reading value
     * builds the badge if it has not been built yet.
     */
    private fun badge() = HomeFragment::class.java.getDeclaredField("notificationBadge\$delegate")
        .apply { isAccessible = true }.get(home).let { (it as Lazy<*>).value as BadgeDrawable }

    @Test
    fun actingOnBookingsFromTheirCards() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The mock position 11.55 is set before launch. Starting a delivery must report it to the
        // server.
        move(11.55, 104.91)
        start()
        waitFor("the bookings at hand") { view<RecyclerView>(R.id.bookingList).adapter?.itemCount == 5 }

        tap("BK24001", R.id.action_btn)
        // The action on BK24001 marks the arrival and opens its detail with isArrived true.
        waitFor("the arrival") { server.booking("BK24001")["driverArrived"] == true }
        assertOpened(R.id.deliveryDetailFragment, "bookingNumber" to "BK24001", "isArrived" to true)

        // With BK24005 made completed on the server, the same action is refused and the server's
        // message shows as a toast. The test then sets it back to on-hold so the next tap starts
        // the delivery.
        synchronized(server) { server.booking("BK24005")["status"] = "completed" }
        tap("BK24005", R.id.action_btn)
        waitFor("the server's refusal") { ShadowToast.getTextOfLatestToast()?.contains("BK24005 is completed") == true }
        synchronized(server) { server.booking("BK24005")["status"] = "on-hold" }
        tap("BK24005", R.id.action_btn)
        waitFor("the delivery to start") { server.booking("BK24005")["status"] == "delivering" }
        assertEquals(11.55, server.lastLocation(phone)?.get("latitude"))
        assertEquals("BK24005", assertOpened(R.id.mapFragment).getParcelable<BookingDto>("booking")?.bookingNumber)
        // Only the refusal produced a toast; the successful actions showed none.
        assertEquals(1, ShadowToast.shownToastCount())

        tap("BK24003", R.id.action_btn)
        assertOpened(R.id.completeDeliveryFragment, "bookingNumber" to "BK24003")
        // The map and detail buttons on one card open the map and detail screens for that booking.
        tap("BK24004", R.id.map_btn)
        assertEquals("BK24004", assertOpened(R.id.mapFragment).getParcelable<BookingDto>("booking")?.bookingNumber)
        tap("BK24004", R.id.detail_btn)
        assertOpened(R.id.deliveryDetailFragment, "bookingNumber" to "BK24004")
    }

    private fun tap(bookingNumber: String, button: Int) {
        val list = view<RecyclerView>(R.id.bookingList)
        // Finds the row in the paging adapter's snapshot. A missing number gives -1, and the !!
        // below then throws.
        val position = (list.adapter as app.booking2.BookingAdapter).snapshot().indexOfFirst { it?.bookingNumber == bookingNumber }
        list.scrollToPosition(position)
        // Real time passes before idling, so the row for the scrolled-to position is bound before
        // the click.
        Thread.sleep(AppHelpers.getTimeoutMillis())
        ShadowLooper.idleMainLooper()
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(button).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun assertOpened(destination: Int, vararg args: Pair<String, Any>): Bundle {
        var started: Intent? = null
        // Started activities are drained until one is a ShellActivity, so any other intents are
        // discarded. The wait repeats while none has started.
        waitFor("a screen to open") {
            started = generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.component?.className == ShellActivity::class.java.name }
            started != null
        }
        assertEquals(destination, started!!.getIntExtra("fragment", 0))
        val bundle = started!!.getBundleExtra("bundle")!!
        // Each expected key is checked in the "bundle" extra, and the bundle is returned for
        // further checks.
        for ((key, value) in args) assertEquals(key, value, bundle.get(key))
        return bundle
    }

    @Test
    fun ordersTabListsTheHistoryByDayAndOpensABooking() {
        synchronized(server) {
            val bookings = server.state()["bookings"] as MutableList<Any?>
            val old = bookings.first { (it as Map<*, *>)["bookingNumber"] == "BK23992" } as Map<*, *>
            // Twenty copies of BK23992 are numbered BK23800 to BK23819 with ids b-23800 to
            // b-23819. HashMap copies only the top level, so nested values stay shared. Twenty
            // copies and the seeded history rows make the 26 awaited below, which means the seed
            // contributes 6.
            repeat(20) { bookings.add(HashMap(old).apply { put("bookingNumber", "BK${23800 + it}"); put("id", "b-${23800 + it}") }) }
        }
        start()
        view<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.orderFragment
        ShadowLooper.idleMainLooper()
        val list = view<RecyclerView>(R.id.recycler_view)
        waitFor("both pages of the history") { list.adapter?.itemCount == 26 }
        val rows = (list.adapter as app.booking.BookingAdapter).snapshot()
        assertEquals(setOf("completed", "incompleted", "returned", "rejected"), rows.map { it!!.status }.toSet())

        val first = rows.indexOfFirst { it!!.bookingNumber == "BK23992" }
        // The date header shows on row 0 and on BK23992's row, and is hidden on the row after it,
        // which is expected to fall on the same day.
        for ((position, header) in listOf(0 to View.VISIBLE, first to View.VISIBLE, first + 1 to View.GONE)) {
            list.scrollToPosition(position)
            ShadowLooper.idleMainLooper()
            assertEquals(header, list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.date).visibility)
        }

        list.scrollToPosition(0)
        Thread.sleep(AppHelpers.getTimeoutMillis())
        ShadowLooper.idleMainLooper()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Tapping the first history row opens that booking's detail.
        assertOpened(R.id.deliveryDetailFragment, "bookingNumber" to rows[0]!!.bookingNumber!!)
    }

    @Test
    fun outsideBusinessHoursNoLocationIsAskedOrTracked() {
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // The window starts two hours ahead and ends three hours ahead, wrapped at 24. At 22 it
        // runs "00:00" to "01:00"; at 23 it runs "01:00" to "02:00". Either way, the current hour
        // lies outside it.
        hours("%02d:00".format((hour + 2) % 24), "%02d:00".format((hour + 3) % 24))
        start()
        val prefs = app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
        waitFor("the hours and the bookings") {
            // The stored endHour shows that the app has read the new hours, and five bookings show
            // that the home tab has loaded.
            prefs.getString("endHour", null) == "%02d:00".format((hour + 3) % 24) && view<RecyclerView>(R.id.bookingList).adapter?.itemCount == 5
        }
        // A short pause lets any delayed follow-up run before the test asserts that nothing
        // happened.
        Thread.sleep(200)
        ShadowLooper.idleMainLooper()
        // orEmpty treats no request at all as not asking for location.
        assertFalse(shadowOf(activity).lastRequestedPermission?.requestedPermissions.orEmpty().contains(Manifest.permission.ACCESS_FINE_LOCATION))
        assertTrue(servicesStarted().isEmpty())
        assertFalse(shadowOf(activity.getSystemService(AlarmManager::class.java)).scheduledAlarms.any { it.isFor(AlarmReceiver::class.java) })
    }
}
