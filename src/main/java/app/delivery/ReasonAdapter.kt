/*
 * Lists reason strings and marks the selected one with a visible checkbox. A row click reports the
 * reason and its checkbox state, stores that reason, and redraws every row so that bindItem moves
 * the checkbox.
 */
package app.delivery

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.common.BaseListAdapter
import app.core.ViewIds
import com.d2done.driver.R

class ReasonAdapter(
    private val onReasonSelected: (String, Boolean) -> (Unit)
) : BaseListAdapter<String, String>(R.layout.reason_item, NoOpStringConsumer.instance) {

    /**
     * This is null until the first click, so no checkbox shows at the start.
     */
    private var selectedReason: String? = null

    @SuppressLint("NotifyDataSetChanged")
    override fun attachClickListener(itemView: View) {
        itemView.setOnClickListener {
            val reason = itemView.tag as String
            // The visibility is read before selectedReason changes, so clicking the already
            // selected row passes true.
            this.onReasonSelected(reason, itemView.findViewById<ImageView>(ViewIds.checkbox).visibility == View.VISIBLE)
            selectedReason = reason
            notifyDataSetChanged()
        }
    }

    override fun bindItem(holder: BaseViewHolder<String>, item: String) {
        holder.itemView.apply {
            findViewById<TextView>(ViewIds.reasonText).text = item
            findViewById<ImageView>(ViewIds.checkbox).visibility = if (item == selectedReason) View.VISIBLE else View.GONE
        }
    }
}
