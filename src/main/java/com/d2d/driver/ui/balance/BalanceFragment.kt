/*
 * Shows the driver's balance screen: three balance totals and a paged list of transactions.
 * onViewCreated wires the toolbar, the two action rows, the recycler and a load-state listener,
 * then calls loadData; onResume hides the blocker and calls loadData again. loadData cancels the
 * previous collection job and removes the previous balance observer before starting new ones, so
 * only the latest pair stays active. The adapter lives as long as the fragment, not the view.
 * Because of that, the load-state listener is added in onViewCreated and removed in onDestroyView.
 * Tapping a list row opens the detail screen with the whole TxnDto.
 */
package com.d2d.driver.ui.balance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.balance.BalanceViewModel
import balance.ui.TxnListAdapter as TxnAdapter
import com.d2d.driver.swagger.models.BalanceDto
import com.d2d.driver.swagger.models.TxnDto
import com.d2done.driver.R
import app.core.AppHelpers
import app.core.ViewIds
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.navigateToShell
import app.util.showView

class BalanceFragment : Fragment() {
    private val viewModel by viewModel<BalanceViewModel>()
    /**
     * Created lazily once per fragment instance, so it survives view recreation; that is why its
     * load-state listener must be detached in onDestroyView.
     */
    private val adapter by lazy {
        TxnAdapter { txn ->
            openDetails(txn)
        }
    }
    private val viewModelBalance get() = viewModel
    private val adapterBalance get() = adapter
    /**
     * These three fields keep the last registrations so that onDestroyView and the next loadData
     * can undo them.
     */
    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null
    private var txnJob: Job? = null
    private var balanceData: LiveData<*>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.balance_fragment, container, false)

    override fun onDestroyView() {
        // Without this removal, every view recreation would add one more listener to the same
        // adapter.
        loadStateListener?.let { adapterBalance.removeLoadStateListener(it) }
        loadStateListener = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Clears the blocker that an action row set before navigating away.
        setBlockerVisible(false)
        refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Toolbar>(ViewIds.toolbar)!!.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        view.findViewById<ConstraintLayout>(ViewIds.request_balance_layout)!!.setOnClickListener {
            // The blocker goes up before navigating so further taps are swallowed until this
            // screen resumes.
            setBlockerVisible(true)
            openRequestBalance()
        }

        view.findViewById<ConstraintLayout>(ViewIds.refill_balance_layout)!!.setOnClickListener {
            setBlockerVisible(true)
            findNavController().navigateToShell(requireContext(), R.id.refillBalanceFragment)
        }

        val recycler = view.findViewById<RecyclerView>(ViewIds.transactions_list)!!
        recycler.layoutManager = LinearLayoutManager(requireContext())
        recycler.addItemDecoration(
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        )
        recycler.adapter = adapterBalance

        // The progress bar shows while refresh is Loading. The placeholder shows only once refresh
        // is NotLoading or Error and the adapter holds zero items, for example after a failed
        // first load. Safe calls make it a no-op once the view is gone.
        val listener: (CombinedLoadStates) -> Unit = { state ->
            this@BalanceFragment.view?.findViewById<View>(ViewIds.progress_bar)?.isVisible = state.refresh is LoadState.Loading
            this@BalanceFragment.view?.findViewById<View>(ViewIds.empty_placeholder)?.isVisible =
                state.refresh !is LoadState.Loading && adapterBalance.itemCount == 0
        }
        loadStateListener = listener
        adapterBalance.addLoadStateListener(listener)

        // Runs before the first onResume, so on first display loadData runs twice; the second
        // run replaces the first one's collector and observer.
        loadData()
    }

    private fun loadData(){
        // Shown straight away; the load-state listener then sets its visibility from the refresh
        // state.
        view?.findViewById<View>(ViewIds.progress_bar)!!.showView()
        txnJob?.cancel()
        // The job runs in the view's lifecycle scope, so destroying the view cancels it.
        // collectLatest drops handling of an older PagingData when a newer one arrives, and
        // submitData is given the fragment's Lifecycle.
        txnJob = viewLifecycleOwner.lifecycleScope.launch {
            viewModelBalance.txnFlow.collectLatest { data ->
                adapterBalance.submitData(lifecycle, data)
            }
        }
        // Each call replaces the observer that the previous call registered.
        balanceData?.removeObservers(viewLifecycleOwner)
        // also stores this LiveData so the next loadData can remove this observer.
        viewModelBalance.balance.also { balanceData = it }.observe(viewLifecycleOwner) { balance ->
            showBalances(balance)
        }
    }

    private fun showBalances(balance: BalanceDto){
        // All three amounts go through the same AppHelpers.formatAmount used on the detail screen.
        view?.findViewById<TextView>(ViewIds.remaining_balance_text)!!.text = AppHelpers.formatAmount(balance.remainingBalance)
        view?.findViewById<TextView>(ViewIds.requested_balance_text)!!.text = AppHelpers.formatAmount(balance.requestedBalance)
        view?.findViewById<TextView>(ViewIds.commission_fee_text)!!.text = AppHelpers.formatAmount(balance.commissionFee)
    }

    // Shown while another screen is being opened, hidden again on resume
    private fun setBlockerVisible(visible: Boolean){
        view?.findViewById<View>(ViewIds.view_blocker)!!.isVisible = visible
    }

    private fun openRequestBalance(){
        findNavController().navigateToShell(requireContext(), R.id.requestBalanceFragment)
    }

    /**
     * The whole TxnDto travels in the bundle under the key txn.
     */
    private fun openDetails(txn: TxnDto){
        findNavController().navigateToShell(
            requireContext(),
            R.id.balanceDetailsFragment,
            bundleOf("txn" to txn)
        )
    }

    /**
     * Refreshing reloads everything: it restarts the paging collection and re-registers the
     * balance observer through loadData.
     */
    private fun refresh() {
        loadData()
    }

}
