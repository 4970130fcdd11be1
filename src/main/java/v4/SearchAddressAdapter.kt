/*
 * Binds Places autocomplete predictions into rows with a place name and an address, and hands the
 * row layout and the click callback to BaseListAdapter.
 */
package v4

import android.graphics.Typeface
import android.text.style.StyleSpan
import android.widget.TextView
import app.common.BaseListAdapter
import com.d2done.driver.R
import com.google.android.libraries.places.api.model.AutocompletePrediction

/**
 * Place predictions of the address search; a tap hands the prediction to [onPlaceSelected].
 */
class SearchAddressAdapter(
    onPlaceSelected: (AutocompletePrediction) -> Unit
) : BaseListAdapter<AutocompletePrediction, AutocompletePrediction>(R.layout.search_address_item, onPlaceSelected) {

    override fun bindItem(holder: BaseViewHolder<AutocompletePrediction>, item: AutocompletePrediction) {
        // The bold StyleSpan marks the parts of the primary text that match the typed query.
        holder.itemView.findViewById<TextView>(R.id.place_name).text = item.getPrimaryText(StyleSpan(Typeface.BOLD))
        // Passing null asks for the secondary text with no highlighting.
        holder.itemView.findViewById<TextView>(R.id.place_address).text = item.getSecondaryText(null)
    }
}
