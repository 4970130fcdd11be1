/*
 * Shows a paged list of notifications in a RecyclerView and shows or hides an empty-state layout
 * based on the paging load states. onViewCreated sets up the toolbar, then the list, then data
 * collection. The adapter is created once per fragment and outlives each view, so the load-state
 * listener registered for a view is kept in a field and removed in onDestroyView. Tapping an item
 * either opens the delivery detail destination with its booking number or calls finishFragment.
 * The view model's seen status is observed and only logged.
 */
package com.d2d.driver.ui.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.d2done.driver.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.notifications.ui.NotificationAdapter
import notification.NotificationViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.finishFragment
import app.util.navigateToShell

class NotificationFragment : Fragment() {

    private val viewModel: NotificationViewModel by viewModel()

    /**
     * Lazy and held by the fragment, so the same adapter instance is reattached to the new
     * RecyclerView each time the view is recreated.
     */
    private val adapter by lazy {
        NotificationAdapter { item ->
            println("Bonjour this works")
            // A non-null bookingNumber, e.g. "B123", goes to deliveryDetailFragment under the key
            // "bookingNumber". A null data object or a null number leads to finishFragment.
            if (item.data?.bookingNumber != null) {
                findNavController().navigateToShell(
                    requireContext(),
                    R.id.deliveryDetailFragment,
                    bundleOf(
                        "bookingNumber" to item.data?.bookingNumber
                    )
                )
            } else {
                finishFragment()
            }
        }
    }

    /**
     * Holds the exact lambda registered for the current view so it can be unregistered later; it
     * is null while there is no view.
     */
    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.notification_fragment, container, false)

    override fun onDestroyView() {
        // This runs before super.onDestroyView because the adapter outlives the view. A listener
        // left attached would call requireView with no view and throw.
        loadStateListener?.let { adapter.removeLoadStateListener(it) }
        loadStateListener = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupRecyclerView()
        setupData()
    }

    private fun setupData() {
        // Tied to the view lifecycle so collection stops with the view. collectLatest cancels a
        // pending submitData when a newer PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.notifications.collectLatest {
                adapter.submitData(it)
            }
        }

        // Observe the seen status
        viewModel.seenStatus.observe(viewLifecycleOwner) { hasSeen ->
            if (hasSeen) {
                println("Notifications viewed")
            } else {
                println("Post seen unsuccessfully")
            }
        }
    }

    private fun setupToolbar() {
        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener {
            // Handle navigation back action
            navigateBack()
        }
    }

    private fun navigateBack() {
        requireActivity().onBackPressed()
    }

    private fun setupRecyclerView() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rvList)

        recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(
                DividerItemDecoration(
                    requireContext(),
                    DividerItemDecoration.VERTICAL
                )
            )
            // The qualifier is needed because inside run the receiver is the RecyclerView, whose
            // own adapter property would otherwise be assigned to itself.
            adapter = this@NotificationFragment.adapter
        }

        // The listener reads requireView on every load-state change, so it is removed when the
        // view is destroyed.
        val listener: (CombinedLoadStates) -> Unit = { loadStates ->
            val emptyStateView = requireView().findViewById<View>(R.id.empty_notif_layout)
            val isEmpty =
                loadStates.refresh !is LoadState.Loading && adapter.itemCount == 0
            emptyStateView.isVisible = isEmpty
        }
        // Example: a refresh that finishes with 0 items gives NotLoading and itemCount 0, so the
        // empty layout shows. While refresh is Loading it stays hidden even at 0 items.
        loadStateListener = listener
        adapter.addLoadStateListener(listener)

    }
}
