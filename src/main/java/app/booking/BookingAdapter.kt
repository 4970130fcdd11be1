/*
 * Binds each booking row of a diff-based list and reports row clicks. The base adapter gets the
 * row layout, a no-op item action and a diff callback. bindItem decides whether the row shows a
 * date header, then bindBooking fills the card. Clicks pass a shared debounce timestamp before
 * viewItemAction gets the booking held in the row's tag.
 */
package app.booking

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.common.BaseDiffListAdapter
import app.core.AppHelpers
import app.util.DateUtils
import app.util.NumberUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.d2d.driver.swagger.models.BookingDto
import com.d2d.driver.swagger.models.BookingStatus
import com.d2d.driver.swagger.models.PaymentMethod
import com.d2done.driver.R

class BookingAdapter(
    private val viewItemAction: (item: BookingDto) -> Unit
) : BaseDiffListAdapter<BookingDto, BookingDto>(
    R.layout.booking_item,
    EmptyItemAction,
    diffCallback
) {

    companion object {
        /**
         * Rows match on equal ids and count as unchanged only when the whole objects are equal, so
         * a booking that keeps its id but changes fields is the same item with new content.
         */
        private val diffCallback = BaseDiffListAdapter.DiffCallback2(
            ItemIdComparator,
            ItemContentComparator
        )
    }

    /**
     * Starts at construction time, so a click within the timeout of creating the adapter is
     * dropped too.
     */
    private var lastClickTime = System.currentTimeMillis()
    private fun debounceClick(action: () -> Unit) {
        val now = System.currentTimeMillis()
        // Only accepted clicks move the timestamp. If the timeout were 500 ms, then after a click
        // accepted at t=1000 a click at t=1300 is dropped and one at t=1600 is accepted.
        if (now - lastClickTime < AppHelpers.getTimeoutMillis()) return
        lastClickTime = now
        action()
    }

    /**
     * The view argument is unused: the booking comes from the receiver's tag, and the cast throws
     * if that tag is not a BookingDto.
     */
    private fun View.onItemClicked(view: View) = debounceClick {
        viewItemAction(this.tag as BookingDto)
    }

    private object EmptyItemAction : (BookingDto) -> Unit {
        override fun invoke(item: BookingDto) = Unit
    }

    private object ItemIdComparator : (BookingDto, BookingDto) -> Boolean {
        override fun invoke(old: BookingDto, new: BookingDto) = (old.id == new.id)
    }

    private object ItemContentComparator : (BookingDto, BookingDto) -> Boolean {
        override fun invoke(old: BookingDto, new: BookingDto) = (old == new)
    }

    /**
     * Glide target with a fixed 90 by 90 request size that draws the icon at the left of the
     * vehicle type label.
     */
    private class BookingIconTarget(private val view: View) : CustomTarget<Drawable>(90, 90) {
        /**
         * Puts Glide's placeholder, or nothing when it is null, into the same slot, so a recycled
         * row does not keep an earlier icon.
         */
        override fun onLoadCleared(drawable: Drawable?) {
            view.findViewById<TextView>(R.id.vehicleTypeName).setCompoundDrawablesWithIntrinsicBounds(
                drawable,
                null,
                null,
                null
            )
        }

        override fun onResourceReady(res: Drawable, transition: Transition<in Drawable>?) {
            view.findViewById<TextView>(R.id.vehicleTypeName)
                .setCompoundDrawablesWithIntrinsicBounds(res, null, null, null)
        }
    }

    private fun bindBooking(view: View, dto: BookingDto) {

        val isToday = DateUtils.isToday(dto.createdAt)
        view.findViewById<CardView>(R.id.booking_card).setCardBackgroundColor(
            ContextCompat.getColor(view.context, if (isToday) R.color.colorAccent else R.color.gray1)
        )
        view.findViewById<TextView>(R.id.bookingLabel).text = "#${dto.bookingLabel}"

        val returnIcon = view.findViewById<ImageView>(R.id.return_booking_icon)
        returnIcon.setVisibility( if (dto.isReturn == true) View.VISIBLE else View.GONE )

        // Keeps one target per row view under the vehicleTypeName tag key; reusing it lets Glide
        // replace that row's earlier request instead of a stale load landing on a recycled row.
        val iconTarget = (view.getTag(R.id.vehicleTypeName) as? BookingIconTarget)
            ?: BookingIconTarget(view).also { view.setTag(R.id.vehicleTypeName, it) }
        Glide.with(view.context).load(dto.vehicleType?.icon?.url).fitCenter().into(iconTarget)

        view.findViewById<TextView>(R.id.vehicleTypeName).text = dto.vehicleType?.name ?: "--"

        view.findViewById<TextView>(R.id.recipient_phone).text = dto.recipientPhone

        // A null status falls back to ACCEPTED for both the label and the status card colour.
        view.findViewById<TextView>(R.id.status_text).text =
            view.context.getString(
                BookingStatus.getTranslatedStatus(
                    dto.status ?: BookingStatus.ACCEPTED.status
                )
            )

        view.findViewById<CardView>(R.id.status_card)
            .setCardBackgroundColor(view.resources.getColor(BookingStatus.getColor(dto.status ?: BookingStatus.ACCEPTED.status)))

        val addressText = view.findViewById<TextView>(R.id.address_text)
        addressText.text = dto.dropOff?.addressName

        view.findViewById<TextView>(R.id.item_price_text).text =
            AppHelpers.formatPrice(dto.itemPrice)
        view.findViewById<TextView>(R.id.total_text).text =
            AppHelpers.formatPrice(dto.total)

        // Any other payment method, null included, is labelled COD.
        view.findViewById<TextView>(R.id.payment_method_text).text =
            if (dto.paymentMethod == PaymentMethod.PAYWAY.fromApi) "ABA PAY:" else "COD:"
    }

    override fun attachClickListener(itemView: View) {

        itemView.findViewById<ConstraintLayout>(R.id.booking_item)
            .setOnClickListener { view ->
                itemView.onItemClicked(view)
            }
    }

    @SuppressLint("SetTextI18n")
    override fun bindItem(holder: BaseDiffListAdapter.DiffViewHolder<BookingDto>, item: BookingDto) {
        // pos is one-based, so pos - 1 > 0 below means the row is not the first.
        val pos = holder.absoluteAdapterPosition + 1

        val prv = getItem(NumberUtils.decrementIfPositive(holder.absoluteAdapterPosition))

        val dateText = DateUtils.formatDate(prv?.createdAt)
        val iv = holder.itemView

        // The date header is shown only when the day differs from the previous item's
        if (DateUtils.formatDate(item.createdAt) == dateText && pos - 1 > 0) {
            // Both dates format the same and the row is not first, so row 3 hides its header when
            // rows 2 and 3 share a day.
            iv.findViewById<TextView>(R.id.date).setVisibility(View.GONE)
        } else {
            // The first row always shows its header, since pos - 1 is 0 there.
            iv.findViewById<TextView>(R.id.date).setVisibility(View.VISIBLE)
            iv.findViewById<TextView>(R.id.date).text =
                DateUtils.formatRelativeDate(item.createdAt, holder.itemView.context)
        }

        bindBooking(iv, item)
    }
}
