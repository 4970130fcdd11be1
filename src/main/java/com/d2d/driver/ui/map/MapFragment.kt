/*
 * Shows one booking's current delivery leg on a map and moves the booking to its next status. The
 * booking comes from the navigation args. Its status (accepted, on hold or delivering) picks the
 * address, phone, button label and marker shown, and decides what the action button does.
 * onViewCreated checks GPS first and only then sets up the map, listeners and booking UI. The
 * map-ready callback and the fused location LiveData drive the camera through the shared fields
 * currentLatLng, lastCameraCenter and cameraMoving. Actions call MapViewModel or open other
 * screens through activity-result launchers whose RESULT_OK ends the screen with done(), while a
 * blocker view covers the screen during each action.
 */
package com.d2d.driver.ui.map

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs

import app.core.ViewIds

import org.koin.androidx.viewmodel.ext.android.getViewModel

import com.bumptech.glide.Glide
import com.d2d.driver.swagger.models.BookingStatus
import com.d2d.driver.swagger.models.DeliveryLocationDto
import com.d2d.driver.ui.address.FusedLocationObserver
import com.d2done.driver.R
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.button.MaterialButton

import app.util.done
import app.util.getNavigationIntent
import app.util.showAlertDialog
import app.util.showConfirmDialog
import app.util.showToast

import com.google.android.gms.maps.GoogleMap

import com.bumptech.glide.load.resource.bitmap.RoundedCorners

import v4.MapFragmentArgs
import v4.MapViewModel

/**
 * Screen for a single booking; every status-dependent branch reads args.booking, which stays fixed
 * for the fragment's lifetime.
 */
class MapFragment : Fragment() {
    /**
     * Stays null until the getMapAsync callback runs, so every map operation checks it or returns
     * early.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Camera target where the user last finished dragging the map; null means the camera should
     * keep following new location fixes. It is also the fallback location sent when starting a
     * delivery.
     */
    private var lastCameraCenter: LatLng? = null
    /**
     * Latest fix from locationObserver; null until the first update arrives.
     */
    private var currentLatLng: LatLng? = null
    /**
     * Set only by a gesture-started move and cleared at the next idle, so camera moves made by
     * code never overwrite lastCameraCenter.
     */
    private var cameraMoving = false

    private val args: MapFragmentArgs by navArgs()

    /**
     * Lazy so the application context is read only after the fragment is attached; setupMap
     * registers it on the fragment lifecycle.
     */
    private val locationObserver by lazy {
        FusedLocationObserver(
            requireActivity().applicationContext
        )
    }

    /**
     * Resolved through Koin on first use; the synchronized lazy yields one instance even if it is
     * first touched from several threads.
     */
    private val apiViewModel: MapViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        this.getViewModel(null, MapViewModel::class, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.map_detail_fragment, container, false)
    }

    /**
     * Everything except the toolbar depends on GPS being on; when it is off, nothing else is bound
     * and the dialog sends the user back.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        checkLocationEnabled {
            setupMap()
            bindClickListeners()
            bindBookingUi()
            loadBookingDetails()
        }
    }

    /**
     * Returning from any launched screen or the dialer resumes the fragment, so this clears the
     * blocker even when the result was not RESULT_OK.
     */
    override fun onResume() {
        super.onResume()
        setBlockerVisible(false)
    }

    private fun setupToolbar() {
        // Only valid between onViewCreated and onDestroyView, because view!! throws outside that
        // window.
        view!!.findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    /**
     * Wires every button; each action that leaves this screen first shows the blocker so repeated
     * taps cannot start a second request or launch.
     */
    private fun bindClickListeners() {
        view!!.findViewById<ImageView>(ViewIds.my_location_btn).setOnClickListener {
            if (hasLocationPermission()) {
                moveToCurrentLocation(animate = true)
            } else {
                requestLocationPermission()
            }
        }

        // Opens the delivery detail screen for viewing or editing; a RESULT_OK there finishes this
        // screen through onActivityResultDone.
        view!!.findViewById<ConstraintLayout>(ViewIds.delivery_info_layout).setOnClickListener {
            setBlockerVisible(true)
            showDeliveryEditLauncher.launch(
                getNavigationIntent(
                    requireContext(),
                    R.id.deliveryDetailFragment,
                    bundleOf(
                        "bookingNumber" to args.booking.bookingNumber,
                    )
                )
            )
        }

        view!!.findViewById<MaterialButton>(ViewIds.action_btn).setOnClickListener {
            setBlockerVisible(true)
            val status = args.booking.status
            when {
                // Accepted booking: report arrival first. With a transfer fee, payment attachment
                // comes next, and its RESULT_OK opens delivery detail through
                // deliveryEditLauncher. Without a fee, delivery detail opens directly with
                // isArrived set.
                status == BookingStatus.ACCEPTED.status -> {
                    val bookingNumber = args.booking.bookingNumber ?: return@setOnClickListener
                    apiViewModel.arrive(bookingNumber).observe(viewLifecycleOwner) { res ->
                        if (res) {
                            val launcher = if (args.booking.transferedFee != null) {
                                deliveryEditLauncher to getNavigationIntent(
                                    requireContext(),
                                    R.id.paymentAttachmentFragment,
                                    bundleOf(
                                        "transferedFee" to args.booking.transferedFee,
                                    )
                                )
                            } else {
                                showDeliveryEditLauncher to getNavigationIntent(
                                    requireContext(),
                                    R.id.deliveryDetailFragment,
                                    bundleOf(
                                        "bookingNumber" to args.booking.bookingNumber,
                                        "isArrived" to true
                                    )
                                )
                            }
                            // The pair carries both the launcher and its intent, so a single
                            // launch call serves both branches.
                            launcher.first.launch(launcher.second)
                        } else {
                            // A failed arrival hides the blocker so the driver can tap again.
                            setBlockerVisible(false)
                        }
                    }
                }

                status == BookingStatus.ONHOLD.status -> {
                    // Sends the live fix if there is one, otherwise the last point where the user
                    // stopped dragging the map; with neither, both coordinates are null.
                    val location = currentLatLng ?: lastCameraCenter
                    val bookingNumber = args.booking.bookingNumber ?: return@setOnClickListener
                    apiViewModel.startDelivery(
                        bookingNumber = bookingNumber,
                        deliveryLocationDto = DeliveryLocationDto(
                            longitude = location?.longitude,
                            latitude = location?.latitude
                        )
                    ).observe(viewLifecycleOwner) {
                        // first is the success flag. With a transfer fee, finishing waits for the
                        // payment attachment result; otherwise the screen ends at once.
                        if (it.first) {
                            if (args.booking.transferedFee != null) {
                                paymentAttachmentLauncher.launch(
                                    getNavigationIntent(
                                        requireContext(),
                                        R.id.paymentAttachmentFragment,
                                        bundleOf(
                                            "transferedFee" to args.booking.transferedFee,
                                        )
                                    )
                                )
                            } else {
                                done()
                            }
                        } else {
                            setBlockerVisible(false)
                        }
                    }
                }

                else -> {
                    // Any other status, including DELIVERING, opens the complete-delivery screen;
                    // its RESULT_OK ends this screen.
                    showDeliveryEditLauncher.launch(
                        getNavigationIntent(
                            requireContext(),
                            R.id.completeDeliveryFragment,
                            bundleOf(
                                "bookingNumber" to args.booking.bookingNumber,
                            )
                        )
                    )
                }
            }
        }

        // Hidden for ONHOLD and ACCEPTED bookings; bindBookingUi hides it for the same two
        // statuses, so the two places agree.
        val holdLayoutView = view!!.findViewById<View>(ViewIds.onhold_btn)
        val status = args.booking.status
        val isHoldVisible = status != BookingStatus.ONHOLD.status && status != BookingStatus.ACCEPTED.status
        holdLayoutView.visibility = if (isHoldVisible) View.VISIBLE else View.GONE

        // Asks for confirmation before holding. Any server message is shown as a toast, and the
        // screen closes only on success.
        view!!.findViewById<MaterialButton>(ViewIds.onhold_btn).setOnClickListener {
            val bookingNumber = args.booking.bookingNumber ?: return@setOnClickListener
            val message = getString(R.string.hold_delivery)
            val description = getString(R.string.sure_hold_delivery)
            showConfirmDialog(
                message = description,
                title = message,
                action = {
                    apiViewModel.holdDelivery(
                        bookingNumber
                    ).observe(viewLifecycleOwner) { (success, message) ->
                        message?.let { showToast(it) }
                        if (success) {
                            done()
                        }
                    }
                }
            )
        }

        view!!.findViewById<ConstraintLayout>(ViewIds.direction_layout).setOnClickListener {
            setBlockerVisible(true)
            openDirections()
        }

        view!!.findViewById<ConstraintLayout>(ViewIds.contact_layout).setOnClickListener {
            setBlockerVisible(true)
            // Builds the tel: URI from whatever bindBookingUi placed in phone_num; ACTION_DIAL
            // only opens the dialer, so no call permission is needed.
            val uri = Uri.parse("tel:${view!!.findViewById<TextView>(ViewIds.phone_num).text}")
            startActivity(Intent(Intent.ACTION_DIAL, uri))
        }
    }

    /**
     * Launchers are created as property initializers because the Activity Result API requires
     * registration before the fragment reaches STARTED.
     */
    private val showDeliveryEditLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onActivityResultDone(it)
    }

    private val paymentAttachmentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onPaymentResult(it)
    }

    /**
     * Second step after payment attachment: on RESULT_OK it opens delivery detail with isArrived,
     * whose own RESULT_OK then ends this screen. Any other result does nothing here, and onResume
     * clears the blocker.
     */
    private val deliveryEditLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == android.app.Activity.RESULT_OK) {
            showDeliveryEditLauncher.launch(
                getNavigationIntent(
                    requireContext(),
                    R.id.deliveryDetailFragment,
                    bundleOf(
                        "bookingNumber" to args.booking.bookingNumber,
                        "isArrived" to true
                    )
                )
            )
        }
    }

    /**
     * When permission is granted, centers once on the current fix and turns on the map's location
     * dot; a denial leaves the map as it is.
     */
    private val locationPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            showInitialLocation()
            enableMyLocation()
        }
    }

    private fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(),
            android.Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Only the GPS provider counts, so a device with network location alone is treated as
     * disabled. Confirming the dialog leaves the screen.
     */
    private fun checkLocationEnabled(onEnabled: () -> Unit) {
        val locationManager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            showAlertDialog(
                message = "Please enable your location to continue with this operation",
                title = "Location Disable"
            ) {
                requireActivity().onBackPressed()
            }
        } else {
            onEnabled()
        }
    }

    /**
     * Requests only while resumed. A call from the map-ready callback before onResume is dropped,
     * and the permission can still be requested later from the my-location button.
     */
    private fun requestLocationPermission() {
        if (isResumed) {
            locationPermissionLauncher.launch(android.Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    /**
     * Called only from the permission-granted callback, which is why the lint check is suppressed.
     * The built-in button is turned off because the layout has its own my_location_btn.
     */
    @SuppressLint("MissingPermission")
    private fun enableMyLocation() {
        googleMap?.setMyLocationEnabled(true)
        googleMap?.getUiSettings()?.setMyLocationButtonEnabled(false)
    }

    private fun showDeliveryNote(note: String) {
        // The bold black spans cover the first N characters, where N is the length of the
        // note_title_header string, so they style the prefix only as far as that length matches
        // it.
        val styledText = SpannableString.valueOf("កំណត់ចំណាំ: $note").apply {
            setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.black)),
                0,
                getString(R.string.note_title_header).length,
                0
            )
            setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                getString(R.string.note_title_header).length,
                0
            )
        }
        view!!.findViewById<TextView>(ViewIds.driver_note).text = styledText
    }

    /**
     * A null or empty note hides the note view; otherwise the view shows the styled note.
     */
    private fun loadBookingDetails() {
        val bookingNumber = args.booking.bookingNumber ?: return
        apiViewModel.getBooking(bookingNumber).observe(viewLifecycleOwner) { response ->
            val hasNote = !response.deliveryNote.isNullOrEmpty()
            response.deliveryNote?.takeIf { it.isNotEmpty() }?.let { showDeliveryNote(it) }
            view!!.findViewById<View>(ViewIds.driver_note).visibility = if (hasNote) View.VISIBLE else View.GONE
        }
    }

    /**
     * Fills the info panel from args. ACCEPTED shows the pickup side, while ONHOLD and DELIVERING
     * show the drop-off side. Any other status leaves the layout defaults in place.
     */
    private fun bindBookingUi() {
        addPickupMarker()

        Glide
            .with(requireContext())
            .load(args.booking.transferedFee?.url)
            .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), RoundedCorners(24))
            .into(view!!.findViewById<ImageView>(ViewIds.transfered_fee_img))

        val isAccepted = args.booking.status == BookingStatus.ACCEPTED.status
        val isOneHold = args.booking.status == BookingStatus.ONHOLD.status
        val isDelivering = args.booking.status == BookingStatus.DELIVERING.status

        // raw drawable resource ids for the pick-up and drop-off icons
        when {
            // The pickup phone falls back to the owner's phone when pickUpNumber is null. The
            // landmark note is hidden when it is null or empty.
            isAccepted -> {
                view!!.findViewById<ImageView>(ViewIds.location_icon).setImageResource(2131165657)
                view!!.findViewById<TextView>(ViewIds.location_title).text = getString(R.string.pick_up_location)
                view!!.findViewById<TextView>(ViewIds.location_address).text = args.booking.pickUp?.addressName
                view!!.findViewById<TextView>(ViewIds.landmark_note).text = args.booking.pickUp?.landmarkNote
                view!!.findViewById<View>(ViewIds.landmark_note).visibility = if (args.booking.pickUp?.landmarkNote.isNullOrEmpty()) View.GONE else View.VISIBLE
                view!!.findViewById<TextView>(ViewIds.contact_title).text = getString(R.string.order_by)
                view!!.findViewById<TextView>(ViewIds.phone_num).text = args.booking.pickUpNumber ?: args.booking.owner?.phoneNumber
                view!!.findViewById<MaterialButton>(ViewIds.action_btn).text = getString(R.string.ive_arrived)
                view!!.findViewById<View>(ViewIds.onhold_btn).visibility = View.GONE
            }

            isOneHold -> {
                view!!.findViewById<ImageView>(ViewIds.location_icon).setImageResource(2131165536)
                view!!.findViewById<TextView>(ViewIds.location_title).text = getString(R.string.drop_off_location)
                view!!.findViewById<TextView>(ViewIds.location_address).text = args.booking.dropOff?.addressName
                view!!.findViewById<TextView>(ViewIds.contact_title).text = getString(R.string.recipient_info)
                view!!.findViewById<TextView>(ViewIds.phone_num).text = args.booking.recipientPhone
                view!!.findViewById<MaterialButton>(ViewIds.action_btn).text = getString(R.string.start_delivery)
                view!!.findViewById<View>(ViewIds.onhold_btn).visibility = View.GONE
            }

            // The hold button is left as bindClickListeners set it, which is visible for this
            // status.
            isDelivering -> {
                view!!.findViewById<ImageView>(ViewIds.location_icon).setImageResource(2131165536)
                view!!.findViewById<TextView>(ViewIds.location_title).text = getString(R.string.drop_off_location)
                view!!.findViewById<TextView>(ViewIds.location_address).text = args.booking.dropOff?.addressName
                view!!.findViewById<TextView>(ViewIds.contact_title).text = getString(R.string.recipient_info)
                view!!.findViewById<TextView>(ViewIds.phone_num).text = args.booking.recipientPhone
                view!!.findViewById<MaterialButton>(ViewIds.action_btn).text = getString(R.string.completed_delivery)
            }
        }
    }

    /**
     * The map arrives asynchronously. The camera listeners record where the user parks the map,
     * and once the map is ready the marker is added and location permission is requested.
     */
    private fun setupMap() {
        (childFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment)?.getMapAsync { map ->
            System.out.println(">>> map ready")
            googleMap = map
            // Stores the center only when the move began with a gesture, then resets the flag for
            // the next move.
            googleMap?.setOnCameraIdleListener {
                if (cameraMoving) {
                    cameraMoving = false
                    lastCameraCenter = googleMap?.getCameraPosition()?.target
                }
            }
            googleMap?.setOnCameraMoveStartedListener { reason ->
                // 1: the camera started moving because of a user gesture
                if (reason == 1) {
                    cameraMoving = true
                }
            }
            requestLocationPermission()
            addPickupMarker()
        }

        // The observer follows the fragment lifecycle, while the LiveData is tied to the view
        // lifecycle so updates stop when the view is destroyed.
        lifecycle.addObserver(locationObserver)
        locationObserver.getLocationLiveData().observe(viewLifecycleOwner) { latLng ->
            System.out.println(">>> latlng live: $latLng")
            this.currentLatLng = latLng

            // Keeps following fixes until the user drags the map; after that, new fixes only
            // update currentLatLng.
            if (this.lastCameraCenter == null) {
                moveToCurrentLocation(animate = false)
            }
        }
    }

    /**
     * Marks the pickup point for ACCEPTED bookings and the drop-off point for every other status.
     * A missing coordinate throws through the !! operator. Without a map it returns, so the
     * map-ready callback adds the marker later.
     */
    private fun addPickupMarker() {
        val googleMap = googleMap ?: return
        val markerOptions = com.google.android.gms.maps.model.MarkerOptions()
            .position(
                if (args.booking.status == BookingStatus.ACCEPTED.status) {
                    LatLng(
                        args.booking.pickUp?.latitude!!,
                        args.booking.pickUp?.longitude!!
                    )
                } else {
                    LatLng(
                        args.booking.dropOff?.latitude!!,
                        args.booking.dropOff?.longitude!!
                    )
                }
            )
            .title("Pick up location")
            .icon(
                com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(
                    // raw drawable resource ids for the marker icons
                    if (args.booking.status == BookingStatus.ACCEPTED.status)
                        2131165788
                    else if (args.booking.status == BookingStatus.DELIVERING.status)
                        2131165410
                    else
                        2131165410
                )
            )
        googleMap.addMarker(markerOptions)
    }

    /**
     * Clearing lastCameraCenter makes later fixes follow the user again, as they did before any
     * drag.
     */
    private fun moveToCurrentLocation(message: String? = null, animate: Boolean = true) {
        val pos = currentLatLng ?: return
        lastCameraCenter = null
        animateToLocation(pos, message, animate)
    }

    private fun onActivityResultDone(result: ActivityResult) {
        if (result.resultCode == android.app.Activity.RESULT_OK) {
            done()
        }
    }

    private fun onPaymentResult(intent: ActivityResult) {
        if (intent.resultCode == android.app.Activity.RESULT_OK) {
            done()
        }
    }

    private fun showInitialLocation() {
        // Setting lastCameraCenter to the current fix stops the follow-on moves in setupMap. If
        // there is no fix yet, the field stays null and following continues.
        lastCameraCenter = currentLatLng
        animateToLocation(currentLatLng ?: return, animate = false)
    }

    private fun animateToLocation(pos: LatLng, message: String? = null, animate: Boolean = true) {
        if (googleMap == null) return
        moveCamera(pos, animate) {}
    }

    /**
     * With animate, zooms to level 15 on the point alone. Without it, fits both the point and the
     * booking's target address on screen, with padding equal to 20% of the shorter screen side.
     */
    private fun moveCamera(latLng: LatLng, animate: Boolean, afterDone: () -> Unit) {
        val map = googleMap ?: return
        val width = resources.displayMetrics.widthPixels
        val height = resources.displayMetrics.heightPixels
        // Example: on a 1080 by 2340 screen, minOf gives 1080, and 1080 times 0.2 gives a padding
        // of 216 pixels.
        val padding = (minOf(width, height) * 0.2).toInt()
        if (animate) {
            // Cancels any running camera animation. That animation's onCancel is empty, so its
            // afterDone never runs.
            map.stopAnimation()
            map.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latLng, 15f), object : GoogleMap.CancelableCallback {
                override fun onCancel() {}
                override fun onFinish() {
                    afterDone()
                }
            })
        } else {
            val pickupLatLng = if (args.booking.status == BookingStatus.ACCEPTED.status) {
                LatLng(
                    args.booking.pickUp?.latitude!!,
                    args.booking.pickUp?.longitude!!
                )
            } else {
                LatLng(
                    args.booking.dropOff?.latitude!!,
                    args.booking.dropOff?.longitude!!
                )
            }
            val builder = LatLngBounds.Builder()
            builder.include(latLng)
            builder.include(pickupLatLng)
            // The overload that takes width and height can be used before the map view is laid
            // out, which matters for the first fix arriving early.
            map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(builder.build(), width, height, padding))
            afterDone()
        }
    }

    /**
     * Opens a maps URL from the driver's live fix to the pickup address for ACCEPTED bookings, or
     * to the drop-off address for other statuses. Missing target coordinates become 0.0.
     */
    private fun openDirections() {
        val tAddress = if (args.booking.status == BookingStatus.ACCEPTED.status) {
            args.booking.pickUp
        } else {
            args.booking.dropOff
        }
        val lat = tAddress?.latitude ?: 0.0
        val long = tAddress?.longitude ?: 0.0
        val contact = tAddress?.addressName
        val latLng = currentLatLng
        val currentLatLng = currentLatLng
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(
                    "http://maps.google.com/maps?saddr=${latLng?.latitude}, ${currentLatLng?.longitude}&daddr=${lat},${long}"
                )
            )
        )
    }

    /**
     * Toggles the overlay that covers the screen while an action or launched screen is pending; it
     * requires the view to exist.
     */
    private fun setBlockerVisible(visible: Boolean) {
        view!!.findViewById<View>(ViewIds.view_blocker).visibility = if (visible) View.VISIBLE else View.GONE
    }
}
