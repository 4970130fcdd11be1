/*
 * Lets the user type an amount and submit it to BalanceViewModel.checkAmount, with the request
 * button enabled only while the field holds text. Submitting disables the button, parses the text
 * as a Double and observes the returned LiveData. showResult shows any message, and on success
 * shows "Success" and calls finishWithResult. It then re-enables the button. Views are looked up
 * through ViewIds on every access, so these methods only work while the fragment's view exists.
 */
package com.d2d.driver.ui.requestbalance

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.balance.BalanceViewModel
import com.d2done.driver.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import app.core.ViewIds
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.finishWithResult
import app.util.showToast

class RequestBalanceFormFragment : Fragment() {
    private val viewModel: BalanceViewModel by viewModel()

    /**
     * The first element of result is the success flag and the second is an optional message, which
     * is shown whether or not the check succeeded. For example, (false, "text") shows "text" and
     * re-enables the button without finishing.
     */
    private fun showResult(result: Pair<Boolean, String?>) {
        result.second?.let { showToast(it) }

        if (result.first) {
            showToast("Success")
            finishWithResult()
        }

        // The button is re-enabled in every case, undoing the disable in submitRequest so the user
        // can try again.
        requireView().findViewById<MaterialButton>(ViewIds.request_button).isEnabled = true
    }

    private fun setupToolbar() {
        requireView().findViewById<Toolbar>(ViewIds.toolbar)
            .setNavigationOnClickListener { navigateBack() }
    }

    private fun navigateBack() {
        requireActivity().onBackPressed()
    }

    private fun setupViews() {
        requireView().findViewById<TextView>(ViewIds.request_edit)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Only emptiness is checked, so text such as "abc" still enables the button;
                    // submitRequest rejects it when parsing.
                    val hasText =
                        requireView().findViewById<TextInputEditText>(
                            ViewIds.request_edit
                        ).text.toString().isNotEmpty()
                    requireView().findViewById<MaterialButton>(ViewIds.request_button).isEnabled =
                        hasText
                }
            })

        requireView().findViewById<MaterialButton>(ViewIds.request_button)
            .setOnClickListener { submitRequest() }
    }

    private fun submitRequest() {
        // The button is disabled before anything else, so repeated taps cannot start more checks
        // while one is pending.
        requireView().findViewById<MaterialButton>(ViewIds.request_button).isEnabled =
            false

        val amount =
            requireView().findViewById<TextInputEditText>(ViewIds.request_edit).text.toString()
                .toDoubleOrNull()
        // For example, "12.5" parses to 12.5, while "", "abc" or "1,5" give null. In that case the
        // button is re-enabled and nothing is sent.
        if (amount == null) {
            requireView().findViewById<MaterialButton>(ViewIds.request_button).isEnabled = true
            return
        }
        // The observer is tied to viewLifecycleOwner, so it stops receiving results once the view
        // is destroyed.
        viewModel.checkAmount(amount).observe(viewLifecycleOwner) { showResult(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.request_balance_form_fragment, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupViews()
    }

}
