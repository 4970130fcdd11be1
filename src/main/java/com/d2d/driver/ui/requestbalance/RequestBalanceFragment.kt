/*
 * Shows the remaining and requested balance and a list of payment requests from BalanceViewModel,
 * and is the entry point to the request form. onViewCreated wires the toolbar, list and button,
 * then observes the balance and request LiveData; onResume re-enables the button and observes
 * again. Tapping the button shows progress, disables the button and observes getUserBank. With no
 * account number it opens the bank screen through navigationLauncher, and an OK result from that
 * screen continues to the form; otherwise it goes to the form directly.
 */
package com.d2d.driver.ui.requestbalance

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.balance.BalanceItemAdapter
import app.balance.BalanceViewModel
import com.d2d.driver.swagger.models.BalanceDto
import com.d2d.driver.swagger.models.PaymentRequestDto
import com.d2d.driver.swagger.models.UserBankDto
import com.d2done.driver.R
import com.google.android.material.button.MaterialButton
import app.core.ViewIds
import app.core.formatPrice
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.createShellIntent
import app.util.navigateToShell
import app.util.showToast

class RequestBalanceFragment : Fragment() {
    private val viewModel: BalanceViewModel by viewModel()
    /**
     * The adapter is created on first use in setupViews. Its click lambda is empty, so tapping an
     * item does nothing.
     */
    private val adapter: BalanceItemAdapter by lazy {
        BalanceItemAdapter {}
    }

    /**
     * The launcher is registered as a field initializer because registerForActivityResult must be
     * called before the fragment is started. Only RESULT_OK moves on to the form; any other result
     * leaves the user on this screen.
     */
    private val navigationLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Bank info was entered, continue to the request form
                navigateToRequestBalanceForm()
            }
        }

    private fun navigateToRequestBalanceForm() {
        findNavController().navigateToShell(
            requireContext(),
            R.id.requestBalanceFormFragment
        )
    }

    /**
     * Both amounts are passed through formatPrice before being set as text.
     */
    private fun showBalance(balance: BalanceDto) {
        requireView().findViewById<TextView>(ViewIds.remaining_balance).setText(
            balance.remainingBalance.formatPrice()
        )

        requireView().findViewById<TextView>(ViewIds.requested_balance).setText(
            balance.requestedBalance.formatPrice()
        )
    }

    private fun observeViewModel() {
        viewModel.getBalance().observe(viewLifecycleOwner) { onBalanceChanged(it) }
        viewModel.getPaymentRequests().observe(viewLifecycleOwner) { onRequestsChanged(it) }
    }

    private fun onBalanceChanged(balance: BalanceDto) {
        showBalance(balance)
    }

    private fun onRequestsChanged(requests: List<PaymentRequestDto>) {
        adapter.submitItems(requests)
    }

    private fun setupToolbar() {
        requireView().findViewById<Toolbar>(ViewIds.toolbar)
            .setNavigationOnClickListener {
                navigateBack()
            }
    }

    private fun navigateBack() {
        requireActivity().onBackPressed()
    }

    private fun setupViews() {
        requireView().findViewById<RecyclerView>(ViewIds.request_list).apply {
            layoutManager =
                LinearLayoutManager(requireContext())
            adapter = this@RequestBalanceFragment.adapter
        }

        requireView().findViewById<MaterialButton>(ViewIds.request_button)
            .setOnClickListener {
                onSubmitClicked()
            }
    }

    private fun onSubmitClicked() {
        // The progress bar stays visible and the button stays disabled until onBankInfoLoaded runs
        // with the bank data.
        requireView().findViewById<View>(ViewIds.progress_bar).setVisibility(View.VISIBLE)
        requireView().findViewById<MaterialButton>(ViewIds.request_button).isEnabled =
            false
        observeBankInfo()
    }

    private fun observeBankInfo() {
        viewModel.getUserBank().observe(viewLifecycleOwner) { onBankInfoLoaded(it) }
    }

    private fun onBankInfoLoaded(bank: UserBankDto?) {
        // isNullOrEmpty covers a null bank, a null account number and an empty string. For
        // example, a bank with accountNumber "" is sent to the bank screen rather than the form.
        if (bank?.accountNumber.isNullOrEmpty()) {
            showToast("Please input your bank info first")
            // The bank screen is launched as a separate intent built by createShellIntent, so its
            // result returns through navigationLauncher.
            navigationLauncher.launch(createShellIntent(
                requireContext(),
                R.id.bankFragment
            ))
        } else {
            navigateToRequestBalanceForm()
        }
        // Both branches hide the progress bar and re-enable the button, so the user can tap again
        // after returning.
        requireView().findViewById<View>(ViewIds.progress_bar).setVisibility(View.GONE)
        requireView().findViewById<MaterialButton>(ViewIds.request_button).isEnabled =
            true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.request_balance_fragment, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupViews()
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // On resume the button is enabled again, for example after coming back from the form or
        // the bank screen.
        requireView().findViewById<MaterialButton>(ViewIds.request_button).isEnabled =
            true
        observeViewModel()
    }

}
