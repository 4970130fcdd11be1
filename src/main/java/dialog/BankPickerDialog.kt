/*
 * Dialog that lists the given banks, marks the one whose id matches the user's current bank, and
 * narrows the list as the user types in the search box. A tap reaches the adapter's action, which
 * dismisses the dialog and then passes the tapped bank to onBankSelected. The banks and the
 * callback exist only as constructor arguments, so a system-recreated instance has neither.
 */
package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.BaseListAdapter
import com.d2d.driver.swagger.models.BankDto
import com.d2done.driver.R

/**
 * Searchable list of banks, the current one marked; tapping a bank hands it to onBankSelected and
 * closes the dialog.
 */
class BankPickerDialog(
    private val currentUserBankDto: BankDto? = null,
    private val banks: List<BankDto> = emptyList(),
    private val onBankSelected: (BankDto) -> Unit = {}
) : AppCompatDialogFragment() {

    // Lazy, so it is built on its first use in onViewCreated. A null current bank passes a null
    // selectedId.
    private val adapter by lazy {
        BankAdapter(currentUserBankDto?.id) {
            dismiss()
            onBankSelected(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.bank_picker_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A picker restored after a rotation or a process restore has lost its banks and callback.
        if (savedInstanceState != null) return dismiss()
        view.findViewById<RecyclerView>(R.id.bank_list).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@BankPickerDialog.adapter
        }
        // Fills the list with every bank before any search is typed.
        adapter.submitItems(banks)
        // Each change filters the full banks list, not the previous result, by a case-insensitive
        // substring of the trimmed query. "acl" keeps "ACLEDA Bank", and an empty or blank query
        // keeps every bank.
        view.findViewById<EditText>(R.id.bank_search_edit).doAfterTextChanged { query ->
            adapter.submitItems(banks.filter { it.bankName.contains(query.toString().trim(), ignoreCase = true) })
        }
    }

    private class BankAdapter(private val selectedId: String?, action: (BankDto) -> Unit) :
        BaseListAdapter<BankDto, BankDto>(R.layout.bank_picker_item, action) {

        override fun bindItem(holder: BaseViewHolder<BankDto>, item: BankDto) {
            holder.itemView.findViewById<TextView>(R.id.bank_item_name).text = item.bankName
            // The check mark shows only on the row whose id equals the current bank's id.
            holder.itemView.findViewById<View>(R.id.bank_item_checked).isVisible = item.id == selectedId
        }
    }
}
