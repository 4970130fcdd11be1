/*
 * Lists the driver's balance transactions and offers a button that opens the refill form. The view
 * model's transactions LiveData feeds the adapter, toggles the empty state and hides the progress
 * bar. The button disables itself when tapped so that repeated taps do not navigate twice, and
 * onResume enables it again when the screen comes back.
 */
package com.d2d.driver.ui.refillbalance

import app.balance.BalanceItemAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.d2done.driver.R
import com.google.android.material.button.MaterialButton
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.navigateToShell
import viewmodel.RefillBalanceViewModel

class RefillBalanceFragment : Fragment() {

  private val viewModel: RefillBalanceViewModel by viewModel()

  /**
   * Lazy on the fragment instance, so the same adapter is reattached if the view is recreated.
   */
  private val adapter: BalanceItemAdapter by lazy {
    // Tapping a transaction does nothing here.
    BalanceItemAdapter {
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {

    return inflater.inflate(R.layout.refill_balance_fragment, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupToolbar()
    setupRecycler()
    observeTransactions()
  }

  override fun onResume() {
    super.onResume()
    // Re-enables the button that the click handler at setupRecycler disabled before navigating.
    requireView().findViewById<MaterialButton>(R.id.refill_button).isEnabled = true
    // Called again on each resume, so the list is fetched again when the form closes after a
    // top-up is sent.
    observeTransactions()
  }
  private fun setupToolbar() {
    requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
      requireActivity().onBackPressed()
    }
  }

  private fun setupRecycler() {
    val recycler = requireView().findViewById<RecyclerView>(R.id.recycler)

    recycler.layoutManager = LinearLayoutManager(requireContext())
    recycler.adapter = adapter
    requireView().findViewById<MaterialButton>(R.id.refill_button).setOnClickListener {
      it.isEnabled = false
      // Opens the form fragment by its destination id through the navigateToShell helper.
      findNavController().navigateToShell(requireContext(), R.id.refillBalanceFormFragment)
    }
  }

  private fun observeTransactions() {
    viewModel.transactions
      .observe(viewLifecycleOwner) { txns ->
      adapter.submitItems(txns)

        // The empty layout shows only for an empty list, and the progress bar is hidden on any
        // emission, empty or not.
        requireView().findViewById<View>(R.id.empty_layout).isVisible = txns.isEmpty()

      requireView().findViewById<View>(R.id.progress_bar).isGone = true
    }
  }
}
