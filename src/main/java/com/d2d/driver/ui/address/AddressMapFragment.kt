/*
 * Lets the user pick a point on a Google map and returns it to the hosting activity as a result.
 * Live positions come from FusedLocationObserver's LiveData and keep recentring the camera until
 * the user has chosen a point. A camera drag started by a gesture marks a sync as pending, so the
 * next idle event takes the camera target as selectedLocation. Every idle event reverse-geocodes
 * selectedLocation, or liveLocation when none is chosen, on the IO dispatcher and shows the
 * address lines on the main thread. Location permission is requested once the map is ready, and a
 * grant centres the camera on the navigation argument's locations value or on the live fix.
 */
package com.d2d.driver.ui.address

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import address.AddressMapFragmentArgs as AddressViewModel
import com.d2done.driver.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddressMapFragment : Fragment() {
    /**
     * Set only by a user gesture and consumed by the next camera idle event, so idle events after
     * moves made by code leave selectedLocation as it was.
     */
    private var cameraSyncPending: Boolean = false
    /**
     * The point the user chose; while it is null, confirming and reverse geocoding fall back to
     * liveLocation.
     */
    private var selectedLocation: LatLng? = null
    private var liveLocation: LatLng? = null
    /**
     * Becomes true only after a non-empty line argument has been shown; from then on, every
     * geocoded address replaces the text.
     */
    private var addressFilled = false

    private val viewModel: AddressViewModel by navArgs()
    /**
     * Created in onCreateView, so reverseGeocode can only run once the view exists.
     */
    lateinit var geocoder: Geocoder
    private val locationObserver by lazy {
        FusedLocationObserver(requireActivity().applicationContext)
    }

    private var googleMap: GoogleMap? = null

    /**
     * Registered while the fragment is constructed, as registerForActivityResult must be called
     * before the fragment is created.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        onPermissionResult(isGranted)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        geocoder = Geocoder(requireContext())
        return inflater.inflate(R.layout.address_map_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupMap()
        setupClickListeners()
    }

    private fun setupToolbar() {
        val toolbar = requireView().findViewById<MaterialToolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener { onNavigateBack(it) }
    }

    private fun setupMap() {
        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?)
            ?.getMapAsync(::onMapReady)

        // The observer follows the fragment's own lifecycle, so updates start on resume and stop
        // on pause, while the LiveData observation ends with the view.
        lifecycle.addObserver(locationObserver)
        locationObserver.getLocationLiveData().observe(viewLifecycleOwner) { latLng ->
            onLiveLocationChanged(latLng)
        }
    }

    private fun setupClickListeners() {
        requireView().findViewById<ImageView>(R.id.location).setOnClickListener {
            onLocateButtonClick(it)
        }
        requireView().findViewById<MaterialButton>(R.id.current).setOnClickListener {
            onConfirmClick(it)
        }
    }

    private fun onNavigateBack(view: View) {
        requireActivity().onBackPressed()
    }

    @SuppressLint("MissingPermission")
    private fun onMapReady(googleMap: GoogleMap) {
        println(">>> map ready")
        this.googleMap = googleMap
        // Fires after programmatic moves too, so each recentre also refreshes the shown address.
        this.googleMap?.setOnCameraIdleListener {
            syncCameraLocation()
        }

        googleMap.setOnCameraMoveStartedListener { reason ->
            onCameraMoveStarted(reason)
        }

        // If the fragment is not yet resumed, requestLocationPermission skips the prompt.
        requestLocationPermission()
    }

    private fun syncCameraLocation() {

        // Example: the user drags the map, onCameraMoveStarted sets the flag, and when the drag
        // ends the camera target becomes selectedLocation; a later idle caused by code finds false
        // and keeps that choice.
        if (cameraSyncPending) {

            cameraSyncPending = false

            selectedLocation = googleMap?.cameraPosition?.target
        }

        val reverseLoc: LatLng? =
            selectedLocation ?: liveLocation

        reverseLoc?.let { reverseGeocode(it) }
    }

    private fun onCameraMoveStarted(reason: Int) {
        // API and developer animations are ignored, so only a user gesture can mark a sync.
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            cameraSyncPending = true
            onAddressCleared(null)
        }
    }

    private fun onLocateButtonClick(view: View) {
        // With permission, this drops the user's choice and recentres on the live fix with
        // animation; without it, permission is asked again.
        if (hasLocationPermission())
            requestCameraMove(
                null,
                true
            )
        else
            requestLocationPermission()
    }

    private fun onConfirmClick(view: View) {
        val resultIntent = Intent().apply {
            // The value may be null if no live fix has arrived and nothing was selected.
            putExtra("location", selectedLocation ?: liveLocation)
        }
        requireActivity().setResult(Activity.RESULT_OK, resultIntent)
        requireActivity().finish()
    }

    private fun onLiveLocationChanged(latLng: LatLng?) {
        println(">>> latlng live: " + latLng)

        liveLocation = latLng
        // A live fix moves the camera only while the user has picked nothing, so the next GPS
        // update does not undo a drag.
        if (selectedLocation == null) {
            requestCameraMove(null, false)
        }
    }

    private fun requestCameraMove(
        address: String?,
        animate: Boolean
    ) {
        // Before the first live fix this does nothing; otherwise it clears any selection so the
        // map follows the device again.
        liveLocation?.let { location ->
            selectedLocation = null
            animateToLocation(
                location = location,
                address = address,
                animate = animate
            )
        }
    }

    @SuppressLint("MissingPermission")
    private fun moveToCurrentLocation() {
        // The navigation argument's locations value wins over the live fix, so the map opens on
        // that point when it is given.
        selectedLocation = viewModel.locations ?: liveLocation
        selectedLocation?.let { location ->
            animateToLocation(
                location = location,
                address = null,
                animate = false
            )
        }
    }

    private fun animateToLocation(
        location: LatLng,
        address: String?,
        animate: Boolean
    ) {

        // Until onMapReady has stored a map, this is a no-op.
        googleMap?.apply {

            onAddressCleared(null)

            moveCamera(location, animate) {
                onAddressCleared(address)
            }
        } ?: Unit
    }

    private fun showAddressLines(address: Address) {

        val addressText = (0..address.maxAddressLineIndex)
            .map { address.getAddressLine(it) }
            .joinToString()

        if (addressFilled) {

            requireView().findViewById<TextView>(R.id.address)
                .setText(addressText)
        } else {

            // On early results, a non-empty line argument is shown instead of the geocoded text;
            // an absent or empty one lets the geocoded text through.
            viewModel.line

                ?.takeIf { it.isNotEmpty() }
                ?.also { initial ->

                    requireView().findViewById<TextView>(R.id.address)

                        .setText(initial)
                    addressFilled = true
                }
                ?: run {

                    requireView().findViewById<TextView>(R.id.address)

                        .setText(addressText)
                }
        }
    }

    private fun onAddressCleared(address: String?) {
    }

    @SuppressLint("MissingPermission")
    private fun enableMyLocation() {
        googleMap?.isMyLocationEnabled = true
        // The map's own button is hidden because the location image view does the recentring.
        googleMap?.uiSettings?.isMyLocationButtonEnabled = false
    }

    private fun requestLocationPermission() {
        // When not resumed, nothing is launched, and a prompt comes only on a later locate click.
        if (!isResumed) {
            return
        }

        permissionLauncher.launch(
            android.Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    private fun onPermissionResult(granted: Boolean) {
        if (granted) {
            moveToCurrentLocation()
            enableMyLocation()
        }
    }

    private fun hasLocationPermission(): Boolean =
        ContextCompat.checkSelfPermission(
            requireContext(),
            android.Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

    private fun moveCamera(
        location: LatLng,
        animate: Boolean,
        onDone: () -> Unit
    ) {

        googleMap?.apply {

            takeIf { animate }?.also {

                // The animated path removes all markers and shapes from the map before moving.
                clear()

                animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        location,
                        15f
                    ),
                    object : GoogleMap.CancelableCallback {
                        override fun onFinish() {

                        }

                        override fun onCancel() {

                            onDone()
                        }
                    }
                )
            } ?: run {

                // Inside apply this resolves to GoogleMap.moveCamera, not to this class's
                // three-argument method.
                moveCamera(
                    CameraUpdateFactory
                        .newLatLngZoom(
                            location,
                            15f
                        )
                )

                // The instant path calls onDone right after the jump.
                onDone()
            }
        } ?: Unit
    }

    private fun reverseGeocode(location: LatLng) {
        if (Geocoder.isPresent()) {
            // getFromLocation blocks on I/O, so it runs on the IO dispatcher, scoped to the view
            // lifecycle.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                try {
                    // Asks for at most one result; a null or empty list leaves the shown text
                    // unchanged.
                    val result = geocoder.getFromLocation(
                        location.latitude,
                        location.longitude,
                        1
                    )?.firstOrNull()

                    // Views are touched only on the main thread.
                    withContext(Dispatchers.Main) {
                        result?.also { address ->
                            showAddressLines(address)
                        }
                    }
                } catch (e: Exception) {
                    // Geocoding failures, such as an unavailable service, are only logged and
                    // leave the text as it was.
                    e.printStackTrace()
                }
            }
        }
    }
}
