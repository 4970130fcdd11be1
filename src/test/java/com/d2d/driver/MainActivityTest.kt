/*
 * Robolectric tests of MainActivity and ShellActivity against a StubServer that each test starts
 * and then stops together with Koin. They act as the user or the system would: clicking tabs,
 * sending pushes and deep links, firing network callbacks and alarms. Then they poll with
 * waitUntil and inspect fragments, started activities and services, and AppPreferences. Several
 * tests loop over cases or over both sheet hosts, so preferences are reset at the start of each
 * pass.
 */
package com.d2d.driver

import android.app.AlarmManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.widget.TextView
import app.core.AppPreferences
import app.info.InfoDialogFragment
import app.util.ShellNavigator
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import com.d2d.driver.ui.ShellActivity
import com.d2done.driver.R
import dialog.BookingPendingDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetwork
import server.StubServer

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var server: StubServer
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Resolved from the global Koin context on every use, so it always reads the context of the
     * running test.
     */
    private val prefs get() = GlobalContext.get().get<AppPreferences>()

    @Before
    fun pointAppAtServer() {
        server = startServerForApp()
    }

    @After
    fun stop() {
        // Clears the global Koin context that prefs reads from, so the next test does not inherit
        // it.
        stopKoin()
        server.stop()
    }

    private fun logIn() = logInAs(PHONE)

    /**
     * The condition never holds, so the wait is not cut short and the launch's startup work gets
     * the full second to settle.
     */
    private fun launch(intent: Intent = launcherIntent()): ActivityController<MainActivity> =
        launchMain(intent).also { waitUntil(1000) { false } }

    private fun waitUntil(millis: Long = 5000, condition: () -> Boolean) {
        idleUntil(millis, condition)
    }

    /**
     * nextStartedActivity removes each intent it returns and gives null at the end, ending the
     * sequence. A second call therefore sees only activities started since the first.
     */
    private fun shellIntents(activity: MainActivity) =
        generateSequence { shadowOf(activity).nextStartedActivity }.filter { it.component?.className == ShellActivity::class.java.name }.toList()

    @Test
    fun bottomNavigationSwitchesTabs() {
        logIn()
        val activity = launch().get()
        val bar = activity.findViewById<View>(R.id.bottomNav)
        // Pairs each tab with a view that exists only in that tab's layout. Home comes last, so
        // the loop returns to the start tab.
        for ((tab, layoutView) in listOf(R.id.orderFragment to R.id.recycler_view, R.id.balanceFragment to R.id.transactions_list,
                R.id.accountFragment to R.id.full_name, R.id.homeFragment to R.id.bookingList)) {
            bar.findViewById<View>(tab).performClick()
            waitUntil { activity.findViewById<View>(layoutView) != null }
            assertTrue(activity.findViewById<View>(layoutView).isShown)
            assertEquals(View.VISIBLE, bar.visibility)
        }
    }

    @Test
    fun pushPayloadOpensItsDestinationInTheShell() {
        // Each payload maps to (fragment id, bundle key, expected value), or to null when no
        // destination should open. open_order lands on delivery detail under bookingNumber. An
        // open_booking without a number, and an unknown action, open nothing.
        for ((extras, destination) in listOf(
            mapOf("action" to "open_booking", "bookingNumber" to "BK24001") to Triple(R.id.deliveryDetailFragment, "bookingNumber", "BK24001"),
            mapOf("action" to "open_order", "orderNumber" to "BK24003") to Triple(R.id.deliveryDetailFragment, "bookingNumber", "BK24003"),
            mapOf("action" to "open_promotion", "promotionId" to "promo-1") to Triple(R.id.promoDetailsFragment, "promoId", "promo-1"),
            mapOf("action" to "open_booking") to null,
            mapOf("action" to "share", "bookingNumber" to "BK24001") to null)) {
            val intent = launcherIntent()
            extras.forEach { (k, v) -> intent.putExtra(k, v) }
            // This test never logs in, so any shell start for the login screen is dropped and only
            // the payload's destination remains.
            val opened = shellIntents(launch(intent).get()).filter { it.getIntExtra("fragment", 0) != R.id.loginFragment }
            // The extras serve as the failure message, naming the case that broke.
            if (destination == null) assertTrue(extras.toString(), opened.isEmpty())
            else {
                assertEquals(destination.first, opened.single().getIntExtra("fragment", 0))
                assertEquals(destination.third, opened.single().getBundleExtra("bundle")!!.getString(destination.second))
            }
        }
    }

    /** A booking dispatched to the driver, as its push reaches the app. */
    private fun dispatch() = push("gcm.notification.title" to "New booking", "gcm.notification.android_channel_id" to "booking_dispatch")

    /** Both activities that show the pending-bookings sheet, each started as the app starts it. */
    private val sheetHosts = listOf({ launch() }, { Robolectric.buildActivity(ShellActivity::class.java, ShellNavigator.createShellIntent(app, R.id.emptyFragment)).setup() })

    /**
     * Drains started services in the same way as shellIntents, keeping the actions sent to
     * PendingBookingSoundService. Each call returns only the starts and stops since the previous
     * call.
     */
    private fun soundActions() = generateSequence { shadowOf(app).nextStartedService }
        .filter { it.component?.className == PendingBookingSoundService::class.java.name }.map { it.action }.toList()

    @Test
    fun bookingLinkOpensThatBookingInTheShell() {
        val intent = launcherIntent().setData(Uri.parse("https://d2d.page.link/booking/BK24001"))
        // single() also fails if the link opened more than one non-login shell screen.
        val opened = shellIntents(launch(intent).get()).single { it.getIntExtra("fragment", 0) != R.id.loginFragment }
        assertEquals(R.id.deliveryDetailFragment, opened.getIntExtra("fragment", 0))
        assertEquals("BK24001", opened.getBundleExtra("bundle")!!.getString("bookingNumber"))
    }

    @Test
    fun newBookingsSheetShowsUnviewedAcceptedBookingsUntilConfirmed() {
        logIn()
        val activity = launch().get()
        val sheet = { activity.supportFragmentManager.findFragmentByTag(BookingPendingDialog::class.java.simpleName) as BookingPendingDialog? }
        waitUntil { sheet() != null }
        // The amount is the count of accepted bookings not yet viewed. Two are pending, BK24001
        // and BK24002, as the viewed list checked below confirms.
        assertEquals("2", sheet()!!.dialog!!.findViewById<TextView>(R.id.booking_amount).text.toString())
        assertEquals(listOf("startSound"), soundActions())
        // Confirming marks both bookings viewed and stops the sound. soundActions was drained
        // above, so only the stop remains.
        sheet()!!.dialog!!.findViewById<View>(R.id.accept_button).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("stopSound"), soundActions())
        assertEquals(listOf("BK24001", "BK24002"), prefs.getViewedBookings()!!.bookings!!.sorted())

        // A fresh launch with both bookings viewed must not bring the sheet back.
        val again = launch().get()
        assertNull(again.supportFragmentManager.findFragmentByTag(BookingPendingDialog::class.java.simpleName))

        // Confirming also scheduled an alarm aimed at ViewedBookingsAlarmReceiver. Sending its
        // PendingIntent by hand and idling runs that receiver, which must empty the viewed list.
        val alarm = shadowOf(activity.getSystemService(AlarmManager::class.java)).scheduledAlarms
            .single { shadowOf(it.operation).savedIntent.component?.className == ViewedBookingsAlarmReceiver::class.java.name }
        alarm.operation!!.send()
        ShadowLooper.idleMainLooper()
        assertTrue(prefs.getViewedBookings()?.bookings.isNullOrEmpty())
    }

    @Test
    fun sheetClosedByARejectionLetsTheNextDispatchOpenOne() {
        logIn()
        for (start in sheetHosts) {
            // Marking both bookings viewed lets the host start with no sheet. Clearing them
            // afterwards leaves the dispatch push as the only thing that can open one.
            prefs.saveViewedBookings(listOf("BK24001", "BK24002"))
            val controller = start()
            val sheet = { controller.get().supportFragmentManager.findFragmentByTag(BookingPendingDialog::class.java.simpleName) }
            waitUntil(1000) { false }
            assertNull(sheet())
            prefs.clearViewedBookings()
            dispatch()
            waitUntil { sheet() != null }
            // An admin rejection push for one of the bookings must close the sheet.
            push("action" to "admin_reject_booking", "bookingNumber" to "BK24001")
            waitUntil { sheet() == null }
            assertNull(sheet())
            dispatch()
            waitUntil { sheet() != null }
            // The host's class name labels the failure, telling the two passes apart.
            assertTrue(controller.get().javaClass.simpleName, sheet()?.isAdded == true)
            // One sound start per sheet opened; closing the sheet by rejection produces no action
            // here.
            assertEquals(listOf("startSound", "startSound"), soundActions())
            controller.pause().stop().destroy()
        }
    }

    /** In each sheet host, with no booking viewed yet, dispatches a booking, waits for the sheet, runs [then] and closes the host. */
    private fun withTheSheetUpInEachHost(then: (ActivityController<out FragmentActivity>, () -> List<BookingPendingDialog>) -> Unit) {
        logIn()
        for (start in sheetHosts) {
            // Cleared on each pass so the second host also has unviewed bookings for its sheet.
            prefs.clearViewedBookings()
            val controller = start()
            val sheets = { controller.get().supportFragmentManager.fragments.filterIsInstance<BookingPendingDialog>() }
            dispatch()
            waitUntil { sheets().isNotEmpty() }
            then(controller, sheets)
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun dispatchesWhileTheSheetIsUpOpenNoSecondSheet() = withTheSheetUpInEachHost { controller, sheets ->
        repeat(2) { dispatch(); waitUntil(500) { false } }
        assertEquals(controller.get().javaClass.simpleName, 1, sheets().size)
        assertEquals(listOf("startSound"), soundActions())
    }

    @Test
    fun aSheetUpWhenTheActivityIsRecreatedIsOpenedAnewForThePendingBookings() = withTheSheetUpInEachHost { controller, sheets ->
        controller.recreate()
        // After recreation, waits for exactly one sheet with its dialog showing.
        waitUntil { sheets().singleOrNull()?.dialog?.isShowing == true }
        // The new sheet still counts the two pending bookings.
        assertEquals(controller.get().javaClass.simpleName, "2", sheets().single().dialog!!.findViewById<TextView>(R.id.booking_amount).text.toString())
    }

    @Test
    fun offlineShowsTheInfoSheetUntilBackOnline() {
        val activity = launch().get()
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val network = ShadowNetwork.newInstance(1)
        val sheet = { activity.supportFragmentManager.findFragmentByTag(InfoDialogFragment::class.java.name) }
        // Calls onLost on every callback registered with the shadow ConnectivityManager, including
        // any the app registered, so the app sees itself offline.
        shadowOf(cm).networkCallbacks.forEach { it.onLost(network) }
        waitUntil { sheet() != null }
        assertTrue(sheet()!!.isAdded)
        // The same network coming back must remove the info sheet.
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(network) }
        waitUntil { sheet() == null }
        assertNull(sheet())
    }

    @Test
    fun businessHoursAreReadFromTheServerAndStored() {
        launch()
        // Waits for the end hour because the start hour alone does not show that both values were
        // stored.
        waitUntil { prefs.getEndHour() != null }
        assertEquals("06:00", prefs.getStartHour())
        assertEquals("22:00", prefs.getEndHour())
    }

    @Test
    fun shellShowsTheDestinationWithItsArgumentsAndBackFinishesIt() {
        val shell = Robolectric.buildActivity(ShellActivity::class.java,
            ShellNavigator.createShellIntent(app, R.id.emptyFragment, bundleOf("bookingNumber" to "BK24001"))).setup().get()
        val nav = shell.findNavController(R.id.nav_host_fragment)
        assertEquals(R.id.emptyFragment, nav.currentDestination!!.id)
        assertEquals("BK24001", nav.currentBackStackEntry!!.arguments!!.getString("bookingNumber"))
        // With the destination as the only entry, back finishes the shell.
        shell.onBackPressed()
        assertTrue(shell.isFinishing)

        // With homeFragment the shell shows its graph's start destination, as the assertion below
        // compares.
        val badId = Robolectric.buildActivity(ShellActivity::class.java, ShellNavigator.createShellIntent(app, R.id.homeFragment)).setup().get()
        assertEquals(badId.findNavController(R.id.nav_host_fragment).graph.startDestination, badId.findNavController(R.id.nav_host_fragment).currentDestination!!.id)
    }

    companion object {
        const val PHONE = "+85512345678"
    }
}
