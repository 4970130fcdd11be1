/*
 * Lets the driver pick a delivery location on a Google map and hands it back to the calling
 * activity. The map is set up only if GPS is on. Once the map is ready, location permission is
 * asked for; granting it moves the camera to the saved or live position. After that, camera
 * gestures, search results and live updates change `userLatLng` and `liveLatLng`, and each time
 * the camera goes idle the target is reverse-geocoded into the address line. Confirming checks
 * availability through `deliveryApi` and, on success, finishes the activity with the chosen point
 * and address line as the result.
 */
package com.d2d.driver.ui.deliverydetail

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.delivery.DeliveryApi
import app.delivery.DeliveryMapFragmentArgs
import app.util.ShellNavigator
import app.util.showAlertDialog
import app.util.showInfoDialog
import com.d2d.driver.swagger.models.DeliveryLocationDto
import com.d2d.driver.ui.address.FusedLocationObserver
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
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows the driver's live location on a map and returns the picked delivery location.
 */
class DeliveryMapFragment : Fragment() {

    /**
     * Navigation arguments; `locations` gives a saved starting point and `line` a preloaded
     * address text.
     */
    private val locationViewModel: DeliveryMapFragmentArgs by navArgs()

    private val deliveryApi: DeliveryApi by viewModel()

    /**
     * Lazy because `requireContext()` only works once the fragment is attached.
     */
    private val locationObserver: FusedLocationObserver by lazy {
        FusedLocationObserver(requireContext())
    }

    /**
     * Null until `onMapReady`; `moveCamera` and `moveToLocation` return early while it is null.
     */
    private var map: GoogleMap? = null

    private var cameraMovedByUser = false

    /**
     * Point chosen by gesture, search or saved location; while non-null, live updates leave the
     * camera alone and confirm prefers it over `liveLatLng`.
     */
    private var userLatLng: LatLng? = null

    // current location of driver
    private var liveLatLng: LatLng? = null

    /**
     * Set only by a search result, so the next camera idle skips reverse geocoding and keeps the
     * search's address name; `onCameraIdle` clears it each time.
     */
    private var returnLocation: LatLng? = null

    /**
     * Mirrors the address text view so confirm can return it as the "line" extra.
     */
    private var addressText: String? = null

    /**
     * Makes the preloaded `line` replace the geocoded address only the first time an address is
     * shown.
     */
    private var addressShown  = false

    private lateinit var geocoder: Geocoder

    /**
     * Registered as a field initializer because activity-result launchers must be registered
     * before the fragment is created.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onPermissionResult(isGranted)
        }

    private val hasFineLocationPermission: Boolean
        get() = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * When GPS is off, the dialog's action leaves the screen, so the map and buttons are never set
     * up.
     */
    private fun ensureGpsEnabled(onEnabled: () -> Unit) {
        val locationManager =
            requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val isGpsEnabled =
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

        if (!isGpsEnabled) {
            showAlertDialog("Please enable your location to continue with this operation", "Location Disable") {
                requireActivity().onBackPressed()

            }
        } else {
            onEnabled()
        }
    }

    private val searchLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleSearchResult(result)
        }

    /**
     * Both branches zoom to level 15; `onFinished` runs after an animation finishes but not if it
     * is cancelled.
     */
    private fun moveCamera(
        lng: LatLng,
        animate: Boolean,
        onFinished: () -> Unit
    ) {
        val m = map ?: return

        if (animate) {
            // Clear any previous animation
            m.stopAnimation()

            m.animateCamera(
                CameraUpdateFactory.newLatLngZoom(lng, 15f),
                object : GoogleMap.CancelableCallback {
                    override fun onFinish() = onFinished()
                    override fun onCancel() {}
                }
            )
        } else {
            m.moveCamera(
                CameraUpdateFactory.newLatLngZoom(lng, 15f)
            )
            onFinished()
        }
    }

    private fun handleSearchResult(result: ActivityResult) {
        // Only a RESULT_OK result carrying a `DeliveryLocationDto` under "data" is used; anything
        // else is ignored.
        if (result.resultCode != Activity.RESULT_OK) return

        val location =
            result.data
                ?.extras
                ?.get("data") as? DeliveryLocationDto
                ?: return

        // Missing coordinates fall back to 0.0, e.g. a null latitude with longitude 10.5 gives
        // LatLng(0.0, 10.5).
        val lng = LatLng(
            location.latitude ?: 0.0,
            location.longitude ?: 0.0
        )
        returnLocation = lng
        userLatLng = lng

        moveToLocation(
            lng = lng,
            address = location.addressName,
            recreateCamera = true
        )
    }

    private fun requestLocationPermission() {
        // Skipped when the fragment is not resumed, so no permission dialog is launched from a
        // background state.
        if (!isResumed) return
        permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    private fun onPermissionResult(isGranted: Boolean) {
        // A denied permission does nothing; the locate button asks again later.
        if (isGranted) {
            moveToSavedLocation()
            enableMyLocation()
        }
    }

    private fun setAddressText(text: String?) {
        requireView().findViewById<TextView>(R.id.tv_address_line).text = text
        addressText = text
    }

    private fun setupMap() {
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment
        mapFragment?.getMapAsync { onMapReady(it) }

        // Ties the observer to this fragment's lifecycle, while its live data is observed with the
        // view lifecycle.
        lifecycle.addObserver(locationObserver)

        locationObserver.getLocationLiveData().observe(viewLifecycleOwner) { latLng ->
            onLiveLocationChanged(latLng)
        }
    }

    private fun onMapReady(googleMap: GoogleMap) {
        println(">>> map ready")
        map = googleMap

        // Listeners are set before the permission request so that the camera moves triggered by a
        // grant are tracked.
        googleMap.setOnCameraIdleListener { onCameraIdle() }

        map?.setOnCameraMoveStartedListener { reason ->
            onCameraMoveReason(reason)
        }

        requestLocationPermission()
    }

    private fun onCameraMoveReason(reason: Int) {
        // Only gesture moves count as a user choice; moves started by code or the API leave the
        // flag unset.
        if (reason ==
            GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE
        ) {
            cameraMovedByUser = true
        }
    }

    private fun onCameraIdle() {
        if (cameraMovedByUser) {
            cameraMovedByUser = false
            // The idle camera target after a drag becomes the chosen point.
            userLatLng = map?.cameraPosition?.target
        }

        val location = userLatLng ?: liveLatLng
        // Uses the chosen point if set, otherwise the live one; nothing is geocoded when both are
        // null.
        location?.let { loc->
            if(returnLocation==null){
                reverseGeocode(loc)
            }
        }
        returnLocation = null
    }

    private fun onLiveLocationChanged(location: LatLng) {
        println(">>> latlng live: $location")
        liveLatLng = location
        // The camera follows the driver only until a point has been chosen; the move is not
        // animated.
        if (userLatLng == null) {
            moveToLiveLocation(recreateCamera = false)
        }
    }

    private fun setupToolbar() {
        requireView().findViewById<MaterialToolbar>(R.id.topAppBar).apply {
            setNavigationOnClickListener { onNavigationClick(it) }
            inflateMenu(R.menu.map_search)
            setOnMenuItemClickListener { onMenuItemClick(it) }
        }
    }

    private fun onNavigationClick(view: View) {
        requireActivity().onBackPressed()
    }

    private fun onMenuItemClick(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_search_address) {
            // The search screen's answer comes back through `searchLauncher` into
            // `handleSearchResult`.
            searchLauncher.launch(ShellNavigator.createShellIntent(requireContext(), R.id.mapSearchFragment))
            true
        } else false
    }

    private fun setupButtons() {
        requireView().findViewById<ImageView>(R.id.btn_locate_me)
            .setOnClickListener { onLocateClick(it) }

        requireView().findViewById<MaterialButton>(R.id.btn_confirm_location)
            .setOnClickListener { onConfirmClick(it) }
    }

    private fun onLocateClick(view: View) {
        // With permission the camera animates back to the live location; without it the permission
        // request runs again.
        if (hasFineLocationPermission) {
            moveToLiveLocation()
        } else {
            requestLocationPermission()
        }
    }

    private fun onConfirmClick(view: View) {
        // Coordinates stay null when no location is known yet; they are still sent to the
        // availability check.
        val location = userLatLng ?: liveLatLng

        val dto = DeliveryLocationDto(
            longitude = location?.longitude,
            latitude = location?.latitude
        )

        deliveryApi.checkAvailability(dto).observe(viewLifecycleOwner)
        { onAvailabilityResult(it) }
    }

    private fun onAvailabilityResult(available: Boolean) {
        if (available) {
            // The result carries the chosen or live point under "location" and the shown address
            // under "line".
            requireActivity().setResult(
                Activity.RESULT_OK,
                Intent().apply {
                    putExtra("location", userLatLng ?: liveLatLng)
                    putExtra("line", addressText)
                }
            )
            requireActivity().finish()
        } else {
            val title = getString(R.string.unavailable_service)
            val text = getString(R.string.service_has_not_reach_location)
            showInfoDialog(text, title)
        }
    }

    private fun moveToLiveLocation(
        address: String? = null,
        recreateCamera: Boolean = true
    ) {
        // Does nothing before the first live fix. Clearing `userLatLng` lets later live updates
        // move the camera again.
        val live = liveLatLng ?: return
        userLatLng = null
        moveToLocation(
            lng = live,
            address = address,
            recreateCamera = recreateCamera
        )
    }

    private fun moveToSavedLocation() {
        // A saved point from the arguments takes priority over the live one and is pinned as
        // `userLatLng`, so later live updates do not move the camera.
        val saved = locationViewModel.locations
        val location = saved ?: liveLatLng
        userLatLng = location
        location?.let {
            moveToLocation(
                lng = it,
                address = null,
                recreateCamera = false
            )
        }
    }

    private fun moveToLocation(
        lng: LatLng,
        address: String?,
        recreateCamera: Boolean
    ) {
        map ?: return
        // The address is cleared first and set again only when the camera finishes; with a null
        // address the idle geocode fills it.
        setAddressText(null)

        moveCamera(
            lng = lng,
            animate = recreateCamera
        ) {
            setAddressText(address)
        }
    }


    private fun showAddressLines(address: Address) {
        val lines = (0..address.maxAddressLineIndex)
            .map { index ->
                address.getAddressLine(index)
            }

        val preloadedAddress = locationViewModel.line
        // The first address shown is the preloaded `line` when it is not empty; later ones use the
        // geocoded lines.
        if(!addressShown && preloadedAddress.isNullOrEmpty().not()){
            setAddressText(preloadedAddress)
            addressShown  = true
        }else{
            setAddressText(lines.joinToString())
        }
    }

    /**
     * Called only from `onPermissionResult` after a grant. The built-in button is hidden because
     * `btn_locate_me` does the same job.
     */
    @SuppressLint("MissingPermission")
    private fun enableMyLocation() {
        map?.isMyLocationEnabled = true
        map?.uiSettings?.isMyLocationButtonEnabled = false
    }

    private fun reverseGeocode(location: LatLng) {
        // Devices without a geocoder backend simply keep the current address text.
        if (!Geocoder.isPresent()) return
        // Runs in the view's lifecycle scope, so the lookup is cancelled when the view is
        // destroyed; it asks for a single result.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val address =
                    geocoder.getFromLocation(
                        location.latitude,
                        location.longitude,
                        1
                    )?.getOrNull(0)

                // View updates must go back to the main thread.
                withContext(Dispatchers.Main) {
                    address?.let { showAddressLines(it) }
                }
            }
            catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Created here, before the map can become ready, since `reverseGeocode` only runs after
        // camera idle.
        geocoder = Geocoder(requireContext())
        return inflater.inflate(R.layout.address_map_fragment, container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar is set up before the GPS check, so the back navigation works even when the
        // map is not.
        setupToolbar()
        ensureGpsEnabled {
            setupMap()
            setupButtons()
        }
    }
}
