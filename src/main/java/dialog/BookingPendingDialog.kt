/*
 * Shows a dialog for a list of pending bookings and hands back all their booking numbers when the
 * driver accepts. The list and callback are stored first through create or setBookings.
 * onCreateDialog then inflates the layout and switches between a single-booking detail view and a
 * multi-booking count view. It fills the view from the first booking and wires the accept button,
 * which invokes the callback with true and the collected numbers before dismissing.
 */
package dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import app.core.AppHelpers
import app.core.ViewIds
import com.d2d.driver.swagger.models.BookingDto
import com.d2d.driver.swagger.models.BookingNumbersDto
import com.d2done.driver.R
import com.google.android.material.button.MaterialButton

/**
 * Shows one or more pending bookings and reports acceptance of all their booking numbers at once.
 * Bookings and the callback live only in fields set before showing, so a recreated instance has
 * neither and closes.
 */
class BookingPendingDialog : AppCompatDialogFragment() {
    /**
     * Must hold at least one booking when the dialog is built, because the addresses, price and
     * icon all read bookings.first(), which throws on an empty list.
     */
    private var bookings: List<BookingDto> = listOf()
    /**
     * Uninitialised until setBookings runs, so tapping accept before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onAccept: (Boolean, BookingNumbersDto) -> Unit

    /**
     * With one booking, the drop-off details, progress image, payment block and both divider lines
     * show and the count is hidden. With several, only the count remains: three bookings show "3"
     * and hide the per-booking details.
     */
    private fun updateLayoutVisibility(view: View, isSingleBooking: Boolean) {
        view.findViewById<ConstraintLayout>(ViewIds.dropoff_details_layout).visibility =
            if (isSingleBooking) View.VISIBLE else View.GONE
        view.findViewById<ImageView>(ViewIds.progress_img).visibility =
            if (isSingleBooking) View.VISIBLE else View.GONE
        view.findViewById<LinearLayout>(ViewIds.payment_layout).visibility =
            if (isSingleBooking) View.VISIBLE else View.GONE
        view.findViewById<TextView>(ViewIds.booking_amount).visibility =
            if (isSingleBooking) View.GONE else View.VISIBLE
        view.findViewById<View>(ViewIds.line_1).visibility =
            if (isSingleBooking) View.VISIBLE else View.GONE
        view.findViewById<View>(ViewIds.line_2).visibility =
            if (isSingleBooking) View.VISIBLE else View.GONE
    }

    /**
     * Always reports true together with every number gathered in onCreateDialog, then closes the
     * dialog.
     */
    private fun onAcceptClick(bookingNumbers: List<String>, view: View) {
        onAccept(true, BookingNumbersDto(bookingNumbers))
        dismiss()
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(requireContext())
        val layout = inflater.inflate(R.layout.booking_pending_dialog, null)
        val builder = AlertDialog.Builder(requireContext(), R.style.CustomDialog)
        builder.setView(layout)
        // A sheet restored after a rotation closes; its activity opens a new one for what is still pending.
        if (savedInstanceState != null) return builder.create().also { dismiss() }

        // Bookings without a number are dropped, so two bookings with one null number yield a DTO
        // holding a single number.
        val bookingNumbers = bookings.mapNotNull { it.bookingNumber }

        val isSingleBooking = bookings.size <= 1
        updateLayoutVisibility(layout, isSingleBooking)

        // These fields come from the first booking even in the multi-booking view, and a missing
        // address shows the "- -" placeholder.
        layout.findViewById<TextView>(ViewIds.pickup_address).text =
            bookings.first().pickUp?.addressName ?: "- -"

        layout.findViewById<TextView>(ViewIds.dropoff_address).text =
            bookings.first().dropOff?.addressName ?: "- -"

        layout.findViewById<TextView>(ViewIds.sub_total).text =
            AppHelpers.formatPrice(bookings.first().subTotal)

        layout.findViewById<TextView>(ViewIds.booking_amount).text = bookings.size.toString()

        Glide.with(this.requireContext())
            .load(bookings.first().vehicleType?.icon?.url)
            .fitCenter()
            .into(layout.findViewById<ImageView>(ViewIds.vehicle_icon))

        layout.findViewById<MaterialButton>(ViewIds.accept_button).setOnClickListener {
            onAcceptClick(bookingNumbers, it)
        }

        builder.setCancelable(false)
        return builder.create()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.attributes?.apply {
                // Dims what lies behind the dialog to 70 percent, and assigning the attributes
                // back to the window is what applies the change.
                dimAmount = 0.7f
                window.attributes = this
            }
        }
    }

    /**
     * The values are read only once, when onCreateDialog builds the view, so calling this after
     * that has no visible effect.
     */
    fun setBookings(
        bookings: List<BookingDto>, acceptBookings: (Boolean, BookingNumbersDto) -> Unit
    ) {
        this.bookings = bookings
        onAccept = acceptBookings
    }

    companion object {
        fun create(
            bookings: List<BookingDto>, acceptBookings: (Boolean, BookingNumbersDto) -> Unit
        ) = BookingPendingDialog().apply {
            setBookings(bookings, acceptBookings)
        }
    }
}
