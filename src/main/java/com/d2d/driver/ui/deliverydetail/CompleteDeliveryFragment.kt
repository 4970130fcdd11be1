/*
 * Runs the final payment screen for one delivery. It loads the booking named by the navigation
 * argument and shows the item price, a struck-through original price when a new one was logged,
 * the total, and the total converted with an exchange-rate setting. Confirming opens a dialog,
 * then reads the device's last location and sends it with the booking number to complete the
 * delivery. The view model keeps the item price that getTotalPrice reads, so setItemPrice runs
 * before any total is shown.
 */
package com.d2d.driver.ui.deliverydetail

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.d2d.driver.swagger.models.DeliveryLocationDto
import com.d2d.driver.ui.address.FusedLocationObserver
import com.d2done.driver.R
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.button.MaterialButton
import app.core.AppHelpers
import app.core.ViewIds
import app.delivery.CompleteDeliveryFragmentArgs
import delivery.CompleteDeliveryViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import repo.PageRepo
import app.util.finishWithResult
import app.util.showConfirmDialog

class CompleteDeliveryFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.complete_delivery_fragment, container, false)
    }

    private val viewModel: CompleteDeliveryViewModel by viewModel()

    /**
     * The setup calls use requireView, so they can only run here, once the view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        loadBookingData()
        setupConfirmButton()
    }

    /**
     * The arguments are read from the fragment's bundle on first access, so args is only valid
     * after the fragment has its arguments.
     */
    private val argsLazy = navArgs<CompleteDeliveryFragmentArgs>()
    private val args get() = argsLazy.value

    private fun loadBookingData() {
        // Hide the new price until the booking is loaded
        requireView().findViewById<View>(ViewIds.new_price).isVisible = false

        viewModel.getBooking(args.bookingNumber).observe(viewLifecycleOwner) {
            val bookingDto = it

            // Use the booking's item price if it differs from the logged price, else the logged price
            val itemTotal = if (bookingDto.logs?.newItemPrice ?: bookingDto.logs?.itemPrice ?: 0.0 != bookingDto.itemPrice ?: 0.0) {
                bookingDto.itemPrice ?: 0.0
            } else {
                bookingDto.logs?.newItemPrice ?: bookingDto.logs?.itemPrice ?: 0.0
            }

            viewModel.setItemPrice(itemTotal)

            // Display the original item price, struck through, if newItemPrice is present
            requireView().findViewById<TextView>(ViewIds.old_price).text = AppHelpers.formatPrice(bookingDto.logs?.itemPrice)
            requireView().findViewById<TextView>(ViewIds.old_price).paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            // A null logged itemPrice is not equal to 0.0, so it still counts as having an
            // original price whenever newItemPrice is set.
            val hasOriginalPrice = bookingDto.logs?.newItemPrice != null && (bookingDto.logs?.itemPrice != 0.0)
            requireView().findViewById<View>(ViewIds.old_price).isVisible = hasOriginalPrice
            requireView().findViewById<View>(ViewIds.to).isVisible = hasOriginalPrice

            // Display total price
            requireView().findViewById<TextView>(ViewIds.new_price).text = AppHelpers.formatPrice(viewModel.getTotalPrice())
            requireView().findViewById<View>(ViewIds.new_price).isVisible = true

            viewModel.getSetting(PageRepo.getExchangeRateKey()).observe(viewLifecycleOwner) {
                val settingDto = it
                requireView().findViewById<TextView>(ViewIds.price_in_riel).text = getString(R.string.dollars_to_riels, AppHelpers.formatPrice(viewModel.getTotalPrice() * settingDto.value.toDouble(), true))
                requireView().findViewById<TextView>(ViewIds.exchange_rate_value).text = getString(R.string.exchange_rate, AppHelpers.formatPrice(settingDto.value.toDouble(), true))
                requireView().findViewById<View>(ViewIds.price_in_riel).isVisible = true
                requireView().findViewById<View>(ViewIds.exchange_rate_value).isVisible = true
            }

            // Hide progress bar and show content
            requireView().findViewById<View>(ViewIds.progress_bar).isVisible = false
            requireView().findViewById<View>(ViewIds.main_layout).isVisible = true
        }
    }

    private fun setupToolbar() {
        requireView().findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener { goBack(it) }
    }

    private fun goBack(v: View) {
        requireActivity().onBackPressed()
    }

    private fun setupConfirmButton() {
        requireView().findViewById<MaterialButton>(ViewIds.confirm_button).setOnClickListener {
            showConfirmDialog(it)
        }
    }

    private fun showConfirmDialog(v: View) {
        val title = getString(R.string.confirm_payment)
        val message = getString(R.string.sure_confirm_payment)
        // The location is only requested after the user accepts the dialog, so cancelling sends
        // nothing.
        showConfirmDialog(message, title = title, action = {
            requestLocation() {
                viewModel.completeDelivery(
                    args.bookingNumber,
                    DeliveryLocationDto(latitude = it.latitude, longitude = it.longitude)
                ).observe(viewLifecycleOwner) {
                    // The screen closes only when the first value of the result is true. Either
                    // way the confirm button is enabled again.
                    if (it.first) {
                        finishWithResult()
                    }
                    requireView().findViewById<MaterialButton>(ViewIds.confirm_button).isEnabled = true
                }
            }
        })
    }

    /**
     * The observer is lazy because requireActivity cannot be called while the fragment is being
     * constructed.
     */
    private val locationObserver by lazy { FusedLocationObserver(requireActivity().applicationContext) }
    private fun requestLocation(onLocationReceived: (LatLng) -> Unit) {
        // Old observers are removed first, so repeated confirms do not stack callbacks that would
        // each complete the delivery. The observer is attached before requestLastLocation so that
        // the emitted location is caught.
        locationObserver.getLocationLiveData().removeObservers(viewLifecycleOwner)
        locationObserver.getLocationLiveData().observe(viewLifecycleOwner) { onLocationReceived(it) }
        locationObserver.requestLastLocation()
    }
}
