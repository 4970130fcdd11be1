/*
 * Lets a driver pick why a delivery could not be completed and submit that reason with the
 * device's last known location. Reasons come from ReasonViewModel's LiveData into a ReasonAdapter.
 * Selecting one stores it in reason and enables the submit button. Submitting asks for
 * confirmation, requests a location fix and posts a ReasonDto for the booking number from the
 * navigation arguments. The fragment finishes with a result once the call reports success.
 */
package com.d2d.driver.ui.deliverydetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import app.delivery.IncompleteDeliveryFragmentArgs
import app.delivery.ReasonAdapter
import delivery.ReasonViewModel
import app.util.finishWithResult
import app.util.showAlertDialog
import com.d2d.driver.swagger.models.ReasonDto
import com.d2d.driver.ui.address.FusedLocationObserver
import com.d2done.driver.R
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.button.MaterialButton
import org.koin.androidx.viewmodel.ext.android.viewModel

class IncompleteDeliveryFragment: Fragment() {
	private val reasonViewModel by viewModel<ReasonViewModel>()
	private val navArgs by navArgs<IncompleteDeliveryFragmentArgs>()
	
	/**
	 * Lazy because requireActivity only works once the fragment is attached; the observer is given
	 * the application context, not the activity.
	 */
	private val locationObserver by lazy {
		FusedLocationObserver(requireActivity().applicationContext)
	}
	
	/**
	 * Last reason picked in the list, null until a selection; it is read when the dialog's
	 * positive action runs.
	 */
	private var reason: String? = null
	
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	) =
		inflater.inflate(R.layout.incomplete_delivery_fragment, container, false)
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupToolbar()
		setupReasons()
		setupSubmitButton()
	}
	
	/**
	 * The callback ignores its second argument and looks up the submit button on every tap, so the
	 * fragment's view must exist when a reason is selected.
	 */
	private val reasonAdapter by lazy { ReasonAdapter(onReasonSelected = { selected, _ ->
		reason = selected
		
		requireView().findViewById<MaterialButton>(ViewIds.btnSubmit)
			.isEnabled = reason != null
	}) }
	
	private fun setupReasons() {
		val reasons = requireView().findViewById<RecyclerView>(ViewIds.rcReasons)
		val adapter = reasonAdapter
		
		// Null reasons become empty strings, so the adapter always receives non-null text.
		reasonViewModel.reasons.observe(viewLifecycleOwner) { r ->
			adapter.submitItems(r.map { it ?: "" })
		}
		
		reasons.adapter = adapter
	}
	
	private fun setupToolbar() {
		requireView().findViewById<Toolbar>(ViewIds.toolbar)
			.setNavigationOnClickListener {
				requireActivity().onBackPressed()
			}
	}
	
	private fun setupSubmitButton() {
		requireView().findViewById<MaterialButton>(ViewIds.btnSubmit)
			.setOnClickListener {
				val submitReason = getString(R.string.submit_reason)
				val sureSubmitReason = getString(R.string.sure_submit_reason)
				
				showAlertDialog(
					title = submitReason,
					message = sureSubmitReason,
					positive = {
						requestLocation {
							// If no reason was picked, the literal Others is sent instead.
							submitReason(it, reason ?: "Others")
						}
					}
				)
			}
	}
	
	private fun requestLocation(listener: (LatLng) -> Unit) {
		// Each submit confirmation replaces any earlier observer, and the observer goes once it
		// has given a location, so each listener is called once.
		// The request comes after the observer is attached, so the fix it delivers is seen by the
		// listener.
		locationObserver.requestLastLocation(viewLifecycleOwner, listener)
	}
	
	private fun submitReason(latLong: LatLng, reason: String?) {
		val dto = ReasonDto(latLong.longitude, latLong.latitude, reason)
		
		// Each submission observes a new LiveData; only a true first value finishes the screen,
		// otherwise it stays open.
		reasonViewModel.reason(navArgs.bookingNumber, dto).observe(viewLifecycleOwner) {
			if (it.first)
				finishWithResult()
		}
	}
}
