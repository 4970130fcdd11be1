/*
 * Binds saved-address items into list rows and sends row taps, set-default taps and delete taps to
 * three callbacks supplied by the caller. The base adapter is given the layout, the row callback
 * and a diff callback. That diff callback matches items by id and counts them as unchanged only
 * when they are equal as a whole. Each bind fills in the label, name and icon, and rewires both
 * buttons to the item now shown.
 */
package address

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.common.BaseDiffListAdapter
import app.core.ViewIds
import com.d2d.driver.swagger.models.AddressDto
import com.d2done.driver.R

class AddressAdapter(
    private val onItemClick: (AddressDto) -> Unit,
    private val onSetDefault: (AddressDto) -> Unit,
    private val onDelete: (AddressDto) -> Unit
) : BaseDiffListAdapter<AddressDto, AddressDto>(
    R.layout.address_item,
    onItemClick,
    DIFF_CALLBACK
) {
    companion object {
        private val DIFF_CALLBACK = BaseDiffListAdapter.DiffCallback2<AddressDto>(
            { old, new -> old.id == new.id },
            { old, new -> old == new }
        )
    }

    override fun attachClickListener(itemView: View) {
        itemView.setOnClickListener { onItemClick(itemView.tag as AddressDto) }
    }

    override fun bindItem(holder: BaseDiffListAdapter.DiffViewHolder<AddressDto>, item: AddressDto) {
        val itemView = holder.itemView
        // Only the first character is uppercased, so a type of "home" shows as "Home"; a null type
        // sets the label text to null.
        itemView.findViewById<TextView>(ViewIds.address_type).text = item.type?.replaceFirstChar { it.uppercaseChar() }
        itemView.findViewById<TextView>(ViewIds.address_name).text = item.name
        // Any type other than exactly "home" or "work", including null, falls back to the generic
        // saved-address icon.
        itemView.findViewById<ImageView>(ViewIds.address_icon).setImageResource(
            when (item.type) {
                "home" -> R.drawable.ic_savedaddressdefault
                "work" -> R.drawable.ic_defaultcase
                else -> R.drawable.ic_savedaddress
            }
        )

        item.primary?.let { isPrimary ->
            itemView.findViewById<TextView>(ViewIds.default_label).isVisible = isPrimary
            itemView.findViewById<TextView>(ViewIds.set_default_btn).isVisible = !isPrimary
        }

        // Listeners are set again on every bind, so a recycled row calls back with the item it now
        // shows.
        itemView.findViewById<TextView>(ViewIds.set_default_btn).setOnClickListener {
                onSetDefault(item)
        }
        itemView.findViewById<TextView>(R.id.delete_btn).setOnClickListener { onDelete(item) }
    }
}
