/*
 * Robolectric tests that drive the account tab, the login gate, logout, the info pages,
 * notifications and promotions against a StubServer started by startServerForApp. Each test starts
 * the server before it runs, then stops Koin and the server after; stopping Koin lets the next
 * test's fresh Application start Koin again. Tests that need a session log in through UserRepo
 * before launching MainActivity. They follow screens by reading the intents an activity started
 * and launching each ShellActivity themselves, idling the main looper until the expected views
 * appear.
 */
package com.d2d.driver.account

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.AppPreferences
import com.d2d.driver.MainActivity
import com.d2d.driver.idleUntil
import com.d2d.driver.launchMain
import com.d2d.driver.launcherIntent
import com.d2d.driver.logInAs
import com.d2d.driver.startServerForApp
import com.d2d.driver.ui.ShellActivity
import com.d2d.driver.ui.home.HomeFragment
import com.d2done.driver.R
import com.google.android.material.badge.BadgeDrawable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import server.StubServer

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private lateinit var server: StubServer
    /**
     * These are getters, so each read fetches the current Application and Koin's current
     * AppPreferences.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = GlobalContext.get().get<AppPreferences>()

    @Before
    fun pointAppAtServer() {
        server = startServerForApp()
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
    }

    /**
     * Logs in before launch, so MainActivity starts with a stored session.
     */
    private fun logIn() = logInAs(PHONE)

    private fun launch(intent: Intent = launcherIntent()): ActivityController<MainActivity> =
        launchMain(intent).also { waitUntil(1000) { false } }

    private fun accountTab(main: ActivityController<MainActivity> = launch()): MainActivity = main.get().also {
        it.findViewById<View>(R.id.accountFragment).performClick()
        // A loaded name together with a click listener on the profile row shows the tab has bound
        // its data.
        waitUntil { it.findViewById<TextView>(R.id.full_name)?.text == "Sok Dara" && it.findViewById<View>(R.id.profile_layout).hasOnClickListeners() }
    }

    /** The next ShellActivity that [activity] started, launched as the app launches it. */
    private fun shellIntent(activity: Activity, destination: Int) =
        generateSequence { shadowOf(activity).nextStartedActivity }.first { it.getIntExtra("fragment", 0) == destination }

    /**
     * Builds ShellActivity from the matching intent and takes it to resumed; shellIntent throws
     * NoSuchElementException when no such start exists.
     */
    private fun openShell(activity: Activity, destination: Int): ShellActivity =
        Robolectric.buildActivity(ShellActivity::class.java, shellIntent(activity, destination)).setup().get()

    private fun waitUntil(millis: Long = 5000, condition: () -> Boolean) {
        // The result is dropped, and tests assert the state afterwards, so a timeout shows up as a
        // failed assertion.
        idleUntil(millis, condition)
    }

    @Test
    fun accountTabShowsTheDriversNamePhotoAndRating() {
        logIn()
        val activity = accountTab()
        assertEquals("Sok Dara", activity.findViewById<TextView>(R.id.full_name).text.toString())
        assertEquals("4.7", activity.findViewById<TextView>(R.id.manner_rating).text.toString())
        // A BitmapDrawable appears only once the photo has finished loading.
        waitUntil { activity.findViewById<ImageView>(R.id.profile_image).drawable is BitmapDrawable }
        assertTrue(activity.findViewById<ImageView>(R.id.profile_image).drawable is BitmapDrawable)
    }

    @Test
    fun loggedOutAccountTabOpensTheLoginGateAndBackingOutLeavesTheApp() {
        val controller = launch()
        val activity = controller.get()
        // count() drains every start made during launch, so the login intent found below comes
        // from the tab click.
        generateSequence { shadowOf(activity).nextStartedActivity }.count()
        activity.findViewById<View>(R.id.accountFragment).performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val login = shellIntent(activity, R.id.loginFragment)
        // Returns RESULT_CANCELED as backing out of the login screen would, and MainActivity must
        // finish in reply.
        shadowOf(activity).receiveResult(login, Activity.RESULT_CANCELED, null)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun profileLogoutClosesTheSessionAndTheTabsAskForLoginAgain() {
        logIn()
        // The token is taken before logout to check that the server dropped this exact token.
        val token = prefs.getSessionToken()!!
        val main = launch()
        accountTab(main).findViewById<View>(R.id.profile_layout).performClick()
        val profile = openShell(main.get(), R.id.profileFragment)
        waitUntil { profile.findViewById<TextView>(R.id.phone_number).text == PHONE }
        assertEquals("Sok Dara", profile.findViewById<TextView>(R.id.full_name).text.toString())

        profile.findViewById<View>(R.id.logout_button).performClick()
        waitUntil { profile.isFinishing }
        assertTrue(profile.isFinishing)
        assertFalse(server.sessionTokens().contains(token))
        assertNull(prefs.getSessionToken())
        assertNull(prefs.getDriverOwnerId())

        // Pausing and resuming makes the tabs check the session again. With no session a login
        // screen must start, and shellIntent throws if it did not.
        main.pause().resume()
        waitUntil { shadowOf(main.get()).peekNextStartedActivity() != null }
        shellIntent(main.get(), R.id.loginFragment)
    }

    @Test
    fun pagesShowTheServersHtmlAndConnectWithUsOpensItsIntents() {
        logIn()
        val activity = accountTab()
        // Each row is paired with the slug under which the server stores its page.
        for ((row, slug) in listOf(R.id.about_us to "about-us", R.id.privacy_policy to "privacy-policy", R.id.terms_and_conditions to "term-and-condition")) {
            activity.findViewById<View>(row).performClick()
            val html = openShell(activity, R.id.pageFragment).findViewById<WebView>(R.id.html)
            waitUntil { shadowOf(html).lastLoadDataWithBaseURL != null }
            val pages = server.state()["pages"] as Map<*, *>
            // The WebView must get exactly the HTML the server holds for that slug.
            assertEquals((pages[slug] as Map<*, *>)["html"], shadowOf(html).lastLoadDataWithBaseURL.data)
        }
        activity.findViewById<View>(R.id.bank).performClick()
        // This only checks that the bank row starts the bank destination; shellIntent throws
        // otherwise.
        shellIntent(activity, R.id.bankFragment)

        activity.findViewById<View>(R.id.connect_with_us).performClick()
        val contact = openShell(activity, R.id.connectWithUsFragment)
        // filterEquals compares action, data, type, component and categories but not extras.
        for ((row, expected) in listOf(R.id.facebook to Intent(Intent.ACTION_VIEW).setData(android.net.Uri.parse("fb://page/104512345678901")),
                R.id.instagram to Intent(Intent.ACTION_VIEW).setData(android.net.Uri.parse("https://www.instagram.com/d2d.cambodia")),
                R.id.contact to Intent(Intent.ACTION_DIAL).setData(android.net.Uri.parse("tel:+85523990011")))) {
            contact.findViewById<View>(row).performClick()
            var started = false
            // Every poll drains the started activities, and started keeps the last poll's answer
            // for the assertion.
            waitUntil { generateSequence { shadowOf(contact).nextStartedActivity }.any { expected.filterEquals(it) }.also { started = it } }
            assertTrue("$expected", started)
        }
    }

    /**
     * Counts PHONE's unseen notifications in the server's state while holding the server's
     * monitor.
     */
    private fun unseenNotifications() = synchronized(server) {
        (server.state()["notifications"] as List<*>).count { (it as Map<*, *>)["driver"] == PHONE && it["status"] == "unseen" }
    }

    @Test
    fun notificationsAreListedMarkedSeenAndOpenTheirBooking() {
        logIn()
        val main = launch()
        val home = main.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.first()
        // A by-lazy property keeps its Lazy in a field whose name ends in $delegate; reflection
        // reads that field to reach the badge.
        val badge = (HomeFragment::class.java.getDeclaredField("notificationBadge\$delegate").apply { isAccessible = true }.get(home) as Lazy<*>).value as BadgeDrawable
        waitUntil { badge.isVisible }
        assertEquals(2, badge.number)

        main.get().findViewById<View>(R.id.notificationIcon).performClick()
        val shell = openShell(main.get(), R.id.notificationFragment)
        val list = shell.findViewById<RecyclerView>(R.id.rvList)
        // Four rows must be listed, and opening the list must leave PHONE with no unseen
        // notification on the server.
        waitUntil { list.adapter!!.itemCount == 4 && unseenNotifications() == 0 }
        assertEquals(4, list.adapter!!.itemCount)
        assertEquals(0, unseenNotifications())

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val booking = shadowOf(shell).nextStartedActivity
        // The first row must open delivery details for its booking through a ShellActivity intent.
        assertEquals(R.id.deliveryDetailFragment, booking.getIntExtra("fragment", 0))
        assertEquals("BK24001", booking.getBundleExtra("bundle")!!.getString("bookingNumber"))

        // Resuming refreshes the badge, which must now hide because nothing is unseen.
        main.pause().resume()
        waitUntil { !badge.isVisible }
        assertFalse(badge.isVisible)
    }

    @Test
    fun promotionsRowListsTheServersPromotions() {
        logIn()
        val activity = accountTab()
        activity.findViewById<View>(R.id.promotions).performClick()
        val list = openShell(activity, R.id.promoFragment).findViewById<RecyclerView>(R.id.promo_list)
        // Waits until exactly one row has been laid out.
        waitUntil { list.childCount == 1 }
        assertEquals("Khmer New Year bonus", list.getChildAt(0).findViewById<TextView>(R.id.promo_title).text.toString())
    }

    @Test
    fun promotionFromAPushPayloadShowsItsTitleDateImageAndContent() {
        // Launches with an open_promotion action and a promotion id in the extras and without
        // logging in; MainActivity must then start the promotion details screen.
        val intent = launcherIntent()
            .putExtra("action", "open_promotion").putExtra("promotionId", "promo-1")
        val promo = openShell(launch(intent).get(), R.id.promoDetailsFragment)
        // Waits for details_layout to become visible before checking the fields.
        waitUntil { promo.findViewById<View>(R.id.details_layout).visibility == View.VISIBLE }
        assertEquals("Khmer New Year bonus", promo.findViewById<TextView>(R.id.promo_title).text.toString())
        assertTrue(promo.findViewById<TextView>(R.id.promo_date).text.isNotBlank())
        // The content WebView must receive the promotion's HTML body.
        assertTrue(shadowOf(promo.findViewById<WebView>(R.id.promo_content)).lastLoadDataWithBaseURL.data.contains("<b>\$15</b> bonus"))
        waitUntil { promo.findViewById<ImageView>(R.id.promo_image).drawable != null }
        assertTrue(promo.findViewById<ImageView>(R.id.promo_image).drawable != null)
    }

    companion object {
        /**
         * The driver phone used to log in, to count that driver's notifications and to check the
         * profile screen.
         */
        const val PHONE = "+85512345678"
    }
}
