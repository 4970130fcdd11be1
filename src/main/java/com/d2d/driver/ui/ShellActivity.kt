/*
 * Hosts a navigation graph picked by the launch arguments and overlays it with a
 * booking-confirmation sheet and a connection prompt. onCreate sets the graph, opens the requested
 * destination (or the graph's start if that fails), and wires observers for the application's
 * connection, new-booking and rejected-booking events plus the login back-stack target. A
 * new-booking event, or a resume while a session token exists, re-subscribes to the view model's
 * accepted bookings, drops numbers already stored as viewed, and shows one non-cancelable sheet
 * while a sound service plays. The booking observer and the rejection observer share pendingDialog
 * and bookingsDialogShown.
 */
package com.d2d.driver.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.navigation.ActivityNavigator
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.findNavController
import androidx.navigation.navArgs
import com.d2d.driver.MainApp
import com.d2d.driver.PendingBookingSoundService
import com.d2d.driver.model.LoginDestination
import com.d2d.driver.swagger.models.BookingDto
import com.d2d.driver.ui.login.ResendTimerObserver
import com.d2done.driver.R
import dialog.BookingPendingDialog
import app.info.InfoDialogFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.core.AppPreferences
import shell.ShellActivityArgs
import app.core.HomeViewModel as ShellViewModel

class ShellActivity: AppCompatActivity() {

    private var pendingDialog: BookingPendingDialog? = null
    private var notificationPrompt: InfoDialogFragment? = null
    private var bookingsDialogShown = false
    /**
     * Keeps the LiveData observed last, so loadPendingBookings can detach it before attaching
     * again instead of stacking duplicate observers.
     */
    private var pendingBookings: LiveData<*>? = null

    private val sharedViewModel : ShellActivityArgs by navArgs()

    private val bookingStore: AppPreferences by inject()
    private val app: MainApp by inject()
    private val loginDestination: LoginDestination by inject()
    private val viewModel: ShellViewModel by viewModel()

    private val resendTimerObserver  by lazy {
        ResendTimerObserver()
    }

    /**
     * Pop animations are applied after super.finish so the exit transition uses the animations
     * that came with the launching navigation.
     */
    override fun finish() {
        super.finish()
        ActivityNavigator.applyPopAnimationsToPendingTransition(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.shell_activity)

        val navController = findNavController(R.id.nav_host_fragment)

        // Zero means no graph was passed, and the graph from the layout stays in place.
        sharedViewModel.startDestinationId.let {
            if (it != 0) {
                navController.setGraph(it)
            }
        }


        // shouldHandleBack returns true, so the callback is enabled and back finishes the activity
        // rather than popping fragments inside the nav host.
        this.onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(shouldHandleBack()) {
            override fun handleOnBackPressed() {
                finish()
            }
        })

        // If navigation to the requested destination throws, the exception is printed and the
        // graph's start destination is opened instead.
        try {
            val startDestinationArgs = sharedViewModel.startDestinationArgs
            navController.navigate(sharedViewModel.destinationId, startDestinationArgs)
        } catch (e: Exception) {
            e.printStackTrace()
            navController.navigate(navController.graph.startDestination)
        }

        navController.addOnDestinationChangedListener { _: NavController, destination: NavDestination, _: Bundle? ->
            println(">>> shell dest: ${destination.label}")
        }

        // -1 means no target and is ignored. A target equal to this activity's destination is
        // consumed by clearing it. Any other target finishes this activity.
        loginDestination.backstackTarget.observe(this) { target ->
            if (target == -1) {
            } else if (target == sharedViewModel.destinationId) {
                loginDestination.clear()
            } else {
                finish()
            }
        }

        observeLoginState()

        // This path calls loadPendingBookings directly, without the session-token check used on
        // resume.
        app.newBookingEvent.observe(this) {
            loadPendingBookings()
        }

        observeDismissRequests()

        lifecycle.addObserver(resendTimerObserver)

        requestNotificationPermission()
    }

    private fun observeDismissRequests() {
        // Resetting the flag lets the next non-empty emission show a fresh sheet.
        app.rejectedBookingEvent.observe(this) {
            pendingDialog?.dismiss()
            bookingsDialogShown = false
        }
    }

    private fun observeLoginState() {
        // Only false shows the prompt. True or null dismisses an existing prompt and posts a
        // navigation event.
        app.isConnected.observe(this) {connected: Boolean? ->
            if (connected == false) {
                showNotificationPrompt()
            } else {
                notificationPrompt?.let {
                    it.dismissAllowingStateLoss()
                    viewModel.navigationEvents.postValue(Unit)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        refreshWhenReady()
    }

    private fun refreshWhenReady() {
        runWhenLoggedIn {
            loadPendingBookings()
        }
    }

    private fun loadPendingBookings() {
        pendingBookings?.removeObservers(this)
        viewModel.acceptedBookings.also { pendingBookings = it }.observe(this) { pendings ->
            pendings.filterViewedBookings().let {filteredList ->
                if (filteredList.isEmpty()) {
                    return@observe
                }
                // A sheet already up stays the one shown; the flag is cleared when it is answered
                // or a rejection closes it.
                if (bookingsDialogShown) return@observe
                // Declining saves nothing, so the same bookings can reappear on a later emission.
                // Only confirmed numbers are stored as viewed.
                pendingDialog = BookingPendingDialog.create(filteredList) {confirmed, bookingsNums ->
                    bookingsDialogShown = false
                    startService(Intent(this, PendingBookingSoundService::class.java).setAction("stopSound"))
                    if (confirmed) {
                        saveViewedBookings(bookingsNums.bookingNumbers.map { it!! })
                    }
                }
                // Not cancelable, so the sheet closes only through its answer callback or a
                // rejection event.
                pendingDialog?.isCancelable = false
                bookingsDialogShown = true
                pendingDialog?.show(supportFragmentManager, BookingPendingDialog::class.java.simpleName)
                startService(Intent(this, PendingBookingSoundService::class.java).setAction("startSound"))
            }
        }
    }

    private fun runWhenLoggedIn(action: () -> Unit) {
        // Skips the action entirely when the view model reports no session token.
        if (viewModel.hasSessionToken()) action()
    }

    /**
     * Keeps a booking when the stored list is empty, missing, or lacks its number. Example: stored
     * ["7"] with bookings 7 and 9 leaves only 9.
     */
    private fun List<BookingDto>.filterViewedBookings(): List<BookingDto> {
        return this.filter { item ->
            bookingStore.viewedBookings?.bookings?.isEmpty() == true
                    || bookingStore.viewedBookings?.bookings?.firstOrNull { it == item.bookingNumber } == null
        }
    }
    private fun saveViewedBookings(bookingNumbers: List<String>) {
        bookingStore.saveViewedBookings(bookingNumbers)
    }

    private fun requestNotificationPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from Android 13, so older versions
        // return at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return
        }
        val permission = Manifest.permission.POST_NOTIFICATIONS
        val hasPermission = checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
        if (!hasPermission) {
            requestPermissions(arrayOf(permission), 0)
        }
    }

    private fun showNotificationPrompt() {
        // The isAdded check stops a second prompt from stacking when false is emitted repeatedly.
        if (notificationPrompt?.isAdded == true) return
        notificationPrompt = InfoDialogFragment {
        }
        notificationPrompt?.show(supportFragmentManager, InfoDialogFragment::class.java.name)
    }

    private fun shouldHandleBack(): Boolean {
        return true
    }
}
