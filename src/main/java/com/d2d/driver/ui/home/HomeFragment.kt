/*
 * Drives the driver's home screen, which has a paged list of active bookings, an availability
 * switch, a notification badge, and the permission and business-hour flow that starts or stops
 * location tracking. onViewCreated wires the views and sends the user to login when
 * hasLastLocation is false. onResume, only when hasLastLocation is true, loads business hours,
 * binds the online-status and booking-count observers and restarts the booking collection. Tapping
 * a booking branches on its status into chains of activity-result launchers that pass the booking
 * along through selectedBooking. All permission paths share isRequestingPermission, so only one
 * request runs at a time.
 */
package com.d2d.driver.ui.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import app.booking2.BookingAdapter
import app.booking2.HomeViewModel
import app.core.AppPreferences
import app.core.HomeViewModel as TripViewModel
import app.core.ViewIds
import app.util.DateUtils
import app.util.LocationPermissions
import app.util.ShellNavigator
import app.util.addBadge
import app.util.showConfirmDialog
import app.util.showToast
import com.d2d.driver.swagger.models.BookingDto
import com.d2d.driver.swagger.models.BookingStatus
import com.d2d.driver.swagger.models.DeliveryLocationDto
import com.d2d.driver.swagger.models.SettingKey
import com.d2d.driver.ui.address.FusedLocationObserver
import com.d2done.driver.R
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.switchmaterial.SwitchMaterial
import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeFragment : Fragment() {

    /**
     * Fragment-scoped view model that supplies bookings, settings, status LiveData and location
     * updates for every flow below.
     */
    private val bookingRepository: HomeViewModel by viewModel()

    /**
     * Scoped to the host activity, so other fragments in that activity get this same instance and
     * its navigationEvents.
     */
    private val tripViewModel: TripViewModel by sharedViewModel()

    private val businessHoursSettings: AppPreferences by inject()

    /**
     * Result callbacks only receive an ActivityResult. The tapped booking is stored here just
     * before the payment-attachment screen opens, and mapLauncher or changeStatusLauncher read it
     * back when that screen returns.
     */
    private var selectedBooking: BookingDto? = null

    /**
     * Holds the LiveData from the last observeBookingStatus call so its observers can be removed
     * before another accepted booking is observed. Without this, taps on two bookings would leave
     * both observers active.
     */
    private var bookingStatusData: LiveData<*>? = null

    /**
     * Handle to the running paging collection. refreshBookings cancels it before starting a new
     * one, so only one collector feeds the adapter.
     */
    private var bookingsJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.home_fragment, container, false)

    /**
     * The whole block is skipped when whenLoggedIn finds no last location. The order is business
     * hours first, then the online switch, then the list, then the badge.
     */
    override fun onResume() {
        super.onResume()
        println("In resume state")
        whenLoggedIn {
            checkBusinessHourStatus()
            observeAvailabilityState()
            refreshBookings()
            observeBookingCount()
        }
    }

    /**
     * The toolbar, list and refresh observer are set up before checkLogin, which may cover this
     * screen with the login activity.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupBookingList()
        observeRefreshTrigger()
        checkLogin()
    }

    /**
     * hasLastLocation serves as the logged-in test here. When it is false, the login screen opens
     * through loginLauncher, which finishes the activity unless login returns RESULT_OK.
     */
    private fun checkLogin() {
        if (!bookingRepository.hasLastLocation())
            loginLauncher.launch(ShellNavigator.createShellIntent(requireContext(), R.id.loginFragment))
    }

    /**
     * Does nothing while the location service already runs. Otherwise, a complete profile inside
     * the delivery window goes to resetBusinessHour, and an incomplete profile goes to
     * initBusinessHour, which checks the window itself. The else binds to the braced inner if.
     */
    private fun checkBusinessHourStatus() {

        println("Business hour ${businessHoursSettings.getStartHour()}, ${businessHoursSettings.getEndHour()}, " +
                bookingRepository.isProfileIncomplete())
        if (!LocationPermissions.isFragmentLocationServiceRunning(this))
            if (!bookingRepository.isProfileIncomplete()) {
                if (bookingRepository.isWithinDeliveryWindow())
                    resetBusinessHour()
            } else initBusinessHour()
    }

    /**
     * Gate shared by onResume and checkLogin, so both use the same hasLastLocation test.
     */
    private fun whenLoggedIn(action: () -> Unit) {
        if (bookingRepository.hasLastLocation())
            action.invoke()
    }

    // Registered without a result handler
    private val permissionsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { }

    /**
     * Used on Android 10, where it requests fine, coarse and background together, and below 10,
     * where it requests only fine and coarse. If every permission is granted, the service starts;
     * any denial stops tracking. An empty result map counts as all granted, because all returns
     * true on an empty map.
     */
    private val locationPermissionsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        if (permissions.all { it.value }) LocationPermissions.startLocationService(this)
        else LocationPermissions.stopLocationTracking(this)
        isRequestingPermission = false
    }

    /**
     * First step of the Android 11+ flow, which covers foreground permissions only. On success the
     * background step follows in requestBackgroundLocation, which then owns clearing the flag. On
     * any denial, tracking stops here and the flag is cleared.
     */
    private val backgroundPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        if (permissions.all { it.value })
            requestBackgroundLocation()
        else {
            LocationPermissions.stopLocationTracking(this)
            isRequestingPermission = false
        }
    }

    /**
     * Requests only ACCESS_BACKGROUND_LOCATION, launched from the background-location dialog. The
     * flag is cleared only on a grant.
     */
    private val singlePermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        isRequestingPermission = !isGranted
        if (isGranted) {
            LocationPermissions.startLocationService(this)
        } else {
            LocationPermissions.stopLocationTracking(this)
        }
    }

    /**
     * Fetches the start and end settings one after the other and stores them, passing null when a
     * setting is absent. It requests location access and schedules the end alarm only if the
     * stored hours put now inside the delivery window. The coroutine runs in the view's lifecycle
     * scope, so it is cancelled if the view is destroyed mid-fetch.
     */
    private fun initBusinessHour() {
        viewLifecycleOwner.lifecycleScope.launch {
            val startSetting = bookingRepository.fetchSettings(SettingKey.STARTHOUR.key)
            val endSetting = bookingRepository.fetchSettings(SettingKey.ENDHOUR.key)
            businessHoursSettings.setStartHour(startSetting?.value)
            businessHoursSettings.setEndHour(endSetting?.value)
            if (bookingRepository.isWithinDeliveryWindow()) {
                requestLocationAccess()

                // If the end hour is earlier than the start hour, the window crosses midnight, so
                // the alarm moves to the next day once today's end hour has passed. For example,
                // with start 22:00 and end 06:00 checked at 23:00, the alarm is set for 06:00
                // tomorrow. A missing start falls back to morningTime and a missing end to
                // eveningTime.
                val endHour = DateUtils.parseTimeToCalendar(businessHoursSettings.getEndHour())
                val startHour = DateUtils.parseTimeToCalendar(businessHoursSettings.getStartHour()) ?: DateUtils.morningTime
                // The > between two Calendars goes through Comparable.compareTo, which compares
                // instants. An end of 17:00 with a start of 08:00 is never moved a day.
                if (endHour != null && startHour > endHour && endHour.before(Calendar.getInstance()))
                    endHour.add(Calendar.DATE, 1) /* Next day */
                LocationPermissions.scheduleAlarm(endHour ?: DateUtils.eveningTime, requireContext())
            }
        }
    }

    /**
     * Same fetch and store as initBusinessHour, but it requests access and schedules the alarm
     * without checking the window, because checkBusinessHourStatus calls it only after
     * isWithinDeliveryWindow returned true.
     */
    private fun resetBusinessHour() {
        viewLifecycleOwner.lifecycleScope.launch {
            val startSetting = bookingRepository.fetchSettings(SettingKey.STARTHOUR.key)
            val endSetting = bookingRepository.fetchSettings(SettingKey.ENDHOUR.key)
            businessHoursSettings.setStartHour(startSetting?.value)
            businessHoursSettings.setEndHour(endSetting?.value)
            requestLocationAccess()

            // Same midnight rollover as in initBusinessHour: an end hour before the start hour
            // means the end falls on the next day once today's end hour has passed.
            val endHour = DateUtils.parseTimeToCalendar(businessHoursSettings.getEndHour())
            val startHour = DateUtils.parseTimeToCalendar(businessHoursSettings.getStartHour()) ?: DateUtils.morningTime
            if (endHour != null && startHour > endHour && endHour.before(Calendar.getInstance()))
                endHour.add(Calendar.DATE, 1) /* Next day */
            LocationPermissions.scheduleAlarm(endHour ?: DateUtils.eveningTime, requireContext())
        }
    }

    /**
     * The adapter takes three callbacks: a tap on a booking row, routed by status; a pick-up tap,
     * which opens the map; and a detail tap, which opens delivery detail. It is lazy because the
     * callbacks use the fragment's context and view lifecycle. Statuses not listed in the when do
     * nothing.
     */
    private val bookingAdapter: BookingAdapter by lazy {
        BookingAdapter(
            { booking ->
                when {
                    booking.status == BookingStatus.ACCEPTED.status -> {
                        // The earlier status LiveData loses its observers first, so only the
                        // latest tapped accepted booking reacts to hold changes.
                        booking.bookingNumber?.let { bookingNumber ->
                            bookingStatusData?.removeObservers(viewLifecycleOwner)
                            bookingRepository.observeBookingStatus(bookingNumber)
                                .also { bookingStatusData = it }
                                .observe(viewLifecycleOwner) { isOnHold ->
                                    if (isOnHold) {
                                        // When the status reports on hold and the booking carries
                                        // a transferred fee, payment attachment opens first and
                                        // changeStatusLauncher continues to delivery detail.
                                        // Without a fee, delivery detail opens directly with
                                        // isArrived set.
                                        if (booking.transferedFee != null) {
                                            selectedBooking = booking
                                            changeStatusLauncher.launch(
                                                ShellNavigator.createShellIntent(
                                                    requireContext(),
                                                    R.id.paymentAttachmentFragment,
                                                    bundleOf("transferedFee" to booking.transferedFee)
                                                )
                                            )
                                        } else {
                                            deliveryDetailLauncher.launch(
                                                ShellNavigator.createShellIntent(
                                                    requireContext(),
                                                    R.id.deliveryDetailFragment,
                                                    bundleOf("bookingNumber" to booking.bookingNumber, "isArrived" to true)
                                                )
                                            )
                                        }
                                    }
                                }
                        }
                    }
                    // For an on-hold booking, the driver's last known position is sent to the
                    // server before anything opens. The bookingNumber!! throws if the booking has
                    // no number.
                    booking.status == BookingStatus.ONHOLD.status -> {

                        observeCurrentLocation { currentLatLong ->
                            // Current location of current delivery man
                            bookingRepository.updateDeliveryLocation(
                                booking.bookingNumber!!,
                                DeliveryLocationDto(
                                    longitude = currentLatLong.longitude,
                                    latitude = currentLatLong.latitude
                                )
                            ).observe(viewLifecycleOwner) {
                                // The first element is the success flag; on a refusal the second
                                // one, the server's message, is shown.
                                val (isSuccess, message) = it
                                if (isSuccess) {
                                    if (booking.transferedFee != null) {
                                        selectedBooking = booking
                                        mapLauncher.launch(
                                            ShellNavigator.createShellIntent(
                                                requireContext(),
                                                R.id.paymentAttachmentFragment,
                                                bundleOf("transferedFee" to booking.transferedFee)
                                            )
                                        )
                                    } else {
                                        // The status changes on the object that goes into the
                                        // bundle, so the map screen receives a booking already
                                        // marked DELIVERING.
                                        booking.status = BookingStatus.DELIVERING.status
                                        ShellNavigator.navigateToShell(
                                            findNavController(),
                                            requireContext(),
                                            R.id.mapFragment,
                                            bundleOf("booking" to booking)
                                        )
                                    }
                                } else message?.let { showToast(it) }
                            }
                        }
                    }
                    // A booking already being delivered goes straight to the completion screen,
                    // keyed by its number.
                    booking.status == BookingStatus.DELIVERING.status -> {
                        ShellNavigator.navigateToShell(
                            findNavController(),
                            requireContext(),
                            R.id.completeDeliveryFragment,
                            bundleOf("bookingNumber" to booking.bookingNumber)
                        )
                    }
                }
            },
            { pickUp ->
                ShellNavigator.navigateToShell(
                    findNavController(),
                    requireContext(),
                    R.id.mapFragment,
                    bundleOf("booking" to pickUp)
                )
            }, { deliveryItem ->
                deliveryDetailLauncher.launch(
                    ShellNavigator.createShellIntent(
                        requireContext(),
                        R.id.deliveryDetailFragment,
                        bundleOf("bookingNumber" to deliveryItem.bookingNumber)
                    )
                )
            }
        )
    }

    /**
     * collectLatest cancels the still-suspended submitData of the previous PagingData when a new
     * one arrives, so the adapter always shows the newest generation.
     */
    private fun refreshBookings() {
        bookingsJob?.cancel()
        bookingsJob = viewLifecycleOwner.lifecycleScope.launch {
            bookingRepository.observeActiveBookings().collectLatest {
                bookingAdapter.submitData(it)
            }
        }
    }

    /**
     * Created once and shared: setupToolbar attaches it and observeBookingCount updates it. It is
     * lazy because it needs a context.
     */
    private val notificationBadge: BadgeDrawable by lazy { BadgeDrawable.create(requireContext()) }

    /**
     * A count of 3 shows "3"; a count of 0 hides the badge. This observer is bound to the
     * fragment's lifecycle, not the view's.
     */
    private fun observeBookingCount() {
        bookingRepository.observeBookingCount().observe(this) { bookingCount ->
            notificationBadge.number = bookingCount
            notificationBadge.setVisible(bookingCount > 0)
        }
    }

    /**
     * Set at the start of requestLocationAccess and cleared at the end of each path: the
     * already-granted branch, the launcher callbacks and both rationale buttons. While it is true,
     * requestLocationAccess returns without doing anything.
     */
    private var isRequestingPermission = false

    /**
     * Mirrors the server's online status into the switch and the availability checkbox, then
     * starts the location service when online and stops tracking otherwise.
     */
    private fun observeAvailabilityState() {
        bookingRepository.observeOnlineStatus().observe(viewLifecycleOwner) { isOnline ->
            requireView().findViewById<SwitchMaterial>(ViewIds.availabilitySwitch).apply {
                isChecked = isOnline
                updateAvailabilityView(isOnline)
            }

            if (isOnline == true)
                LocationPermissions.startLocationService(this)
            else LocationPermissions.stopLocationTracking(this)
        }
    }

    /**
     * Reached only after foreground location was granted on Android 11+. If background is already
     * granted, the service starts at once. Otherwise an explanatory dialog runs first, and its
     * callback launches the single-permission request.
     */
    private fun requestBackgroundLocation() {
        // Check if access background location already granted
        if (LocationPermissions.hasPermission(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
            isRequestingPermission = false
            LocationPermissions.startLocationService(this)
        } else {
            LocationPermissions.showBackgroundLocationDialog(childFragmentManager) {
                singlePermissionLauncher.launch(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
                isRequestingPermission = false
            }
        }
    }

    /**
     * Branches by API level. On 29 (Q), all three permissions are requested in one dialog. From 30
     * on, background location has to be requested separately after foreground, so a two-step flow
     * is used. Below 29, only fine and coarse are requested.
     */
    private fun requestLocationAccess() {
        if (!isRequestingPermission) {
            isRequestingPermission = true
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                locationPermissionsLauncher.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    )
                )
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) { // Android 11+
                // Both foreground permissions must be held for the foreground step to count as
                // done.
                val isLocationPermissionEnabled =
                    LocationPermissions.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) &&
                            LocationPermissions.hasPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                // With foreground and background all held, no dialog is needed, so the service
                // starts and the flag is cleared right away.
                if (isLocationPermissionEnabled && LocationPermissions.hasPermission(
                        this,
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    )
                )  {
                    LocationPermissions.startLocationService(this)
                    isRequestingPermission = false
                } else if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) ||
                    (isLocationPermissionEnabled && shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_BACKGROUND_LOCATION))) // We can show an explanation to user
                    // Reached when fine location was denied before, or when foreground is held but
                    // background was denied before. The dialog points the user to app settings
                    // instead of asking again.
                    showPermissionRationale()
                else {
                    // Turn off until the permissions are granted
                    LocationPermissions.stopLocationTracking(this)

                    // Starts the two-step flow. Only foreground permissions are asked for here,
                    // and backgroundPermissionLauncher continues to the background step on
                    // success.
                    backgroundPermissionLauncher.launch(
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                    )
                }
            } else
                locationPermissionsLauncher.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                )
        }
    }

    /**
     * Both buttons clear isRequestingPermission so a later resume can ask again. Only Cancel stops
     * tracking; Go to setting leaves it as it is.
     */
    private fun showPermissionRationale() {
        showConfirmDialog(
            "Our app need location permission to fully access our booking operation. Please allow all location access in our app setting.",
            "Location permission denied",
            "Cancel",
            "Go to setting",
            action = {
                val myAppSettings = Intent().apply {
                    // ACTION_APPLICATION_DETAILS_SETTINGS with a package: URI opens this app's own
                    // details page in system settings.
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", requireContext().packageName, null)
                }
                startActivity(myAppSettings)
                isRequestingPermission = false
            },
            cancel = {
                // Turn off location service, until user change app setting
                LocationPermissions.stopLocationTracking(this)
                isRequestingPermission = false
            },
        )
    }

    /**
     * Keeps the checkbox in step with the availability state and switches its label between the
     * available and not-available strings.
     */
    private fun updateAvailabilityView(isAvailable: Boolean) {
        requireView().findViewById<CheckBox>(ViewIds.availabilityCheckbox).apply {
            isChecked = isAvailable
            text = getString(if (isAvailable) R.string.available_booking else R.string.not_available_booking)
        }
    }

    /**
     * The observer is attached before requesting the last location, so the reported position
     * reaches onLocation. It serves this request only: an earlier one is removed first, and this
     * one goes once it has given a position.
     */
    private fun observeCurrentLocation(onLocation: ((LatLng) -> Unit)) {
        locationObserver.requestLastLocation(viewLifecycleOwner, onLocation)
    }

    /**
     * Built from the application context, so the observer holds no reference to the activity. It
     * is lazy so it is created only on the first location request.
     */
    private val locationObserver: FusedLocationObserver by lazy {
        FusedLocationObserver(requireActivity().applicationContext)
    }

    /**
     * navigationEvents may be null, and then no observer is added. Each emission from the shared
     * view model restarts the booking collection.
     */
    private fun observeRefreshTrigger() {
        tripViewModel.navigationEvents?.observe(viewLifecycleOwner) {
            println("Bonjour refreshed trigger.")
            refreshBookings()
        }
    }

    /**
     * Inflates the home menu and finds the notification icon inside the action view of
     * action_notif. A tap opens the notification screen. The badge is tinted and hidden until
     * observeBookingCount reports a positive count.
     */
    private fun setupToolbar() {
        // Set up the toolbar menu options
        requireView().findViewById<Toolbar>(ViewIds.toolbar).apply {
            inflateMenu(R.menu.home)
            menu.findItem(R.id.action_notif).actionView?.findViewById<ImageView>(ViewIds.notificationIcon)?.let {
                it.setOnClickListener { view ->
                    ShellNavigator.navigateToShell(
                        findNavController(),
                        requireContext(),
                        R.id.notificationFragment
                    )
                }

                it.addBadge(notificationBadge)
            }
            notificationBadge.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
            notificationBadge.setVisible(false)
        }
    }

    /**
     * Result of payment attachment opened from the on-hold branch. On RESULT_OK, the stored
     * booking is marked DELIVERING and the map opens. Any other result leaves the screen as it is.
     */
    private val mapLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { intent ->
        if (intent.resultCode == Activity.RESULT_OK) {
            selectedBooking?.status = BookingStatus.DELIVERING.status
            ShellNavigator.navigateToShell(
                findNavController(),
                requireContext(),
                R.id.mapFragment,
                bundleOf("booking" to selectedBooking)
            )
        }
    }

    /**
     * Any result other than RESULT_OK, such as backing out of login, closes the host activity.
     */
    private val loginLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { intent ->
        if (intent.resultCode != Activity.RESULT_OK) {
            requireActivity().finish()
        }
    }

    /**
     * Result of payment attachment opened from the accepted branch. On RESULT_OK, delivery detail
     * opens for the stored booking with isArrived set.
     */
    private val changeStatusLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { intent ->
        if (intent.resultCode == Activity.RESULT_OK) {
            deliveryDetailLauncher.launch(
                ShellNavigator.createShellIntent(
                    requireContext(),
                    R.id.deliveryDetailFragment,
                    bundleOf("bookingNumber" to selectedBooking?.bookingNumber, "isArrived" to true)
                )
            )
        }
    }

    /**
     * On RESULT_OK, a booking returned under the "booking" extra is marked DELIVERING and opened
     * on the map. A missing extra or any other result does nothing.
     */
    private val deliveryDetailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { intent ->
        if (intent.resultCode == Activity.RESULT_OK) {
            val booking = intent.data?.extras?.get("booking") as BookingDto?

            booking?.let {
                booking.status = BookingStatus.DELIVERING.status
                ShellNavigator.navigateToShell(
                    findNavController(),
                    requireContext(),
                    R.id.mapFragment,
                    bundleOf("booking" to booking)
                )
            }
        }
    }

    /**
     * Tapping the switch observes the login state. When the state is true, the online-status
     * observer is bound again. In every case the progress bar hides and the switch is enabled
     * again once a value arrives.
     */
    private fun setupBookingList() {
        // Availability switch and booking list
        requireView().findViewById<SwitchMaterial>(ViewIds.availabilitySwitch)
            .setOnClickListener {
                bookingRepository.observeLoggedIn().observe(viewLifecycleOwner) { isSet ->
                    if (isSet == true)
                        observeAvailabilityState()
                    requireView().findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
                    requireView().findViewById<SwitchMaterial>(ViewIds.availabilitySwitch).isEnabled = true
                }
            }

        requireView().findViewById<RecyclerView>(ViewIds.bookingList).apply {
            adapter = bookingAdapter
            // The listener can fire after the view is gone, so it returns early when the progress
            // bar cannot be found. While refresh is Loading, only the progress bar shows. Once
            // loaded with 0 items, the placeholder shows. With 2 items, the label shows and its
            // text carries "2".
            bookingAdapter.addLoadStateListener { state ->
                if (this@HomeFragment.view?.findViewById<ProgressBar>(ViewIds.progressBar) == null) return@addLoadStateListener
                val isInProgress = state.refresh is LoadState.Loading
                requireView().findViewById<View>(ViewIds.progressBar).visibility = if (isInProgress) View.VISIBLE else View.GONE
                requireView().findViewById<View>(ViewIds.emptyPlaceholder).visibility =
                    if (!isInProgress && bookingAdapter.itemCount == 0) View.VISIBLE else View.GONE
                requireView().findViewById<View>(ViewIds.onGoingLabel).visibility =
                    if (!isInProgress && bookingAdapter.itemCount > 0) View.VISIBLE else View.GONE
                requireView().findViewById<TextView>(ViewIds.onGoingLabel).text = getString(R.string.on_going_param, bookingAdapter.itemCount.toString())
            }
        }
    }
}
