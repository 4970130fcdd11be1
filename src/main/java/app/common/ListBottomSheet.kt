/*
 * Shows a bottom sheet with a heading and a single-choice list built from either plain strings or
 * ItemType entries. Picking a row dismisses the sheet and passes the chosen string, or the entry's
 * type, to action. When both lists are null or empty, an empty-state view is shown in place of
 * rows.
 */
package app.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.d2d.driver.swagger.models.ItemType
import com.d2done.driver.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.android.synthetic.main.list_bottomsheet.*
import kotlinx.android.synthetic.main.view_empty.view.*

class ListBottomSheet(
    private val selected: String? = null,
    private val header: String = "",
    private val stringItems: List<String>? = null,
    private val itemTypes: List<ItemType>? = null,
    private val action: (String) -> Unit = {}
) : BottomSheetDialogFragment() {

    private var emptyMessage: String? = null

    // Returning a custom style here makes the dialog use the app's bottom-sheet theme rather than
    // the default one.
    override fun getTheme(): Int {
        return R.style.AppTheme_BottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.list_bottomsheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A sheet restored after a rotation or a process restore has lost its lists and callback.
        if (savedInstanceState != null) return dismiss()
        tv_heading.text = header
        btn_dismiss.setOnClickListener(this::dismissOnClick)
        val rv: RecyclerView = rv_list
        rv.layoutManager = LinearLayoutManager(requireContext())
        // The divider drawable is force-unwrapped, so a missing list_divider resource throws here.
        DividerItemDecoration(
            requireContext(),
            DividerItemDecoration.VERTICAL
        ).apply {
            this.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.list_divider)!!)
            rv.addItemDecoration(this)
        }


        // If both lists are given, the item-type adapter assigned further down replaces this one,
        // so only item types are shown.
        stringItems?.let {
            // The sheet is dismissed before action runs, and the adapter receives selected so it
            // can mark the current choice.
            val stringListAdapter = StringListAdapter(selected) { selection ->
                dismiss()
                action(selection)
            }
            stringListAdapter.submitItems(it)
            rv.adapter = stringListAdapter
        }

        itemTypes?.let {
            val itemTypeListAdapter = ItemTypeListAdapter(selected) { selection ->
                dismiss()
                // Only the entry's type string reaches the caller, so both list kinds share the
                // same String callback.
                action(selection.type)
            }
            itemTypeListAdapter.submitItems(it)
            rv.adapter = itemTypeListAdapter
        }

        // For example, stringItems = [] and itemTypes = null adds the empty view; any non-empty
        // list instead clears leftover children.
        if (stringItems.isNullOrEmpty() && itemTypes.isNullOrEmpty()) {
            fl_empty_view.addView(createEmptyView(emptyMessage ?: ""))
        } else {
            fl_empty_view.removeAllViews()
        }
    }

    // The view is inflated with no parent; the addView call in onViewCreated attaches it.
    private fun createEmptyView(text: String): View {
        val emptyView = LayoutInflater.from(requireContext())
            .inflate(R.layout.view_empty, null, false)
        emptyView.empty_subtitle.text = text
        return emptyView
    }

    // The unused View parameter lets this match OnClickListener as a method reference.
    private fun dismissOnClick(v: View) = dismiss()
}
