/*
 * Lets the user create or edit a saved address by panning a Google Map, reverse-geocoding the
 * camera centre into an address line that is shown on screen and copied into the view model.
 * Start-up wires listeners, requests the map asynchronously, then observes device location and
 * view-model LiveData; once the map is ready, fine-location permission is asked and, if granted,
 * the camera jumps to the edited address or the current position. Home/work toggles and each
 * geocode result recompute whether saving is allowed from state kept in the view model. Saving
 * calls update when navigation arguments carry an address and create otherwise, then reacts to the
 * returned LiveData.
 */
package com.d2d.driver.ui.address

import address.AddressEditFragmentArgs
import address.AddressViewModel
import android.Manifest
import android.annotation.SuppressLint
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.core.ViewIds
import app.util.hideKeyboard
import com.d2d.driver.common.CheckableImageView
import com.d2d.driver.swagger.models.AddressDto
import com.d2d.driver.swagger.models.CreateUpdateAddressDto
import com.d2d.driver.swagger.models.LatLngDto
import com.d2done.driver.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class AddressEditFragment : Fragment() {

    private val viewModel: AddressViewModel by viewModel()
    private val args: AddressEditFragmentArgs by navArgs()
    private var map: GoogleMap? = null

    /**
     * Acts as a once-only flag: after it is set, by the first location fix or by
     * showInitialLocation, later location updates stop moving the camera.
     */
    private var lastLatLng: LatLng? = null
    /**
     * Latest device position from locationObserver, used by showInitialLocation when there is no
     * address coordinate.
     */
    private var currentLocation: LatLng? = null

    /**
     * Lazy because requireContext only works once the fragment is attached.
     */
    private val geocoder by lazy { Geocoder(requireContext()) }
    private val locationObserver by lazy { FusedLocationObserver(requireActivity().applicationContext) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.address_edit_fragment, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // View lookups in setupListeners work here because the fragment's view is already set when
        // onViewCreated runs.
        setupListeners()
        initMap()
        observeViewModel()

        // Only the edit case hands the navigation-argument address to the view model; creating a
        // new address skips this.
        args.address?.let {
            viewModel.saveAddress(it)
        }

        view.findViewById<ProgressBar>(ViewIds.progressBar).visibility = View.GONE
    }

    /* -------------------- MAP -------------------- */

    private fun initMap() {

        val mapFragment =
            childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment

        // The callback runs later, once the map is ready, so the permission request is made inside
        // it; that way showInitialLocation and enableMyLocation find map non-null instead of
        // returning early.
        mapFragment.getMapAsync { googleMap ->

            map = googleMap

            // Fires after any camera move, user pan or programmatic, so every settled centre point
            // is reverse-geocoded.
            googleMap?.setOnCameraIdleListener {
                map?.cameraPosition?.target?.let {
                    findAddressLineFromLocation(it)
                }
            }

            map?.setOnCameraMoveStartedListener { }

            requestLocationPermission()
        }
    }

    private fun observeViewModel() {

        this.lifecycle.addObserver(locationObserver)

        locationObserver.getLocationLiveData().observe(viewLifecycleOwner) { latLng ->

            println(">>> latlng live: $latLng")

            currentLocation = latLng

            // Centres the camera without animation on the first fix only, unless
            // showInitialLocation has already filled lastLatLng.
            if (lastLatLng == null) {
                moveToLocation(latLng!!, false)
                lastLatLng = latLng
            }
        }

        viewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            showMessage(message)
        }

        viewModel.editAddress.observe(viewLifecycleOwner) {
            bindAddress(it)
        }

        viewModel.getSaveEnabled().observe(viewLifecycleOwner) {
            setSaveEnabled(it)
        }
    }

    private fun bindAddress(address: AddressDto) {

        view?.findViewById<TextView>(ViewIds.addressText)?.text = address.name

        viewModel.locationDto = address.googleMapData

        // The coordinate comes from the navigation arguments, not the bound address; a missing lat
        // or lng becomes 0.0, e.g. lat=null, lng=10.5 gives LatLng(0.0, 10.5).
        args.address?.googleMapData?.coordinate?.let {
            viewModel.location = LatLng(it.lat ?: 0.0, it.lng ?: 0.0)
        }
    }

    /* -------------------- LISTENERS -------------------- */

    private fun setupListeners() {

        view?.findViewById<Toolbar>(ViewIds.toolbar)
            ?.setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }

        view?.findViewById<CheckableImageView>(ViewIds.homeButton)?.setOnClickListener {
            onHomeSelected()
        }

        view?.findViewById<CheckableImageView>(ViewIds.workButton)?.setOnClickListener {
            onWorkSelected()
        }

        view?.findViewById<MaterialButton>(ViewIds.saveButton)?.setOnClickListener {
            onSaveClick()
        }
    }

    private fun onHomeSelected() {

        view?.findViewById<CheckableImageView>(ViewIds.homeButton)?.isChecked = true

        // Home has just been set checked, so work always ends up unchecked; the same pattern in
        // onWorkSelected always unchecks home.
        view?.findViewById<CheckableImageView>(ViewIds.workButton)?.isChecked =
            !(view?.findViewById<CheckableImageView>(ViewIds.homeButton)?.isChecked ?: false)

        viewModel.setAddressType("home")

        refreshSaveState()
    }

    private fun onWorkSelected() {

        view?.findViewById<CheckableImageView>(ViewIds.workButton)?.isChecked = true

        view?.findViewById<CheckableImageView>(ViewIds.homeButton)?.isChecked =
            !(view?.findViewById<CheckableImageView>(ViewIds.workButton)?.isChecked ?: false)

        viewModel.setAddressType("work")

        refreshSaveState()
    }

    private fun onSaveClick() {

        val address = view?.findViewById<TextView>(ViewIds.addressText)?.text.toString()

        val name = viewModel.getAddressType()

        // Disabled until onSaveResult runs, which blocks repeat taps while the request is pending.
        view?.findViewById<MaterialButton>(ViewIds.saveButton)?.isEnabled = false
        hideKeyboard()

        val createUpdateAddressDto = CreateUpdateAddressDto(
            address,
            name,
            args.address?.googleMapData ?: viewModel.locationDto
        )

        val request =
            if (args.address != null) {
                viewModel.updateAddress(args.address!!.id, createUpdateAddressDto)
            } else {
                viewModel.createAddress(createUpdateAddressDto)
            }

        // Each click observes the new LiveData returned by that request.
        request.observe(viewLifecycleOwner) { result ->
            onSaveResult(result)
        }
    }

    /* -------------------- VALIDATION -------------------- */

    private fun isFormValid(): Boolean {
        // Saving needs both a geocoded address and a chosen type; both live in the view model.
        return viewModel.address != null && viewModel.getAddressType() != null
    }

    /* -------------------- CAMERA -------------------- */

    private fun moveCamera(latLng: LatLng, animate: Boolean = true, onFinished: () -> Unit = {}) {

        // A no-op until getMapAsync has delivered the map.
        val googleMap = map ?: return

        if (animate) {

            // Cancelling a running animation calls its empty onCancel, so that animation's
            // onFinished action is dropped.
            googleMap.stopAnimation()  // cancel existing animation

            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 15f)

            googleMap.animateCamera(
                cameraUpdate,
                object : GoogleMap.CancelableCallback {

                    override fun onCancel() {
                        // animation cancelled
                    }

                    override fun onFinish() {
                        onFinished()
                    }
                }
            )

        } else {

            // Same zoom level 15 as the animated path; here onFinished runs right away because
            // moveCamera is immediate.
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 15f)

            googleMap.moveCamera(cameraUpdate)
            onFinished()
        }
    }

    /* -------------------- UI HELPERS -------------------- */

    private fun showMessage(message: String?) {
        message?.let {
            Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show()
        }
    }

    private fun onSaveResult(result: Pair<Boolean, String?>) {

        view?.findViewById<MaterialButton>(ViewIds.saveButton)?.isEnabled = true

        // The first value is the success flag; the second is an optional error text.
        val (success, error) = result

        if (success) {

            Toast.makeText(
                requireContext(),
                getString(R.string.success_address_saved),
                Toast.LENGTH_SHORT
            ).show()

            requireActivity().onBackPressed()

        } else {

            // Shows the error with its first letter capitalised in the default locale; a null
            // error gives a toast with no text.
            Toast.makeText(
                requireContext(),
                error?.capitalize(Locale.getDefault()),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /* -------------------- LOCATION PERMISSION -------------------- */

    @SuppressLint("MissingPermission")
    private val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted ->

            if (granted) {
                // Without permission neither branch runs, so the camera and the my-location layer
                // stay as they are.
                showInitialLocation()
                enableMyLocation()
            }
        }

    private fun requestLocationPermission() {
        permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    private fun showInitialLocation() {

        // The edited address's coordinate wins over the device position, with null parts
        // defaulting to 0.0.
        val addressLatLng = args.address?.googleMapData?.coordinate?.let {
            LatLng(it.lat ?: 0.0, it.lng ?: 0.0)
        } ?: currentLocation

        // Assigned before the null check, so when both sources are null, lastLatLng stays null and
        // the first location fix can still move the camera.
        lastLatLng = addressLatLng

        if (addressLatLng == null) return

        moveToLocation(addressLatLng, false)
    }

    private fun moveToLocation(latLng: LatLng, animate: Boolean) {

        if (map == null) return

        moveCamera(latLng, animate)
    }

    /* -------------------- MAP ACTIONS -------------------- */

    @SuppressLint("MissingPermission")
    private fun enableMyLocation() {
        map?.isMyLocationEnabled = true
    }

    /* -------------------- REVERSE GEOCODE -------------------- */

    private fun findAddressLineFromLocation(latLng: LatLng) {

        // Without a geocoding backend nothing changes, not even viewModel.location.
        if (!Geocoder.isPresent()) return

        viewModel.location = latLng

        // getFromLocation blocks, so it runs on the IO dispatcher with one result at most; using
        // the view's lifecycle scope cancels the work when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val address: Address? = geocoder.getFromLocation(
                    latLng.latitude,
                    latLng.longitude,
                    1
                )?.firstOrNull()

                // View and view-model updates go back to the main thread; a lookup with no match
                // leaves the current text untouched.
                launch(Dispatchers.Main) {
                    address?.let { applyAddress(it) }
                }

            } catch (e: Exception) {
                // Failures are only printed, so the previous address text and save state remain.
                e.printStackTrace()
            }
        }
    }

    private fun applyAddress(address: Address) {

        // Set even when locationDto is null, so the form can become valid without the map data
        // below being filled in.
        viewModel.address = address

        viewModel.locationDto?.subLocality = address.subLocality
        viewModel.locationDto?.locality = address.locality
        viewModel.locationDto?.country = address.countryName

        // The coordinate comes from viewModel.location, which findAddressLineFromLocation set to
        // the camera target before geocoding.
        viewModel.locationDto?.coordinate = LatLngDto(
            viewModel.location?.latitude,
            viewModel.location?.longitude
        )

        var data = mutableListOf<String>()

        // The index range is inclusive, and a maxAddressLineIndex of -1 gives no lines; lines "A"
        // and "B" join as "A, B" using joinToString's default separator.
        for (index in 0..address.maxAddressLineIndex) {
            data.add(
                address.getAddressLine(index)
            )
        }

        viewModel.locationDto?.line = data.joinToString()

        view?.findViewById<TextView>(ViewIds.addressText)?.text = viewModel.locationDto?.line

        Log.d(">>>", ">>> line: ${viewModel.locationDto?.line}")

        refreshSaveState()
    }

    /* -------------------- STATE -------------------- */

    private fun setSaveEnabled(enabled: Boolean) {
        view?.findViewById<MaterialButton>(ViewIds.saveButton)?.isEnabled =
            enabled
    }

    private fun refreshSaveState() {
        // Sets the LiveData value directly, which must be done on the main thread; its observer
        // then calls setSaveEnabled.
        viewModel.getSaveEnabled().value = isFormValid()
    }
}
