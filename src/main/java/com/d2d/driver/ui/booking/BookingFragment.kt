/*
 * Displays a paged list of the driver's bookings in a RecyclerView and opens the delivery detail
 * screen for a tapped booking. onViewCreated first builds the adapter and its load-state listener,
 * then starts collecting paging data from the view model into that adapter, then calls refresh.
 * The listener keeps the progress bar and the empty layout in step with the adapter's refresh
 * state and item count.
 */
package com.d2d.driver.ui.booking

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.booking.BookingAdapter
import app.booking.BookingViewModel2
import app.core.AppPreferences
import app.core.ViewIds
import app.util.navigateToShell
import com.d2done.driver.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class BookingFragment : Fragment() {

    private val viewModel by viewModel<BookingViewModel2>()
    private val settings by inject<AppPreferences>()
    private lateinit var adapter: BookingAdapter

    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                refresh()
            }
        }
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.order_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before setupObservers, because the collector started there submits pages into
        // the lateinit adapter created here.
        setupRecyclerView()
        setupObservers()
        refresh()
    }

    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(ViewIds.recycler_view).layoutManager = LinearLayoutManager(requireContext())

        // Each tap passes the booking's number under the key "bookingNumber" to the delivery
        // detail destination.
        adapter = BookingAdapter { booking ->
            findNavController().navigateToShell(
                requireContext(),
                R.id.deliveryDetailFragment,
                bundleOf("bookingNumber" to booking.bookingNumber))
        }.also {
            requireView().findViewById<RecyclerView>(ViewIds.recycler_view).adapter = it
        }
        adapter.addLoadStateListener { loadState ->
            val progressBar = requireView().findViewById<View>(ViewIds.progress_bar)
            val emptyLayout = requireView().findViewById<View>(ViewIds.empty_layout)

            // Show progress only while refreshing
            progressBar.visibility =
                if (loadState.refresh is LoadState.Loading)
                    View.VISIBLE
                else View.GONE

            // Empty state
            emptyLayout.visibility =
                if (adapter.itemCount == 0 &&
                    loadState.refresh !is LoadState.Loading
                )
                    View.VISIBLE
                else View.GONE
        }

    }

    private fun setupObservers() {
        // Collection is bound to the view lifecycle, so it stops when the view is destroyed and
        // starts again with a new loadHistory call when the view is recreated; collectLatest
        // cancels an unfinished submitData when a newer PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.loadHistory().collectLatest { adapter.submitData(it) }
        }
    }

    private fun refresh() {
    }

}
