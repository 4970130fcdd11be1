/*
 * Shows one delivery booking to the driver and moves it through its steps: arriving, starting
 * delivery, completing it, marking it incomplete, returning the item or putting it on hold.
 * observeBooking binds the booking from the view model to the screen. It also stores the booking
 * and its status in the view model, and the confirm click handler later reads them to pick its
 * action. Other steps open separate screens through createShellIntent and result launchers. An OK
 * result from those screens either reloads the booking or closes this screen with
 * finishWithResult. Steps that send a position first ask FusedLocationObserver for the last
 * location.
 */
package com.d2d.driver.ui.deliverydetail

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.ColorStateList
import android.location.Geocoder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.d2d.driver.swagger.models.BookingDto
import com.d2d.driver.swagger.models.BookingStatus
import com.d2d.driver.swagger.models.DeliveryLocationDto
import com.d2d.driver.swagger.models.PaymentMethod
import com.d2d.driver.ui.address.FusedLocationObserver
import com.d2done.driver.R
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.button.MaterialButton
import app.core.ViewIds
import app.core.formatPrice
import app.delivery.DeliveryDetailFragmentArgs
import app.delivery.DeliveryDetailViewModel
import app.util.createShellIntent
import app.util.finishWithResult
import app.util.DateUtils.formatDateTime
import app.util.isNullOrZero
import app.util.DateUtils.isToday
import app.util.navigateToShell
import app.util.showAlertDialog
import app.util.showConfirmDialog
import app.util.showToast
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

/**
 * Holds no booking state of its own: the current booking, its status and the arrival flag all live
 * in the view model, so they are shared between the observer and the click handlers.
 */
class DeliveryDetailFragment : Fragment() {

    /**
     * Supplies bookingNumber, used by every load, action and child screen, and isArrived, the
     * starting value of the view model's arrival flag.
     */
    private val args: DeliveryDetailFragmentArgs by navArgs()
    private val vm by viewModel<DeliveryDetailViewModel>()
    /**
     * Built only on first use, which is when a location is first requested; it uses the
     * application context, and requireActivity throws if the fragment is not attached at that
     * point.
     */
    private val locationObserver by lazy { FusedLocationObserver(requireActivity().applicationContext) }

    /**
     * Assigned in onCreateView, so reading it before the view exists throws for an uninitialized
     * lateinit property.
     */
    lateinit var geocoder: Geocoder

    /**
     * All launchers are registered as field initializers because registerForActivityResult must be
     * called before the fragment is created. After an OK from the edit screen, the driver counts
     * as arrived and the booking is reloaded so the button text and edit link follow.
     */
    private val editDetailLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            vm.isArrived = true
            observeBooking()
        }
        // Runs on any result, including a cancel, undoing the isClickable = false set in the edit
        // link's click handler.
        requireView().findViewById<TextView>(ViewIds.editDetailButton).isClickable = true
    }

    private val completeLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The delivery was completed on the child screen, so this screen closes and hands the
            // result back to its caller.
            finishWithResult()
        }
        // Re-enables the button that was disabled just before launch, whatever the result.
        requireView().findViewById<MaterialButton>(ViewIds.confirmButton).isEnabled = true
    }

    private val incompleteLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // An OK from the incomplete screen means the status changed on the server, so the
            // booking is reloaded instead of closing this screen.
            observeBooking()
        }
        requireView().findViewById<MaterialButton>(ViewIds.incompleteButton).isEnabled = true
    }

    /**
     * Comes after a successful arrival on a booking with a transfer fee: the attachment screen
     * must return OK before editing of the details opens. A cancel leaves the driver on this
     * screen.
     */
    private val attachmentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            launchEditDetails()
        }
    }

    private val paymentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Comes after a successful delivery on a booking with a transfer fee; the caller
            // receives the booking as stored in the view model.
            finishWithResult(bundleOf("booking" to vm.booking))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        geocoder = Geocoder(requireContext())
        return inflater.inflate(R.layout.delivery_detail_fragment, container, false)
    }

    /**
     * The order matters. vm.isArrived must be set before setupToolbar, which picks the navigation
     * icon from it, and before observeBooking, whose button text depends on it. The flag is taken
     * from the arguments again each time the view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vm.isArrived = args.isArrived
        if (args.isArrived) {
            // Opening with isArrived set skips straight to the edit screen without waiting for the
            // booking to load.
            launchEditDetails()
        }

        setupToolbar()
        setupClickListeners()
        observeBooking()
    }

    /**
     * Called from onViewCreated and again after the edit, incomplete and return results, each time
     * observing the LiveData that loadBooking returns. Every emission rebinds the whole screen.
     */
    @SuppressLint("SetTextI18n")
    private fun observeBooking() {
        vm.loadBooking(args.bookingNumber).observe(viewLifecycleOwner) { booking ->
            val isCreatedToday = isToday(booking.createdAt)
            // The date card uses the accent color only for bookings created today and gray
            // otherwise.
            val dateCard = requireView().findViewById<androidx.cardview.widget.CardView>(ViewIds.dateCard)
            dateCard.setCardBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    if (isCreatedToday) R.color.colorAccent else R.color.gray1
                )
            )

            // Stored before any click can happen; the confirm, arrival and delivery handlers read
            // vm.booking, so until the first emission they see null.
            vm.booking = booking

            // A null status is treated as ACCEPTED, both for this color and for the status text
            // below.
            requireView().findViewById<androidx.cardview.widget.CardView>(ViewIds.statusCard)
                .setCardBackgroundColor(
                    resources.getColor(BookingStatus.getColor(booking.status ?: BookingStatus.ACCEPTED.status))
                )

            // Payment attachment
            val attachmentButton = requireView().findViewById<LinearLayout>(ViewIds.attachmentButton)
            // The attachment row is shown only when the booking carries a transfer fee, and
            // tapping it opens that fee read-only.
            attachmentButton.visibility = if (booking.transferedFee != null) View.VISIBLE else View.GONE
            attachmentButton.setOnClickListener {
                findNavController().navigateToShell(
                    requireContext(),
                    R.id.paymentAttachmentFragment,
                    bundleOf("transferedFee" to booking.transferedFee, "isViewOnly" to true)
                )
            }

            Glide.with(requireContext())
                .load(booking.transferedFee?.url)
                .transform(CenterCrop(), RoundedCorners(24))
                .into(requireView().findViewById<ImageView>(ViewIds.attachmentImage))

            Glide.with(requireContext())
                .load(booking.vehicleType?.icon?.url)
                .fitCenter()
                .into(requireView().findViewById<ImageView>(ViewIds.vehicleIcon))

            requireView().findViewById<TextView>(ViewIds.statusText).text =
                getString(BookingStatus.getTranslatedStatus(booking.status ?: BookingStatus.ACCEPTED.status))
            // vm.currentStatus is what the confirm handler switches on, so it must match the
            // status just bound to the button text.
            vm.currentStatus = booking.status

            // The customer-facing number wins when present and bookingNumber is the fallback;
            // either one is shown after a "#".
            requireView().findViewById<TextView>(ViewIds.bookingNumberText).text =
                "#${booking.customerBookingNumber ?: booking.bookingNumber}"
            requireView().findViewById<TextView>(ViewIds.createdAtText).text =
                formatDateTime(booking.createdAt)

            // Any payment method other than PaymentMethod.PAYWAY, including null, is shown with
            // the cash text.
            val isAba = booking.paymentMethod == PaymentMethod.PAYWAY.fromApi
            requireView().findViewById<TextView>(ViewIds.paymentTypeText).text =
                if (isAba) getString(R.string.pay_with_aba_text) else getString(R.string.pay_with_cash_text)
            requireView().findViewById<TextView>(ViewIds.paymentTypeValue).text =
                if (booking.paymentMethod == PaymentMethod.PAYWAY.fromApi) {
                    getString(R.string.pay_with_aba_text)
                } else {
                    getString(R.string.pay_with_cash_text)
                }

            requireView().findViewById<TextView>(ViewIds.bookingLabelText).text = "#${booking.bookingLabel}"
            requireView().findViewById<TextView>(ViewIds.vehicleNameText).text = booking.vehicleType?.name
            requireView().findViewById<TextView>(ViewIds.pickupAddressText).text = booking.pickUp?.addressName ?: "- -"

            // The landmark line collapses when the note is null or empty, so no blank row is left.
            requireView().findViewById<TextView>(ViewIds.landmarkNote).apply {
                visibility = if (booking.pickUp?.landmarkNote.isNullOrEmpty()) View.GONE else View.VISIBLE
                text = booking.pickUp?.landmarkNote
            }

            requireView().findViewById<TextView>(ViewIds.dropoffAddressText).text = booking.dropOff?.addressName ?: "- -"
            requireView().findViewById<TextView>(ViewIds.recipientNameText).text = booking.recipientName ?: "- -"
            requireView().findViewById<TextView>(ViewIds.recipientPhoneText).text = booking.recipientPhone ?: "- -"
            requireView().findViewById<TextView>(ViewIds.itemPriceText).text = booking.itemPrice.formatPrice()
            requireView().findViewById<TextView>(ViewIds.itemWeightText).text = booking.itemWeight ?: "- -"
            requireView().findViewById<TextView>(ViewIds.itemTypeText).text = booking.itemType?.capitalize(Locale.ROOT) ?: "- -"
            requireView().findViewById<TextView>(ViewIds.deliveryNoteText).text = booking.deliveryNote

            // A null or empty delivery note hides both the divider and the note block together.
            val hasNote = !booking.deliveryNote.isNullOrEmpty()
            requireView().findViewById<View>(ViewIds.noteLine).visibility = if (hasNote) View.VISIBLE else View.GONE
            requireView().findViewById<View>(ViewIds.driverNoteLayout).visibility = if (hasNote) View.VISIBLE else View.GONE

            requireView().findViewById<ImageView>(ViewIds.paymentIcon).setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    if (booking.paymentMethod == PaymentMethod.PAYWAY.fromApi)
                        PaymentMethod.PAYWAY.icon
                    else PaymentMethod.COD.icon
                )
            )

            requireView().findViewById<TextView>(ViewIds.paymentLabelText).text =
                if (booking.paymentMethod != PaymentMethod.PAYWAY.fromApi) {
                    getString(R.string.pay_with_cash_text)
                } else {
                    getString(R.string.pay_with_aba_text)
                }

            requireView().findViewById<TextView>(ViewIds.deliveryFeeText).text = booking.deliveryFee.formatPrice()

            // The coupon total takes priority over the voucher total, and each counts only when
            // above zero. With couponTotal 2.0 and voucherTotal 3.0 the row shows the 2.0. With
            // couponTotal null and voucherTotal 1.5 it shows the 1.5.
            val couponVal = when {
                (booking.couponTotal ?: 0.0) > 0.0 -> booking.couponTotal
                (booking.voucherTotal ?: 0.0) > 0.0 -> booking.voucherTotal
                else -> null
            }
            requireView().findViewById<TextView>(ViewIds.couponText).text = "-${couponVal.formatPrice()}"

            // The row hides only when both totals are null or zero, which is exactly the case
            // where couponVal above is null.
            val hideCoupon = isNullOrZero(booking.couponTotal) && isNullOrZero(booking.voucherTotal)
            requireView().findViewById<View>(ViewIds.couponLayout).visibility = if (hideCoupon) View.GONE else View.VISIBLE

            // Only COD bookings show their total here; every other method shows 0.0.
            val showTotal = if (booking.paymentMethod == PaymentMethod.COD.fromApi) booking.total else 0.0
            requireView().findViewById<TextView>(ViewIds.totalText).text = showTotal.formatPrice()

            // A normal booking, or one whose isReturn is null, can always be confirmed. A return
            // booking can be confirmed only once its original booking is COMPLETED.
            val isConfirmActive = if (booking.isReturn != true) true else booking.originalBooking?.status == BookingStatus.COMPLETED.status
            requireView().findViewById<MaterialButton>(ViewIds.confirmButton).apply {
                backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireContext(),
                        if (!isConfirmActive) R.color.gray1 else R.color.colorAccent
                    )
                )
                isEnabled = isConfirmActive
            }

            // The branches are tried in order, so the first one that matches wins. For example,
            // with vm.isArrived true the button reads start_delivery even when the status is
            // DELIVERING. The incomplete button row is changed only in the DELIVERING and
            // INCOMPLETED branches and otherwise keeps its last visibility.
            val buttonText = when {
                vm.isArrived || (booking.driverArrived == true && booking.status == BookingStatus.ACCEPTED.status) ||
                        booking.status == BookingStatus.ONHOLD.status -> {
                    getString(R.string.start_delivery)
                }
                booking.status == BookingStatus.DELIVERING.status -> {
                    requireView().findViewById<View>(ViewIds.incompleteButtonLayout).visibility = View.VISIBLE
                    getString(R.string.completed_delivery)
                }
                booking.status == BookingStatus.INCOMPLETED.status -> {
                    requireView().findViewById<View>(ViewIds.incompleteButtonLayout).visibility = View.GONE
                    getString(R.string.return_item)
                }
                booking.status == BookingStatus.ACCEPTED.status -> {
                    getString(R.string.ive_arrived)
                }
                else -> {
                    // Any other status, such as a completed one, has no next step, so the whole
                    // button bar is hidden and the text is left empty.
                    requireView().findViewById<View>(ViewIds.buttonLayout).visibility = View.GONE
                    ""
                }
            }
            requireView().findViewById<MaterialButton>(ViewIds.confirmButton).text = buttonText

            // The total is used if present, then the delivery fee, then zero. For example, a null
            // total with a deliveryFee of 5.0 gives 5.0.
            val amount = booking.total ?: booking.deliveryFee ?: 0.0
            updatePaymentAmount(booking, amount)

            // Uses the same arrival test as the first button branch but without ONHOLD, so a
            // booking on hold shows start_delivery without the edit link.
            val showEditBtn = vm.isArrived || (booking.driverArrived == true && booking.status == BookingStatus.ACCEPTED.status)
            requireView().findViewById<View>(ViewIds.editDetailButton).visibility = if (showEditBtn) View.VISIBLE else View.GONE
            requireView().findViewById<View>(ViewIds.returnBookingIcon).visibility =
                if (booking.isReturn == true) View.VISIBLE else View.GONE
        }
    }

    private fun setupToolbar() {
        requireView().findViewById<Toolbar>(ViewIds.toolbar).apply {
            // raw drawable id of the toolbar navigation icon
            navigationIcon = if (vm.isArrived) null else ContextCompat.getDrawable(requireContext(), 2131165465)
            setNavigationOnClickListener { requireActivity().onBackPressed() }
        }
    }

    private fun setupClickListeners() {
        // Clickability is switched off until editDetailLauncher returns, so a double tap cannot
        // open two edit screens.
        requireView().findViewById<TextView>(ViewIds.editDetailButton).setOnClickListener {
            requireView().findViewById<TextView>(ViewIds.editDetailButton).isClickable = false
            launchEditDetails()
        }

        requireView().findViewById<MaterialButton>(ViewIds.confirmButton).setOnClickListener {
            // Repeats the test from the first button branch, using the values stored by the last
            // emission, so the click does what the button text says.
            val isArrivalOrOnHold = vm.isArrived || (vm.booking?.driverArrived == true && vm.currentStatus == BookingStatus.ACCEPTED.status) ||
                    vm.currentStatus == BookingStatus.ONHOLD.status

            if (isArrivalOrOnHold) {
                // A return booking cannot start until its original booking is COMPLETED, which
                // matches the gray, disabled state set in observeBooking.
                if (vm.booking?.isReturn == true && vm.booking?.originalBooking?.status != BookingStatus.COMPLETED.status) {
                    showAlertDialog(
                        getString(R.string.return_booking_alert_text),
                        getString(R.string.return_booking_alert_title)
                    )
                    return@setOnClickListener
                }

                // On confirmation the last location is fetched first, and only then is the
                // delivery start sent with it.
                showConfirmDialog(
                    message = getString(R.string.sure_confirm_delivery),
                    title = getString(R.string.confirm_delivery),
                    action = { requestLocation(::updateDeliveryLocation) }
                )
            } else if (vm.currentStatus == BookingStatus.DELIVERING.status) {
                requireView().findViewById<MaterialButton>(ViewIds.confirmButton).isEnabled = false
                completeLauncher.launch(
                    createShellIntent(
                        requireContext(),
                        R.id.completeDeliveryFragment,
                        bundleOf("bookingNumber" to args.bookingNumber)
                    )
                )
            } else if (vm.currentStatus == BookingStatus.INCOMPLETED.status) {
                showConfirmDialog(
                    message = getString(R.string.sure_confirm_return),
                    title = getString(R.string.confirm_return),
                    action = { requestLocation(::returnItem) }
                )
            } else {
                // Reached when the status is ACCEPTED without arrival, or when no booking has
                // loaded yet and the status is still null. The button stays disabled until
                // confirmArrival emits.
                requireView().findViewById<MaterialButton>(ViewIds.confirmButton).isEnabled = false
                vm.confirmArrival(args.bookingNumber).observe(viewLifecycleOwner) { success ->
                    if (success) {
                        // After arrival, a booking with a transfer fee goes through the attachment
                        // screen first, whose OK then opens the edit screen; without a fee the
                        // edit screen opens at once.
                        if (vm.booking?.transferedFee != null) {
                            attachmentLauncher.launch(
                                createShellIntent(
                                    requireContext(),
                                    R.id.paymentAttachmentFragment,
                                    bundleOf("transferedFee" to vm.booking?.transferedFee)
                                )
                            )
                        } else {
                            launchEditDetails()
                        }
                    }
                    // Re-enabled on every emission, whether it reports success or failure.
                    requireView().findViewById<MaterialButton>(ViewIds.confirmButton).isEnabled = true
                }
            }
        }

        requireView().findViewById<MaterialButton>(ViewIds.incompleteButton).setOnClickListener {
            requireView().findViewById<MaterialButton>(ViewIds.incompleteButton).isEnabled = false
            incompleteLauncher.launch(
                createShellIntent(
                    requireContext(),
                    R.id.incompleteDeliveryFragment,
                    bundleOf("bookingNumber" to args.bookingNumber)
                )
            )
        }

        // Both hold buttons lead to the same confirm-and-hold flow.
        requireView().findViewById<MaterialButton>(ViewIds.holdButton).setOnClickListener { holdDelivery() }
        requireView().findViewById<MaterialButton>(ViewIds.holdButtonSecondary).setOnClickListener { holdDelivery() }
    }

    /**
     * The hold request runs only after the driver confirms. Any message the server sends back is
     * toasted whether or not the hold worked, but the screen closes only on success.
     */
    private fun holdDelivery() {
        showConfirmDialog(
            message = getString(R.string.sure_hold_delivery),
            title = getString(R.string.hold_delivery),
            action = {
                vm.holdDelivery(args.bookingNumber).observe(viewLifecycleOwner) { pair ->
                    val (isSuccess, message) = pair
                    message?.let { showToast(it) }
                    if (isSuccess) finishWithResult()
                }
            }
        )
    }

    /**
     * Each launch of the edit screen ends in the editDetailLauncher callback, which marks the
     * driver as arrived on OK.
     */
    private fun launchEditDetails() {
        editDetailLauncher.launch(
            createShellIntent(
                requireContext(),
                R.id.editDeliveryDetailFragment,
                bundleOf("bookingNumber" to args.bookingNumber)
            )
        )
    }

    private fun requestLocation(callback: (LatLng) -> Unit) {
        // The callback is attached as an observer on the view lifecycle, and the location is
        // requested after it. It replaces any earlier observer and goes on the first emission,
        // so the callback runs just once.
        locationObserver.requestLastLocation(viewLifecycleOwner, callback)
    }

    /**
     * The delivery start is sent with the device's coordinates. When it succeeds, a booking with a
     * transfer fee goes on to the attachment screen and closes only after that returns OK;
     * otherwise this screen closes at once with the booking.
     */
    private fun updateDeliveryLocation(latLng: LatLng) {
        vm.deliverAt(args.bookingNumber, DeliveryLocationDto(longitude = latLng.longitude, latitude = latLng.latitude))
            .observe(viewLifecycleOwner) { (success, _) ->
                if (success) {
                    if (vm.booking?.transferedFee != null) {
                        paymentLauncher.launch(
                            createShellIntent(
                                requireContext(),
                                R.id.paymentAttachmentFragment,
                                bundleOf("transferedFee" to vm.booking?.transferedFee)
                            )
                        )
                    } else {
                        finishWithResult(bundleOf("booking" to vm.booking))
                    }
                }
                requireView().findViewById<MaterialButton>(ViewIds.confirmButton).isEnabled = true
            }
    }

    /**
     * On success the item-returned toast is shown and the booking is reloaded, which moves the
     * button text on from return_item.
     */
    private fun returnItem(latLng: LatLng) {
        vm.returnItem(args.bookingNumber, DeliveryLocationDto(longitude = latLng.longitude, latitude = latLng.latitude))
            .observe(viewLifecycleOwner) { success ->
                if (success) {
                    showToast(getString(R.string.item_returned))
                    observeBooking()
                }
                requireView().findViewById<MaterialButton>(ViewIds.confirmButton).isEnabled = true
            }
    }

    /**
     * The amount shown depends on the payment method. The PAYWAY method always shows a fixed zero
     * string. Any other method multiplies the fee by the payment setting's value; for example, a
     * fee of 2.5 and a value of 4000 give 10000.0 before formatting.
     */
    private fun updatePaymentAmount(booking: BookingDto, fee: Double) {
        if (booking.paymentMethod == PaymentMethod.PAYWAY.fromApi) {
            requireView().findViewById<TextView>(ViewIds.paymentAmount).text = "0 ៛"
        } else {
            // The amount updates each time paymentSetting emits, using the fee captured at bind
            // time.
            vm.paymentSetting.observe(viewLifecycleOwner) { setting ->
                requireView().findViewById<TextView>(ViewIds.paymentAmount).text =
                    (fee * setting.value.toDouble()).formatPrice(true)
            }
        }
    }
}
