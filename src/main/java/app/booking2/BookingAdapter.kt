/*
 * Binds each BookingDto to a row card, setting text, colors, icons and visibility from the
 * booking's status, payment method and return-link flags. The three constructor callbacks and two
 * map intents are reached only through click listeners that bindItem attaches. Each of those
 * clicks passes through invokeThrottled, which shares one lastClickTime across every row and every
 * button. Rows are diffed by id for identity and by equality for content. Glide loads the vehicle
 * icon into a per-view PickUpIconTarget kept in a view tag, and loads the transferred-fee image
 * straight into its ImageView.
 */
package app.booking2

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.common.BaseDiffListAdapter
import app.core.AppHelpers
import app.core.ViewIds
import app.util.DateUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.d2d.driver.swagger.models.BookingDto
import com.d2d.driver.swagger.models.BookingStatus
import com.d2d.driver.swagger.models.PaymentMethod
import com.d2done.driver.R

/**
 * action runs from the main action button, mapAction from map_btn, and detailAction from both the
 * detail button and the linked-booking button.
 */
class BookingAdapter(
        private val action: (item: BookingDto) -> Unit,
        private val mapAction: (item: BookingDto) -> Unit,
        private val detailAction: (item: BookingDto) -> Unit
) : BaseDiffListAdapter<BookingDto, BookingDto>(R.layout.on_going_booking_item, { }, DIFF_CALLBACK) {

    companion object {
        /**
         * The first lambda decides whether two entries are the same booking by id. The second
         * decides whether its content changed, using equals, so any field difference triggers a
         * rebind.
         */
        private val DIFF_CALLBACK = BaseDiffListAdapter.DiffCallback2<BookingDto>(
                { oldItem: BookingDto, newItem: BookingDto -> oldItem.id == newItem.id },
                { oldItem: BookingDto, newItem: BookingDto -> oldItem == newItem },
        )
    }

    // The view argument is not read; the adapter argument is the instance that bindItem passes as
    // this.
    private fun openBookingDetail(adapter: BookingAdapter, item: BookingDto, view: View) {
        adapter.invokeThrottled {
            adapter.detailAction(item)
        }
    }

    private fun performBookingAction(adapter: BookingAdapter, item: BookingDto, view: View) {
        adapter.invokeThrottled {
            adapter.action(item)
        }
    }

    // One timestamp serves all rows and buttons, so a click on one row blocks clicks on any other
    // row within the interval. It starts at construction time, so clicks arriving within the
    // interval after the adapter is created are also dropped.
    private var lastClickTime: Long = System.currentTimeMillis()

    // Drops clicks that come in faster than the configured interval.
    private fun invokeThrottled(action: () -> Unit) {
        val now = System.currentTimeMillis()
        // For example, if the timeout were 500 and the last accepted click was at 1000, a click at
        // 1300 is dropped (300 < 500). A click at 1600 then runs and moves lastClickTime to 1600.
        // Dropped clicks never update the timestamp.
        if(now - lastClickTime < AppHelpers.getTimeoutMillis()) return
        lastClickTime = now

        action.invoke()
    }

    private fun openPickUpMap(adapter: BookingAdapter, item: BookingDto, itemView: View, view: View) {
        adapter.invokeThrottled {
            // A missing pickUp or coordinate becomes 0.0, so the URI can read daddr=0.0,0.0 rather
            // than failing. The intent is started with the row view's context.
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://maps.google.com/maps?daddr=" + (item.pickUp?.latitude ?: 0.0) + "," + (item.pickUp?.longitude ?: 0.0))
            )
            ContextCompat.startActivity(itemView.context, intent, null)
        }
    }

    private fun openPickUpMapOnRoute(adapter: BookingAdapter, item: BookingDto, itemView: View, view: View) {
        adapter.invokeThrottled {
            // This is the same intent as openPickUpMap, except that the destination is the
            // drop-off point.
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://maps.google.com/maps?daddr=" + (item.dropOff?.latitude ?: 0.0) + "," + (item.dropOff?.longitude ?: 0.0))
            )
            ContextCompat.startActivity(itemView.context, intent, null)
        }
    }

    private fun openLinkedBooking(
            adapter: BookingAdapter,
            item: BookingDto,
            view: View
    ) {
        adapter.invokeThrottled {
            // Entered when hasReturn is true and either link is set; the branch opens
            // returnBooking, or originalBooking when no return booking is present.
            if (item.hasReturn == true && (item.returnBooking != null || item.originalBooking != null)) {
                adapter.detailAction(item.returnBooking ?: item.originalBooking!!)
            } else {
                // Reached when hasReturn is not true, or when both links are null. In that case
                // originalBooking must be non-null, because !! throws otherwise.
                adapter.detailAction(item.originalBooking!!)
            }
        }
    }

    private fun openBookingOnMap(
            adapter: BookingAdapter,
            item: BookingDto,
            view: View
    ) {
        adapter.invokeThrottled {
            adapter.mapAction(item)
        }
    }

    override fun bindItem(holder: BaseDiffListAdapter.DiffViewHolder<BookingDto>, item: BookingDto) {
        val itemView = holder.itemView

        // Bookings created today get the accent card color; all others get gray1.
        val isNewBooking = DateUtils.isToday(item.createdAt)

        itemView.findViewById<CardView>(ViewIds.booking_card).setCardBackgroundColor(
            ContextCompat.getColor(
                itemView.context,
                if(isNewBooking) R.color.colorAccent
                else R.color.gray1
            )
        )

        // The target is cached in a tag keyed by the vehicle_type_label id, so a rebind reuses the
        // same target and Glide replaces that target's earlier request rather than stacking loads
        // on a recycled view.
        val iconTarget = (itemView.getTag(ViewIds.vehicle_type_label) as? PickUpIconTarget)
            ?: PickUpIconTarget(itemView).also { itemView.setTag(ViewIds.vehicle_type_label, it) }
        Glide.with(itemView.context).load(item.vehicleType?.icon?.url).fitCenter().into(iconTarget)
        // CenterCrop runs before RoundedCorners(24), so the corners are rounded on the
        // already-cropped bitmap.
        Glide.with(itemView.context).load(item.transferedFee?.url).transform(CenterCrop(), RoundedCorners(24)).into(itemView.findViewById<ImageView>(ViewIds.transfered_fee_image))

        itemView.findViewById<TextView>(ViewIds.vehicle_type_label).text = item.vehicleType?.name ?: "--"
        itemView.findViewById<TextView>(ViewIds.booking_label).text = "#${item.bookingLabel}"
        // A null status is translated as if it were ACCEPTED.
        itemView.findViewById<TextView>(ViewIds.status_label).text = itemView.context.getString(BookingStatus.getTranslatedStatus(item.status ?: BookingStatus.ACCEPTED.status))
        itemView.findViewById<TextView>(ViewIds.pick_up_address).text = item.pickUp?.addressName ?: "--"
        itemView.findViewById<TextView>(ViewIds.drop_off_address).text = item.dropOff?.addressName ?: "--"

        // The listener is set only for ACCEPTED and cleared for any other status, so a recycled
        // view does not keep a listener bound to an earlier item.
        if (item.status == BookingStatus.ACCEPTED.status)
            itemView.findViewById<ConstraintLayout>(ViewIds.pick_up_layout).setOnClickListener {
                openPickUpMap(this, item, itemView, it)
            }
        else
            itemView.findViewById<ConstraintLayout>(ViewIds.pick_up_layout).setOnClickListener(null)

        // Same as above: only DELIVERING or ONHOLD get a listener, and other statuses clear any
        // earlier one.
        if (item.status == BookingStatus.DELIVERING.status || item.status == BookingStatus.ONHOLD.status)
            itemView.findViewById<ConstraintLayout>(ViewIds.on_route_layout).setOnClickListener {
                openPickUpMapOnRoute(this, item, itemView, it)
            }
        else
            itemView.findViewById<ConstraintLayout>(ViewIds.on_route_layout).setOnClickListener(null)

        // The payment card shows only for COD. For ACCEPTED it is blue, reads "COD" and shows
        // total; for every other status it is purple, reads "Collect" and shows itemPrice.
        itemView.findViewById<CardView>(ViewIds.payment_card).visibility = if (item.paymentMethod == PaymentMethod.COD.fromApi) View.VISIBLE else View.GONE
        itemView.findViewById<CardView>(ViewIds.payment_card).setCardBackgroundColor(
                itemView.resources.getColor(
                        if (item.status == BookingStatus.ACCEPTED.status) R.color.blue
                        else R.color.purple
                )
        )
        itemView.findViewById<TextView>(ViewIds.payment_label).text = if (item.status == BookingStatus.ACCEPTED.status) "COD" else "Collect"
        itemView.findViewById<TextView>(ViewIds.amount_label).text = AppHelpers.formatAmount(if (item.status == BookingStatus.ACCEPTED.status) item.total else item.itemPrice)

        itemView.findViewById<ImageView>(ViewIds.aba_pay).visibility = if (item.paymentMethod == PaymentMethod.PAYWAY.fromApi) View.VISIBLE else View.GONE

        itemView.findViewById<ImageView>(ViewIds.return_booking_connect_icon).visibility =
                if (item.hasReturn == true || item.isReturn == true) View.VISIBLE
                else View.GONE
        itemView.findViewById<TextView>(ViewIds.booking_return_ordering_number_label).visibility =
                if (item.hasReturn == true || item.isReturn == true) View.VISIBLE
                else View.GONE
        // When hasReturn is true, this shows the linked return booking's label; otherwise it shows
        // the original's. It is null when the matching link is absent, although the label is then
        // hidden unless isReturn is true.
        itemView.findViewById<TextView>(ViewIds.booking_return_ordering_number_label).text = if (item.hasReturn == true) item.returnBooking?.bookingLabel
        else item.originalBooking?.bookingLabel



        itemView.findViewById<ConstraintLayout>(ViewIds.content_layout).backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                        itemView.context,
                        if (item.hasReturn == true) R.color.booking_item_return_bg
                        else R.color.white_background
                )
        )
        itemView.findViewById<TextView>(ViewIds.return_original_btn).text = itemView.context.getString(
                if (item.hasReturn == true) R.string.return_booking_btn
                else R.string.original_booking_btn
        )


        // This button and map_btn are never visible together. When both flags are null, neither is
        // shown.
        itemView.findViewById<TextView>(ViewIds.return_original_btn).visibility =
                if (item.hasReturn == true || item.isReturn == true) View.VISIBLE
                else View.GONE

        // Shown only when both flags are explicitly false, not when they are missing.
        itemView.findViewById<TextView>(ViewIds.map_btn).visibility =
                if (item.hasReturn == false && item.isReturn == false) View.VISIBLE
                else View.GONE

        itemView.findViewById<ImageView>(ViewIds.return_booking_icon).visibility =
                if (item.isReturn == true) View.VISIBLE
                else View.GONE


        // ACCEPTED maps to ive_arrived and ONHOLD to start_delivery; every other status, including
        // null, maps to completed_delivery.
        itemView.findViewById<TextView>(ViewIds.action_btn).text = itemView.context.getString(
                if (item.status == BookingStatus.ACCEPTED.status)  R.string.ive_arrived
                else if (item.status == BookingStatus.ONHOLD.status) R.string.start_delivery
                else R.string.completed_delivery
        )
        itemView.findViewById<CardView>(ViewIds.status_card).setCardBackgroundColor(
                itemView.resources.getColor(
                        BookingStatus.getColor(item.status ?: BookingStatus.ACCEPTED.status)
                )
        )

        // These three listeners are reassigned on every bind, so each recycled view always points
        // at its current item.
        itemView.findViewById<TextView>(ViewIds.return_original_btn).setOnClickListener { openLinkedBooking(this, item, it) }
        itemView.findViewById<TextView>(ViewIds.map_btn).setOnClickListener { openBookingOnMap(this, item, it) }
        itemView.findViewById<TextView>(ViewIds.detail_btn).setOnClickListener { openBookingDetail(this, item, it) }

        // A return booking's action stays disabled until its original booking is COMPLETED, and
        // also when originalBooking is null. Non-return bookings are always enabled.
        val isEnabled = if (item.isReturn == true) (item.originalBooking?.status == BookingStatus.COMPLETED.status) else true
        itemView.findViewById<TextView>(ViewIds.action_btn).isEnabled = isEnabled
        itemView.findViewById<TextView>(ViewIds.action_btn).backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                        itemView.context,
                        if (isEnabled) R.color.colorAccent
                        else R.color.gray1
                )
        )
        itemView.findViewById<TextView>(ViewIds.action_btn).setOnClickListener { performBookingAction(this, item, it) }
    }

    // Requests the icon at a fixed 90 by 90 size and draws it as the left compound drawable of the
    // vehicle label.
    class PickUpIconTarget(private val itemView: View) : CustomTarget<Drawable>(90, 90) {
        override fun onResourceReady(res: Drawable, transition: Transition<in Drawable>?) {
            itemView
                    .findViewById<TextView>(ViewIds.vehicle_type_label)
                    .setCompoundDrawablesWithIntrinsicBounds(res, null, null, null)
        }

        /**
         * Glide calls this when the load is cleared, for example on reuse. Passing its drawable,
         * which may be null, removes the previous booking's icon from the label.
         */
        override fun onLoadCleared(drawable: Drawable?) {
            itemView
                    .findViewById<TextView>(ViewIds.vehicle_type_label)
                    .setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        }
    }
}
