/*
 * Loads a booking into an edit form, lets the user change its drop-off, recipient, fee, item type,
 * weight and note, and sends the changes through the shared delivery view model. Once the view
 * exists, the booking is observed and bound into the form, and the drop-off and fee fields stay
 * locked when they already hold coordinates or a non-zero price. A new drop-off comes back from a
 * map screen launched for a result, and when that screen returns no address line the coordinates
 * are reverse geocoded off the main thread. Every edit path recomputes whether the save button is
 * enabled, and saving builds an update object from the field texts and observes the update's
 * result.
 */
package com.d2d.driver.ui.deliverydetail

import android.app.Activity
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.common.ListBottomSheet
import app.core.AppHelpers
import app.core.ViewIds
import delivery.DeliveryViewModel
import app.delivery.EditDeliveryDetailFragmentArgs
import app.util.createShellIntent
import app.util.finishWithResult
import app.util.showToast
import com.d2d.driver.swagger.models.BookingDto
import com.d2d.driver.swagger.models.ItemType
import com.d2d.driver.swagger.models.UpdateBookingDto
import com.d2done.driver.R
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditDeliveryDetailFragment : Fragment() {
    private val deliveryViewModel: DeliveryViewModel by viewModel()
    private val navArgs: EditDeliveryDetailFragmentArgs by navArgs()
    /**
     * One timestamp is shared by the location picker, item type and weight entry points, so a
     * click accepted on any of them blocks all three until the timeout passes. It starts at the
     * creation time, so clicks that come within the timeout of that moment are ignored as well.
     */
    private var lastClickTime = System.currentTimeMillis()
    /**
     * Set in onCreateView from the application context and read only by
     * findAddressLineFromLocation, which can run only after the view exists.
     */
    private lateinit var geocoder: Geocoder

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the fragment is started; every result goes to onLocationResult.
     */
    private val locationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onLocationResult(it)
    }

    private fun observeBooking() {
        // Each emission rebinds the whole form, so it replaces any text already typed in the bound
        // fields.
        deliveryViewModel.getBooking(navArgs.bookingNumber).observe(viewLifecycleOwner) {
            bindBooking(it)
        }
    }

    /**
     * Copies the pickup, the booking and the drop-off into the view model, because the location
     * picker and submitUpdate later read the drop-off from there rather than from the booking.
     */
    private fun bindBooking(booking: BookingDto) {
        deliveryViewModel.pickUp = booking.pickUp
        deliveryViewModel.booking = booking
        requireView().findViewById<TextView>(ViewIds.pickup_text).text = booking.pickUp?.addressName
        deliveryViewModel.dropoffLocation = booking.dropOff
        requireView().findViewById<TextInputEditText>(ViewIds.address_edit).apply {
            setText(booking.dropOff?.addressName)
            // The address can be edited only while the drop-off has neither coordinate, so a
            // drop-off with a latitude of 10.7 and a longitude of 106.6 makes the field read-only.
            isEnabled = booking.dropOff?.latitude == null && booking.dropOff?.longitude == null
        }
        requireView().findViewById<TextInputEditText>(ViewIds.name_edit).setText(booking.recipientName)
        requireView().findViewById<TextInputEditText>(ViewIds.phone_edit).setText(booking.recipientPhone)
        requireView().findViewById<TextInputEditText>(ViewIds.fee_edit).apply {
            setText(booking.itemPrice?.toString())
            // Editable only when no price is set or the price is exactly 0.0; a price of 12.5
            // shows "12.5" and locks the field.
            isEnabled = booking.itemPrice == null || booking.itemPrice == 0.0
        }
        // Only the first character is title-cased, using the default locale: "document" becomes
        // "Document", while "Parcel" stays unchanged.
        val itemType = booking.itemType
            ?.replaceFirstChar { char ->
                if (char.isLowerCase()) char.titlecase(Locale.getDefault()) else char.toString()
            }
        requireView().findViewById<TextInputEditText>(ViewIds.item_type_edit).setText(itemType)
        requireView().findViewById<TextInputEditText>(ViewIds.weight_edit).setText(booking.itemWeight)
        requireView().findViewById<TextInputEditText>(ViewIds.note_edit).setText(booking.deliveryNote)
        requireView().findViewById<TextView>(ViewIds.coupon_text).text = AppHelpers.formatAmount(booking.couponTotal)
        // A null coupon total counts as 0.0, so the coupon row is shown only when the total is
        // strictly positive.
        requireView().findViewById<View>(ViewIds.coupon_layout).isVisible = (booking.couponTotal ?: 0.0) > 0.0
        // Sets the starting state of the save button from the freshly bound texts.
        requireView().findViewById<MaterialButton>(ViewIds.save_button).isEnabled = isFormValid()
    }

    private fun setupToolbar() = requireView().findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener(::navigateBack)

    private fun navigateBack(v: View) = requireActivity().onBackPressed()

    /**
     * Only the typed fields (name, phone and fee) get text watchers. Address, item type and weight
     * are filled by picker callbacks, and those callbacks recompute validity themselves.
     */
    private fun setupListeners() {
        requireView().apply {
            findViewById<MaterialButton>(ViewIds.save_button).setOnClickListener { onSubmitClicked(it) }
            findViewById<TextView>(ViewIds.name_edit)
                .addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(s: Editable?) {
                        findViewById<MaterialButton>(ViewIds.save_button).isEnabled = isFormValid()
                    }
                })
            findViewById<TextView>(ViewIds.phone_edit)
                .addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(s: Editable?) {
                        findViewById<MaterialButton>(ViewIds.save_button).isEnabled = isFormValid()
                    }
                })
            findViewById<TextView>(ViewIds.fee_edit).addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    findViewById<MaterialButton>(ViewIds.save_button).isEnabled = isFormValid()
                }
            })

            findViewById<TextInputEditText>(ViewIds.address_edit).setOnClickListener { openLocationPicker(it) }
            findViewById<TextInputEditText>(ViewIds.item_type_edit).setOnClickListener { openItemTypeDialog(it) }
            findViewById<TextInputEditText>(ViewIds.weight_edit).setOnClickListener { openWeightDialog(it) }
        }
    }

    private fun onSubmitClicked(v: View) = submitUpdate()

    private fun openLocationPicker(v: View) = throttleClick {
        // Uses the drop-off's own coordinates when its latitude is set. Otherwise it falls back to
        // the last location stored in the view model, which may itself be null.
        val locationBundle = deliveryViewModel.dropoffLocation?.let { dropOffLocation ->
            dropOffLocation.latitude?.let { latitude ->
                LatLng(latitude, dropOffLocation.longitude!!)
            }
        } ?: deliveryViewModel.latLng
        // Passes the current position under "locations" and the current address text under "line".
        // The result is read back under "location" and "line" in onLocationResult.
        locationLauncher.launch(
            createShellIntent(
                requireContext(), R.id.deliveryMapFragment, bundleOf(
                    "locations" to locationBundle,
                    "line" to requireView().findViewById<TextInputEditText>(ViewIds.address_edit).text.toString(),
                )
            )
        )
    }

    private fun openItemTypeDialog(v: View) {
        val now = System.currentTimeMillis()
        // This is the same throttle as throttleClick, written inline, and it updates the shared
        // timestamp in the same way.
        if (now - lastClickTime < AppHelpers.getTimeoutMillis()) return
        lastClickTime = now
        val dialog = ListBottomSheet(
            requireView().findViewById<TextInputEditText>(ViewIds.item_type_edit).text.toString(),
            "Type of items",
            itemTypes = ItemType.values().toList()
        ) {
            // After a pick, the chosen text replaces the field and the button state is recomputed,
            // because this field has no text watcher.
            requireView().findViewById<TextInputEditText>(ViewIds.item_type_edit).setText(it)
            requireView().findViewById<MaterialButton>(ViewIds.save_button).isEnabled = isFormValid()
        }
        dialog.show(parentFragmentManager, "item_type_dialog")
    }

    private fun openWeightDialog(v: View) {
        val now = System.currentTimeMillis()
        if (now - lastClickTime < AppHelpers.getTimeoutMillis()) return
        lastClickTime = now
        val bottomSheetDialog = ListBottomSheet(
            requireView().findViewById<TextInputEditText>(ViewIds.weight_edit).text.toString(),
            "Weight",
            listOf(
                "< 5kg",
                "< 10kg",
                "< 20kg",
                "< 50kg"
            )
        )
        {
            requireView().findViewById<TextInputEditText>(ViewIds.weight_edit).setText(it)
            requireView().findViewById<MaterialButton>(ViewIds.save_button).isEnabled = isFormValid()
        }
        bottomSheetDialog.show(parentFragmentManager, "item_weight_dialog")
    }

    private fun onLocationResult(result: ActivityResult) = result.run {
        // A cancelled or failed pick leaves the stored location and the form unchanged.
        if (resultCode == Activity.RESULT_OK) {
            val latLng = data?.getParcelableExtra<LatLng>("location")
            val addressLine = data?.getStringExtra("line")
            if (latLng != null) {
                deliveryViewModel.latLng = latLng
                // The new coordinates are written into the existing drop-off object. If no
                // drop-off is set, they are kept only in the view model's latLng.
                deliveryViewModel.dropoffLocation?.latitude = deliveryViewModel.latLng?.latitude
                deliveryViewModel.dropoffLocation?.longitude = deliveryViewModel.latLng?.longitude
                // A line returned by the map screen is used directly, and reverse geocoding
                // happens only when none comes back.
                if (addressLine != null)
                    updateAddressLine(addressLine)
                else
                    findAddressLineFromLocation(latLng)
            } else showToast("latlng is null")
        }
    }

    private fun updateAddressLine(addressLine: String) {
        // The drop-off's address name is the source of truth, and the field shows that value after
        // the write. If the drop-off is null, this clears the field, and the form then counts as
        // invalid.
        deliveryViewModel.dropoffLocation?.addressName = addressLine
        requireView().findViewById<TextInputEditText>(ViewIds.address_edit).setText(deliveryViewModel.dropoffLocation?.addressName)
        requireView().findViewById<MaterialButton>(ViewIds.save_button).isEnabled = isFormValid()
    }

    // Ignores clicks that come sooner than the timeout after the last accepted one
    private fun throttleClick(action: () -> Unit) {
        // For example, with a timeout of 1000 ms, a click 400 ms after the last accepted one
        // returns early and leaves the timestamp as it was.
        val now = System.currentTimeMillis()
        if (now - lastClickTime < AppHelpers.getTimeoutMillis()) return
        lastClickTime = now
        action()
    }

    private fun findAddressLineFromLocation(latLng: LatLng) {
        // case if the device doesn't have Google Service
        if (!Geocoder.isPresent()) return
        // The work runs on the IO dispatcher because the geocoder lookup blocks. The view
        // lifecycle scope cancels it if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                // Asks for at most one result and takes the first one, or null when the list is
                // empty or null.
                val address: Address? = geocoder.getFromLocation(
                    latLng.latitude, latLng.longitude, 1
                )?.getOrNull(0)
                // Goes back to the main dispatcher because updateAddressLine touches views. When
                // no address is found, nothing changes.
                launch(Dispatchers.Main) {
                    address?.let {
                        // Joins every address line with the default ", " separator; lines "12 Main
                        // St" and "District 1" give "12 Main St, District 1".
                        val line = (0..it.maxAddressLineIndex).map { idx ->
                            it.getAddressLine(idx)
                        }.joinToString()
                        updateAddressLine(line)
                    }
                }
            } catch (e: Exception) {
                // A failed lookup is only printed, and the address field keeps its old text.
                e.printStackTrace()
            }
        }
    }

    /**
     * The save button is enabled only when all six required fields hold non-empty text. The note
     * is optional and is not checked.
     */
    private fun isFormValid() =
        listOf(
            ViewIds.address_edit,
            ViewIds.name_edit,
            ViewIds.phone_edit,
            ViewIds.fee_edit,
            ViewIds.item_type_edit,
            ViewIds.weight_edit
        ).map { requireView().findViewById<TextInputEditText>(it).text.toString() }
            .all(String::isNotEmpty)

    private fun submitUpdate() {
        requireView().apply {
            val recipientName = findViewById<TextInputEditText>(ViewIds.name_edit).text.toString()
            val recipientPhone = findViewById<TextInputEditText>(ViewIds.phone_edit).text.toString()
            // The fee text is parsed as a Double. The form check guarantees only that it is
            // non-empty, so text that is no number stops the save with a message.
            val itemPrice = findViewById<TextInputEditText>(ViewIds.fee_edit).text.toString().toDoubleOrNull()
                ?: return showToast("Invalid fee")
            val itemType = findViewById<TextInputEditText>(ViewIds.item_type_edit).text.toString()

            val itemWeight = findViewById<TextInputEditText>(ViewIds.weight_edit).text.toString()
            val note = findViewById<TextInputEditText>(ViewIds.note_edit).text.toString()
            // The drop-off is taken from the view model rather than the address field, so it
            // carries the coordinates and address name written by onLocationResult and
            // updateAddressLine.
            val dept = UpdateBookingDto(
                deliveryNote = note,
                dropOff = deliveryViewModel.dropoffLocation,
                recipientName = recipientName,
                recipientPhone = recipientPhone,
                itemWeight = itemWeight,
                itemPrice = itemPrice,
                itemType = itemType
            )
            // Each submit observes the result of its own call, and each result is handled by
            // onUpdateResult.
            deliveryViewModel.updateBooking(navArgs.bookingNumber, dept)
                .observe(viewLifecycleOwner) {
                    onUpdateResult(it)
                }
        }
    }

    /**
     * Any message is shown whether the update succeeded or not. The screen finishes with a result
     * only when the flag is true.
     */
    private fun onUpdateResult(result: Pair<Boolean, String?>) = result.run {
        second?.let { message ->
            showToast(message)
        }
        if (first) finishWithResult()
        // Runs after every result, so after a failure the user can edit and save again.
        requireView().findViewById<MaterialButton>(ViewIds.save_button).isEnabled = true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Consumes back presses while this screen is attached
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {}
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Created before the layout is inflated, so the lateinit geocoder is set before any
        // listener that reaches findAddressLineFromLocation can exist.
        geocoder = Geocoder(requireActivity().applicationContext)
        return inflater.inflate(R.layout.edit_delivery_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These run in onViewCreated because each one calls requireView, which works only after
        // onCreateView has returned the layout.
        setupToolbar()
        setupListeners()
        observeBooking()
    }
}
