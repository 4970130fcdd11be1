/*
 * Hosts the app's navigation shell. It wires the bottom navigation bar to the nav host, sets
 * status bar style and bar visibility for each destination, and sends push extras and dynamic
 * links to promotion or booking detail screens through ShellNavigator. LiveData from MainApp and
 * HomeViewModel drives the rest: connection state shows or hides an info sheet, a pending
 * destination id triggers navigation, business-hour settings are copied into AppPreferences, and
 * accepted bookings open a non-cancelable dialog paired with a start/stop sound service. The
 * pendingSheetShown flag and the bookingsSheet reference are shared by the list handler, the
 * dialog callback and the rejection handler.
 */
package com.d2d.driver

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowInsetsController
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import androidx.navigation.ui.NavigationUI
import app.core.AppHelpers
import app.core.AppPreferences
import app.core.HomeViewModel
import app.core.ViewIds
import app.info.InfoDialogFragment
import app.util.ShellNavigator
import com.d2d.driver.swagger.models.BookingDto
import com.d2d.driver.swagger.models.SettingDto
import com.d2d.driver.swagger.models.SettingKey
import com.d2d.driver.ui.login.ResendTimerObserver
import com.d2done.driver.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import dialog.BookingPendingDialog
import java.util.Locale
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MainActivity : AppCompatActivity() {
    private lateinit var navController: NavController
    /**
     * Holds the sheet shown while isConnected is false, so a later true or null value can dismiss
     * it.
     */
    private var infoSheet: InfoDialogFragment? = null
    private var bookingsSheet: BookingPendingDialog? = null
    private var pendingSheetShown = false
    /**
     * The LiveData last observed for accepted bookings, kept so observePendingBookings can detach
     * from it before observing again; it is null until the first call.
     */
    private var pendingBookings: LiveData<*>? = null

    // Resolved from the dependency container on first access.
    private val mainApp: MainApp by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(MainApp::class, null, null)
    }
    private val viewModel: HomeViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel(null, HomeViewModel::class, null)
    }
    private val repository: AppPreferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(AppPreferences::class, null, null)
    }
    private val resendTimerObserver by lazy { ResendTimerObserver() }

    override fun attachBaseContext(newBase: Context?) {
        // Every context this activity uses is rebuilt with the locale forced to "km", whatever the
        // device language; a null base is passed through unchanged.
        val context = newBase?.let {
            val locale = Locale("km")
            val config = it.resources.configuration
            config.setLocale(locale)
            it.createConfigurationContext(config)
        }
        super.attachBaseContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // navController must be set before anything below, because the push, deep-link and
        // back-stack handlers all navigate through it.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        val navView: BottomNavigationView = findViewById(ViewIds.bottomNav)
        NavigationUI.setupWithNavController(navView, navController)
        // Clearing the tint list makes the bar draw each menu icon in its own colours instead of a
        // state-based tint.
        findViewById<BottomNavigationView>(ViewIds.bottomNav).itemIconTintList = null

        // All these observers are bound to this activity's lifecycle; the destination listener
        // also re-attaches the pending-bookings observer on every screen change.
        navController.addOnDestinationChangedListener { _, dest, _ -> onDestinationChanged(this, dest) }
        mainApp.pendingBookingCount.observe(this) { onBackStackChanged(this, it) }
        mainApp.isConnected.observe(this) { onLoginStateChanged(this, it) }

        // Push extras are handled at once here, while the dynamic link arrives later through a
        // success listener; either one may navigate.
        handlePushPayload()
        fetchFirebaseDeeplink()
        observeBusinessHours()
        mainApp.newBookingEvent.observe(this) { onSessionRefresh(this, it) }
        observeUserState()

        lifecycle.addObserver(resendTimerObserver)
        AppHelpers.scheduleDailyAlarm(this)
        requestNotificationPermission()
    }

    override fun onResume() {
        super.onResume()
        // Pending bookings are observed only when the view model reports a session token; without
        // one, nothing is attached on resume.
        runIfAuthenticated { observePendingBookings() }
    }

    private fun observeBusinessHours() {
        // Each value is written into AppPreferences as it arrives, so the stored start and end
        // hours follow the setting for as long as the activity observes it.
        viewModel.getSetting(SettingKey.STARTHOUR.key).observe(this) { onStartHourChanged(this, it) }
        viewModel.getSetting(SettingKey.ENDHOUR.key).observe(this) { onEndHourChanged(this, it) }
    }

    private fun observeUserState() {
        mainApp.rejectedBookingEvent.observe(this) { dismissInfoSheet(this, it) }
    }

    private fun handleDeeplink(uri: Uri) {
        System.out.println(">>> deeplink: $uri")
        // Declaring a val without a value compiles because every when branch either assigns it or
        // returns before it is read.
        val destinationId: Int
        // Only the first path segment picks the target, and the second must be a non-empty id or
        // the link is ignored; for example, /booking/A1 opens delivery details with bookingNumber
        // "A1".
        val args = when (uri.pathSegments.firstOrNull()) {
            "promotion" -> {
                val promoId = uri.pathSegments.getOrNull(1)
                System.out.println(">>> deeplink promoId: $promoId")
                if (promoId.isNullOrEmpty()) return
                destinationId = R.id.promoDetailsFragment
                Bundle().apply { putString("promoId", promoId) }
            }
            "booking" -> {
                val orderNumber = uri.pathSegments.getOrNull(1)
                System.out.println(">>> deeplink orderNumber: $orderNumber")
                if (orderNumber.isNullOrEmpty()) return
                destinationId = R.id.deliveryDetailFragment
                Bundle().apply { putString("bookingNumber", orderNumber) }
            }
            else -> return
        }

        ShellNavigator.navigateToShell(
            navController,
            this,
            destinationId,
            args
        )
    }

    private fun fetchFirebaseDeeplink() {
        Firebase.dynamicLinks
            .getDynamicLink(intent)
            .addOnSuccessListener { fetchDeeplinkFrom(this, it) }
    }

    /**
     * A missing bundle, a missing or unknown action, or a missing id extra means nothing happens.
     * open_booking and open_order lead to the same booking details screen and differ only in which
     * extra carries the number.
     */
    private fun handlePushPayload() {
        val extras = intent.extras ?: return
        System.out.println(">>> push payload: $extras")
        val action = extras.getString("action") ?: return
        when (action) {
            "open_promotion" -> extras.getString("promotionId")?.let { openPromotionDetails(it) }
            "open_booking" -> extras.getString("bookingNumber")?.let { openBookingDetails(it) }
            "open_order" -> extras.getString("orderNumber")?.let { openBookingDetails(it) }
        }
    }

    private fun runIfAuthenticated(action: () -> Unit) {
        if (viewModel.hasSessionToken()) action()
    }

    private fun observePendingBookings() {
        // Detaching first keeps a single observer from this method, even though it runs on resume,
        // on every destination change and on each new-booking event; each extra observer would be
        // another dialog trigger.
        pendingBookings?.removeObservers(this)
        viewModel.acceptedBookings.also { pendingBookings = it }.observe(this) { onPendingBookingsChanged(this, it) }
    }

    private fun requestNotificationPermission() {
        val hasPermission = checkSelfPermission(
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
        // POST_NOTIFICATIONS is a runtime permission from API 33 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!hasPermission) {
                // The request is made only when the permission is not yet granted, and it runs
                // once per onCreate.
                requestPermissions(
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    0
                )
            }
        }
    }

    private fun showInfoSheet() {
        // The isAdded guard prevents a second copy of the sheet when isConnected reports false
        // again while the sheet is open.
        if (infoSheet?.isAdded == true) return
        infoSheet = InfoDialogFragment { /* no-op */ }
        infoSheet?.show(supportFragmentManager, InfoDialogFragment::class.java.name)
    }

    private fun openBookingDetails(bookingNumber: String) {
        ShellNavigator.navigateToShell(
            navController,
            this,
            R.id.deliveryDetailFragment,
            Bundle().apply { putString("bookingNumber", bookingNumber) }
        )
    }

    private fun openPromotionDetails(promoId: String) {
        ShellNavigator.navigateToShell(
            navController,
            this,
            R.id.promoDetailsFragment,
            Bundle().apply { putString("promoId", promoId) }
        )
    }

    /**
     * true paints the bar with colorRes and clears APPEARANCE_LIGHT_STATUS_BARS, so icons draw
     * light. false makes the bar transparent and sets that appearance, so icons draw dark. API 31
     * and up use WindowInsetsController; 30 and below use systemUiVisibility flags, where 0 also
     * gives light icons.
     */
    private fun setStatusBarStyle(lightStatusBar: Boolean, colorRes: Int) {
        val apiLevel = Build.VERSION.SDK_INT
        val windowInsetsController = if (apiLevel > 30) {
            window.decorView.windowInsetsController
        } else null
        if (lightStatusBar) {
            window.statusBarColor = getColor(colorRes)
            if (apiLevel > 30) {
                windowInsetsController?.setSystemBarsAppearance(
                    0,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            } else {
                window.decorView.systemUiVisibility = 0
            }
        } else {
            window.statusBarColor = Color.TRANSPARENT
            if (apiLevel > 30) {
                windowInsetsController?.setSystemBarsAppearance(
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            } else {
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }

    /**
     * These handlers receive the activity explicitly; because they sit inside the class, they can
     * still reach its private members.
     */
    companion object {
        private fun onStartHourChanged(activity: MainActivity, dto: SettingDto) {
            Log.d("business-hour", "Start hour is: ${dto.value}")
            // The raw setting value is stored as it is; no parsing or range check happens here.
            activity.repository.setStartHour(dto.value)
        }

        private fun onEndHourChanged(activity: MainActivity, dto: SettingDto) {
            Log.d("business-hour", "End hour is: ${dto.value}")
            activity.repository.setEndHour(dto.value)
        }

        private fun dismissInfoSheet(activity: MainActivity, unit: Unit) {
            // Runs on rejectedBookingEvent: it closes whichever pending-bookings dialog
            // bookingsSheet holds and clears the flag, so the next accepted list can open a new
            // dialog.
            activity.bookingsSheet?.dismiss()
            activity.pendingSheetShown = false
        }

        private fun fetchDeeplinkFrom(activity: MainActivity, linkData: PendingDynamicLinkData?) {
            // A null result, or a result without a link, ends here; only a present link reaches
            // handleDeeplink.
            val deepLink = linkData?.link ?: return
            System.out.println(">>> firebase deeplink: $deepLink")
            activity.handleDeeplink(deepLink)
        }

        private fun onDestinationChanged(
            activity: MainActivity,
            dest: NavDestination
        ) {
            System.out.println(">>> on dest change: ${dest.id}")
            // observePendingBookings runs on every destination change as well as on resume and on
            // each new-booking event, so it replaces the previous observer each time.
            activity.observePendingBookings()
            // Home, order, balance and account get a transparent bar with dark icons and a visible
            // bottom bar. The dashboard keeps the bottom bar visible but paints the status bar
            // with colorAccent and light icons. Any other destination, such as delivery details,
            // hides the bottom bar.
            when (dest.id) {
                R.id.homeFragment,
                R.id.orderFragment,
                R.id.balanceFragment,
                R.id.accountFragment -> {
                    activity.setStatusBarStyle(false, R.color.transparent)
                    activity.findViewById<BottomNavigationView>(ViewIds.bottomNav).visibility =
                        View.VISIBLE
                }

                R.id.dashboardFragment -> {
                    activity.findViewById<BottomNavigationView>(ViewIds.bottomNav).visibility =
                        View.VISIBLE
                    activity.setStatusBarStyle(true, R.color.colorAccent)
                }

                else -> {
                    activity.setStatusBarStyle(false, R.color.transparent)
                    activity.findViewById<BottomNavigationView>(ViewIds.bottomNav).visibility = View.GONE
                }
            }
        }

        private fun onBackStackChanged(
            activity: MainActivity,
            dest: Int?
        ) {
            // The value is a destination id to open. Writing null back consumes it, and the null
            // delivery that follows is skipped by the let guard. Home is never navigated to, and a
            // failed navigate call is caught and printed instead of propagating.
            dest?.let {
                System.out.println(">>> backstack dest: $it")
                activity.mainApp.pendingBookingCount.setValue(null)
                try {
                    if (R.id.homeFragment == it) {
                        System.out.println(">>> ignoring HomeFragment: $it")
                    } else activity.navController.navigate(it)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }

        private fun onLoginStateChanged(activity: MainActivity, data: Boolean?) {
            // Only false shows the info sheet. true and null both dismiss an existing sheet,
            // allowing state loss, and post a navigation event; if no sheet was ever shown,
            // nothing happens.
            if (data == false) activity.showInfoSheet()
            else activity.infoSheet?.let {
                it.dismissAllowingStateLoss()
                activity.viewModel.navigationEvents.postValue(Unit)
            }
        }

        private fun onSessionRefresh(activity: MainActivity, unit: Unit) {
            // Re-observing makes LiveData deliver its current list again, so a new booking can
            // reopen the dialog.
            activity.observePendingBookings()
        }

        private fun onPendingBookingsChanged(
            activity: MainActivity, data: List<BookingDto>
        ) {
            // For example, data A1, A2, A3 with viewed bookings [A1, A3] leaves only A2; with no
            // stored list or an empty one, all three stay.
            val viewed = activity.repository.getViewedBookings()
            val bookings =
                if (!viewed?.bookings.isNullOrEmpty() == true) data.filter { dto ->
                    viewed?.bookings?.any { dto.bookingNumber == it } != true
                }
                else data
            // An empty list returns before a dialog is built, so no sound starts and the flag is
            // untouched.
            if (bookings.isEmpty()) return
            // The result callback cancels the notification with id 123, posts a navigation event,
            // clears the flag and stops the sound. Only on success are the returned booking
            // numbers saved as viewed, so they are filtered out next time.
            val dialog = BookingPendingDialog.create(bookings) { success, bookingsNums ->
                NotificationManagerCompat.from(activity.applicationContext).cancel(123)
                activity.viewModel.navigationEvents.postValue(Unit)
                activity.pendingSheetShown = false
                activity.startService(Intent(activity, PendingBookingSoundService::class.java).setAction("stopSound"))
                if (success) {
                    val repository = activity.repository
                    repository.saveViewedBookings(bookingsNums.bookingNumbers.map { it!! })
                }
            }.apply {
                // Because the dialog is not cancelable, back presses and outside taps do not close
                // it; it ends only through its own result or a rejection event.
                isCancelable = false
            }
            // bookingsSheet is the sheet last shown, the one that dismissInfoSheet closes.
            if (!activity.pendingSheetShown) activity.bookingsSheet = dialog
            // pendingSheetShown stops a second sheet opening while one is already up; it is
            // cleared in the dialog's result callback and when a rejection closes the sheet.
            val willShow = bookings.isNotEmpty() && !activity.pendingSheetShown
            if (willShow) {
                dialog.show(
                    activity.supportFragmentManager,
                    BookingPendingDialog::class.java.simpleName
                )
                // The sound service starts only when a dialog is actually shown, and the dialog's
                // callback stops it.
                activity.startService(Intent(activity, PendingBookingSoundService::class.java).setAction("startSound"))
                // Set only when a sheet is shown, so a call that finds the sheet already open
                // leaves it set and no second sheet opens.
                activity.pendingSheetShown = true
            }
        }
    }
}
