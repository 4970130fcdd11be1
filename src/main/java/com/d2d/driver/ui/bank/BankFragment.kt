/*
 * Shows a form for the user's bank account (bank, account name, account number) and saves it
 * through the injected view model. Once the view exists it wires listeners and then observes the
 * view model: the bank list is stored back into the view model, an existing user bank fills the
 * form, error messages become toasts and the saveEnabled value drives the save button. Each text
 * edit or bank pick recomputes form validity and posts it to saveEnabled, which returns to the
 * button through its observer. A save sends a CreateUpdateBankDto built from the selected bank's
 * id and the two field texts, and observes the returned result.
 */
package com.d2d.driver.ui.bank

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import dialog.BankPickerDialog as BankSearchDialog
import bank.BankViewModel
import com.bumptech.glide.Glide
import com.d2d.driver.swagger.models.BankDto
import com.d2d.driver.swagger.models.CreateUpdateBankDto
import com.d2d.driver.swagger.models.UserBankDto
import com.d2done.driver.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import java.util.Locale
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import org.koin.android.ext.android.inject
import app.util.finishWithResult
import app.util.hideKeyboard
import com.bumptech.glide.request.target.CustomTarget

class BankFragment : Fragment() {

    /**
     * Resolved lazily from Koin on first access; it holds the selected bank, the bank list and the
     * user bank id that the form reads back.
     */
    private val viewModel: BankViewModel by inject()

    /**
     * Null messages, such as an empty error value, are ignored and show no toast.
     */
    private fun showToast(message: String?) {
        message?.let {
            Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * The button is re-enabled first so a failed save can be retried. A null or empty result
     * counts as success, while any other text is an error shown with its first letter upper-cased,
     * e.g. "invalid account" becomes "Invalid account".
     */
    private fun onSaveResult(result: String?) {
        findView<MaterialButton>(R.id.save_button).isEnabled = true
        if (result.isNullOrEmpty()) {
            Toast.makeText(
                requireContext(),
                getString(R.string.bank_info_saved),
                Toast.LENGTH_SHORT
            ).show()
            finishWithResult()
        } else {
            Toast.makeText(
                requireContext(),
                result.capitalize(Locale.getDefault()),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.bank_fragment, container, false)
    }

    /**
     * Listeners are attached before observers so that text set by bindUserBank passes through the
     * watchers and updates the save state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        observeViewModel()
    }

    private fun setupListeners() {
        findView<MaterialToolbar>(R.id.toolbar).setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        // Both watchers recompute validity after every change, including programmatic setText
        // calls.
        findView<TextView>(R.id.account_name_edit).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateSaveButton()
            }
        })

        findView<TextView>(R.id.account_number_edit).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateSaveButton()
            }
        })

        // The bank is chosen only through the picker dialog, not by typing.
        findView<TextInputEditText>(R.id.bank_name_edit).setOnClickListener {
            showBankSearchDialog()
        }

        findView<MaterialButton>(R.id.save_button).setOnClickListener {
            onSaveClick(it)
        }
    }

    /**
     * Each observer is bound to viewLifecycleOwner, so callbacks stop once the view is destroyed
     * and findView is not reached without a view.
     */
    private fun observeViewModel() {
        // The list is copied into the view model so the picker dialog can read it through banks().
        viewModel.bankList().observe(viewLifecycleOwner) {
            saveBanks(it)
        }

        viewModel.errorMessage().observe(viewLifecycleOwner) {
            showToast(it)
        }

        viewModel.saveEnabled().observe(viewLifecycleOwner) {
            setSaveButtonEnabled(it)
        }

        viewModel.userBank().observe(viewLifecycleOwner) {
            bindUserBank(it)
        }
    }

    private fun setSaveButtonEnabled(enabled: Boolean) {
        findView<MaterialButton>(R.id.save_button).isEnabled = enabled
    }

    /**
     * Requires a selected bank. The button is disabled before the request so it cannot be
     * submitted twice until onSaveResult runs. The id passed is the one stored by bindUserBank,
     * which is null when no user bank was loaded. Each click observes a newly returned result.
     */
    private fun onSaveClick(view: View) {
        findView<MaterialButton>(R.id.save_button).isEnabled = false
        hideKeyboard()
        val bankId = viewModel.selectedBank()!!.id
        val accountName = findView<TextInputEditText>(R.id.account_name_edit).text.toString()
        val accountNumber = findView<TextInputEditText>(R.id.account_number_edit).text.toString()
        val bank = CreateUpdateBankDto(bankId, accountName, accountNumber)
        viewModel.saveBank(viewModel.userBankId(), bank)
            .observe(viewLifecycleOwner) {
                onSaveResult(it)
            }
    }

    private fun showBankSearchDialog() {
        // The dialog gets the current selection and the stored list. After a pick, the bank field
        // is filled and validity is recomputed.
        BankSearchDialog(
            viewModel.selectedBank(),
            banks = viewModel.banks()
        ) {
            selectBank(it)
            updateSaveButton()
        }
        .show(childFragmentManager, BankSearchDialog::class.java.simpleName)
    }

    /**
     * postValue delivers the value to the saveEnabled observer later, on the main thread, and that
     * observer toggles the button.
     */
    private fun updateSaveButton() {
        viewModel.saveEnabled().postValue(isFormValid())
    }

    /**
     * The form is valid only with a selected bank and two non-empty fields. Whitespace such as " "
     * counts as non-empty.
     */
    private fun isFormValid(): Boolean {
        val bank = viewModel.selectedBank()
        if (bank == null) {
            return false
        }

        val accountName = findView<TextInputEditText>(R.id.account_name_edit).text.toString()
        if (accountName.isEmpty()) {
            return false
        }

        val accountNumber = findView<TextInputEditText>(R.id.account_number_edit).text.toString()
        if (accountNumber.isEmpty()) {
            return false
        }

        return true
    }

    /**
     * A null user bank clears the stored id and both fields. The bank selection changes only when
     * the user bank carries a bank, so an earlier pick otherwise remains.
     */
    private fun bindUserBank(userBank: UserBankDto?) {
        viewModel.setUserBankId(userBank?.id)
        userBank?.bank?.let {
            selectBank(it)
        }

        findView<TextInputEditText>(R.id.account_name_edit).setText(userBank?.accountName)
        findView<TextInputEditText>(R.id.account_number_edit).setText(userBank?.accountNumber)
    }

    private fun saveBanks(banks: List<BankDto>) {
        viewModel.setBanks(banks)
    }

    /**
     * Records the selection, then loads the bank image into a 100x100 target with corners rounded
     * by 8 pixels. Only an image that loads successfully replaces the start icon of the bank
     * field, and onLoadCleared leaves the icon unchanged.
     */
    private fun selectBank(bank: BankDto) {
        viewModel.setSelectedBank(bank)
        findView<TextInputEditText>(R.id.bank_name_edit).setText(bank.bankName)
        Glide.with(requireContext())
            .load(bank.image?.url)
            .placeholder(R.drawable.bank)
            .error(R.drawable.bank)
            .transform(CenterCrop(), RoundedCorners(8))
            .into(object : CustomTarget<Drawable>(100, 100) {
                override fun onResourceReady(resource: Drawable, transition: com.bumptech.glide.request.transition.Transition<in Drawable>?) {
                    findView<TextInputLayout>(R.id.bank_name_layout)
                        .startIconDrawable = resource
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
    }

    // Looks up a child of the fragment's root view; fails when the view is gone
    private fun <T : View> findView(id: Int): T = view?.findViewById<T>(id) as T
}
