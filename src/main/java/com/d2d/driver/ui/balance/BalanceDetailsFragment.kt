/*
 * Shows the details of one balance transaction that arrives through navigation arguments.
 * onViewCreated first sets the toolbar title from the argument's copy of the transaction. It then
 * asks the view model to load the same transaction by id and rebinds every field with bindTxn each
 * time that LiveData emits. A missing type falls back to BOOKING and a missing status falls back
 * to PAID. The booking row opens the delivery detail screen, and the attachment button hands the
 * attachment URL to an external viewer.
 */
package com.d2d.driver.ui.balance

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import balance.ui.BalanceDetailsFragmentArgs as BalanceDetailsArgs
import app.balance.BalanceViewModel
import com.d2d.driver.swagger.models.BalanceStatus
import com.d2d.driver.swagger.models.BalanceType
import com.d2d.driver.swagger.models.TxnDto
import com.d2done.driver.R
import app.core.AppHelpers
import app.core.ViewIds
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.DateUtils
import app.util.navigateToShell

class BalanceDetailsFragment: Fragment() {
    /**
     * The view model is injected by Koin and scoped to this fragment.
     */
    private val viewModel by viewModel<BalanceViewModel>()
    private val navArgs by navArgs<BalanceDetailsArgs>()

    /**
     * Plain aliases for the delegated properties, with no added behaviour.
     */
    private val args get() = navArgs
    private val viewModelBalance get() = viewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.balance_details_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindHeader()
        observeTxn()
    }

    private fun bindHeader(){
        // The title comes from the argument's transaction, not the loaded one, so it shows before
        // loadTxn emits.
        view?.findViewById<TextView>(ViewIds.title_text)!!.text = getString(BalanceType.getTranslatedBalance(args.txn.type ?: BalanceType.BOOKING.type))
        view?.findViewById<Toolbar>(ViewIds.toolbar)!!.apply {
            setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }
        }
    }

    private fun observeTxn(){
        // Observing with viewLifecycleOwner means bindTxn only runs while this view exists and is
        // at least started.
        viewModelBalance.loadTxn(args.txn.id).observe(viewLifecycleOwner){
            bindTxn(it)
        }
    }

    /**
     * Runs on every emission, so it also re-sets both click listeners, each replacing the one set
     * by the previous run.
     */
    private fun bindTxn(txn: TxnDto){
        view?.findViewById<TextView>(ViewIds.amount_text)!!.apply {
            // The second argument is the top slot, so the type icon sits above the amount.
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, BalanceType.getBiggerIconDrawable(txn.type ?: BalanceType.BOOKING.type),0,0)
            text = AppHelpers.formatAmount(txn.amount)
            // A negative amount is black and anything else is green; a null amount counts as 0.0,
            // so -5.0 is black while 12.0 and null are green.
            setTextColor(
                ContextCompat.getColor(requireContext(), if((txn.amount ?: 0.0) < 0) R.color.black else R.color.green_amount)
            )
        }

        // This row needs both a paidAt value and a COMMISSION or BOOKING type, so a commission or
        // booking without paidAt shows neither date area.
        view?.findViewById<View>(ViewIds.date_layout)!!.isVisible = txn.logs?.paidAt != null &&
            (txn.type == BalanceType.COMMISSION.type || txn.type == BalanceType.BOOKING.type)

        view?.findViewById<TextView>(ViewIds.date_text)!!.text = DateUtils.formatDateTime(txn.logs?.paidAt )

        view?.findViewById<TextView>(ViewIds.status_text)!!.text = getString(BalanceStatus.getTranslatedBalance(txn.data.status ?: BalanceStatus.PAID.status))

        view?.findViewById<TextView>(ViewIds.transaction_number_text)!!.text = "#${txn.transactionNumber}"

        // This is the type complement of date_layout above: every other type shows the paid and
        // requested date box instead.
        view?.findViewById<View>(ViewIds.date_box_layout)!!.isVisible = txn.type != BalanceType.COMMISSION.type &&
            txn.type != BalanceType.BOOKING.type

        view?.findViewById<TextView>(ViewIds.paid_date_text)!!.text = DateUtils.formatDateTime(txn.logs?.paidAt)
        view?.findViewById<TextView>(ViewIds.requested_date_text)!!.text = DateUtils.formatDateTime(txn.logs?.requestedAt)

        // The text below is set even when the row is hidden, so the row only becomes visible with
        // a real booking number.
        view?.findViewById<View>(ViewIds.booking_id_layout)!!.isVisible = txn.data.bookingNumber != null
        view?.findViewById<TextView>(ViewIds.booking_id_text)!!.text = "#${txn.data.bookingNumber}"

        view?.findViewById<View>(ViewIds.attachment_btn)!!.isVisible = txn.attachment != null

        // The booking row is only visible, and so only tappable, when bookingNumber is non-null.
        view?.findViewById<FrameLayout>(ViewIds.booking_id_layout)!!.setOnClickListener {
            findNavController().navigateToShell(
                requireContext(),
                R.id.deliveryDetailFragment,
                bundleOf("bookingNumber" to txn.data.bookingNumber)
            )
        }

        view?.findViewById<TextView>(ViewIds.attachment_btn)!!.setOnClickListener {
            // If no installed app handles the URL, the exception is caught and the tap does
            // nothing.
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(txn.attachment?.url ?: "youtube.com")))
            } catch (e: ActivityNotFoundException) {
            }
        }
    }

}
