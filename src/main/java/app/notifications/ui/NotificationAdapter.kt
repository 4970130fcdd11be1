/*
 * Shows notifications as list rows using the notification_item layout. Rows are bound by bindItem
 * and diffed by id and by full equality. Clicks reach onItemClick through attachClickListener, not
 * through the empty lambda given to the base class.
 */
package app.notifications.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.common.BaseDiffListAdapter
import app.core.ViewIds
import app.util.DateUtils
import com.d2d.driver.swagger.models.NotificationDto
import com.d2done.driver.R

class NotificationAdapter(
    private val onItemClick: (NotificationDto) -> Unit
) : BaseDiffListAdapter<NotificationDto, NotificationDto>(
    R.layout.notification_item,
    {},          // clicks are dispatched from attachClickListener
    DIFF_CALLBACK
) {

    // The item is read from the row's tag when the click happens, so the cast fails if the tag is
    // unset or holds another type.
    override fun attachClickListener(itemView: View) {
        itemView.setOnClickListener { onItemClick(itemView.tag as NotificationDto) }
    }

    override fun bindItem(vh: DiffViewHolder<NotificationDto>, item: NotificationDto) {
        vh.itemView.apply {
            // Only the exact status "unseen" shows the indicator. Any other value, null included,
            // hides it and frees its space.
            findViewById<ImageView>(ViewIds.status_indicator).visibility =
                if (item.status == "unseen") View.VISIBLE else View.GONE
            findViewById<TextView>(ViewIds.notification_title).text = item.title
            findViewById<TextView>(ViewIds.notification_message).text = item.message
            findViewById<TextView>(ViewIds.notification_date).text =
                DateUtils.formatDate(item.createdAt)
        }
    }

    /* ---------- Diff-Util ---------- */
    private object IdComparator { fun areItemsTheSame(old: NotificationDto, new: NotificationDto) = old.id == new.id }
    // Rows with equal ids count as the same notification. A change in any other field makes the
    // DTOs unequal and rebinds the row.
    private object ContentComparator { fun areContentsTheSame(old: NotificationDto, new: NotificationDto) = old == new }

    companion object {
        /**
         * Built once and shared by every adapter instance.
         */
        private val DIFF_CALLBACK = DiffCallback2<NotificationDto>(

            IdComparator::areItemsTheSame,
            ContentComparator::areContentsTheSame
        )
    }


}
