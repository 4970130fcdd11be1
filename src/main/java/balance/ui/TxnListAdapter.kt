/*
 * Binds transaction rows for a diffing list adapter and passes row clicks, throttled, to the given
 * action along with the TxnDto held in the row's tag. Each row is compared with the one before it,
 * so a date header appears only where the date changes between neighbours.
 */
package balance.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.common.BaseDiffListAdapter
import app.core.ViewIds
import app.core.formatAmount
import app.core.timeoutMillis
import app.util.NumberUtils.decrementIfPositive
import app.util.DateUtils.formatDate
import app.util.DateUtils.formatRelativeDate
import app.util.DateUtils.formatTime
import com.d2d.driver.swagger.models.BalanceStatus
import com.d2d.driver.swagger.models.BalanceType
import com.d2d.driver.swagger.models.TxnDto
import com.d2done.driver.R

class TxnListAdapter(action: (TxnDto) -> Unit) :
    BaseDiffListAdapter<TxnDto, TxnDto>(
        R.layout.txn_item,
        action,
        diffCallback
    ) {

    private var lastClickTime: Long = System.currentTimeMillis()
    private val onItemClick: (TxnDto) -> Unit = action

    private fun throttle(action: () -> Unit) {
        val currentTime = System.currentTimeMillis()
        // One timestamp serves the whole adapter and it starts at construction, so a click on any
        // row blocks every row until timeoutMillis has passed, including right after the adapter
        // is created.
        if (currentTime - lastClickTime < timeoutMillis) return
        lastClickTime = currentTime
        action()
    }

    override fun attachClickListener(view: View) {
        view.findViewById<ConstraintLayout>(ViewIds.itemRoot).setOnClickListener {
            throttle { onItemClick(view.tag as TxnDto) }
        }
    }

    override fun bindItem(holder: DiffViewHolder<TxnDto>, item: TxnDto) {
        val position = holder.absoluteAdapterPosition + 1
        val prevItem = getItem(decrementIfPositive(holder.absoluteAdapterPosition))
        val prevDate = formatDate(prevItem?.createdAt)

        with(holder.itemView) {

            // position - 1 > 0 means the row is not the first, so row 0 always shows its header;
            // e.g. with rows 0 and 1 on the same day, row 0 shows it and row 1 hides it.
            if (prevDate == formatDate(item.createdAt) && position - 1 > 0) {
                findViewById<TextView>(ViewIds.date).visibility = View.GONE
            } else {
                findViewById<TextView>(ViewIds.date).apply {
                    visibility = View.VISIBLE
                    text = formatRelativeDate(item.createdAt, context)
                }
            }

            findViewById<TextView>(ViewIds.title).text = context.getString(
                BalanceType.getTranslatedBalance(item.type ?: BalanceType.BOOKING.type)
            )
            findViewById<TextView>(ViewIds.time).text = formatTime(item.createdAt)
            findViewById<ImageView>(ViewIds.icon).setImageResource(
                BalanceType.getIconDrawable(
                    item.type ?: BalanceType.BOOKING.type
                )
            )
            findViewById<TextView>(ViewIds.amount).apply {
                text = item.amount.formatAmount()
                // A null amount counts as 0.0, so only strictly negative amounts are black; zero
                // and positive amounts use green_amount.
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        if ((item.amount ?: 0.0) < 0.0) R.color.black else R.color.green_amount
                    )
                )
            }

            findViewById<TextView>(ViewIds.status).apply {
                text = context.getString(
                    BalanceStatus.getTranslatedBalance(
                        item.data.status ?: BalanceStatus.PAID.status
                    )
                )
                // Null and empty statuses both hide the view, so the PAID fallback above only
                // keeps the lookup from receiving null.
                visibility = if (!item.data.status.isNullOrEmpty()) View.VISIBLE else View.GONE
            }
        }


    }

    companion object {
        /**
         * A matching id means the same row; the contents count as unchanged only when the whole
         * TxnDto is equal.
         */
        private val diffCallback = BaseDiffListAdapter.DiffCallback2<TxnDto>(
            { o, n -> o.id == n.id },
            { o, n -> o == n }
        )
    }
}
