/*
 * Shows a paged list of promotions and opens one in the details screen when it is tapped.
 * onViewCreated sets up the RecyclerView with a PromoAdapter and attaches a load-state listener
 * that drives the progress bar and empty view. It then submits each PagingData from the view model
 * to the adapter and starts the first load. Refresh requests arrive as navigation events from an
 * activity-scoped view model and repeat the load. Every observer is bound to viewLifecycleOwner,
 * so each one stops when the view is destroyed.
 */
package com.d2d.driver.ui.promo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.d2d.driver.swagger.models.PromotionDto
import com.d2done.driver.R
import app.core.ViewIds
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.core.HomeViewModel as HeaderViewModel
import app.util.ShellNavigator.navigateToShell

class PromoFragment : Fragment() {
    private val promoViewModel by viewModel<PromoViewModel>()
    /**
     * sharedViewModel resolves the instance scoped to the host activity, so its events are shared
     * with other fragments of that activity.
     */
    private val headerViewModel by sharedViewModel<HeaderViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.promo_fragment, container, false)
    }

    override fun onPause() {
        super.onPause()
        observeLoading()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener(::onBackClicked)

        requireView().findViewById<RecyclerView>(ViewIds.promo_list).also{
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = PromoAdapter(
                navigateToDetails =
                { promo ->
                    navigateToDetails(promo)
                }
            )
        }

        promoViewModel.count.observe(viewLifecycleOwner, ::onCountChanged)

        // The adapter is read back from the RecyclerView and cast, because the instance created
        // above is needed both for the load-state listener and for data submission.
        val adapter = (requireView().findViewById<RecyclerView>(ViewIds.promo_list).adapter as PromoAdapter).also {
            it.addLoadStateListener(
            {
                val progressBar = view.findViewById<View>(ViewIds.progress_bar)
                val emptyLabel = view.findViewById<View>(ViewIds.empty_layout)
                val gridView = view.findViewById<RecyclerView>(ViewIds.promo_list)
                // Only the refresh load counts here; appends for later pages leave the progress
                // bar hidden.
                progressBar.visibility = if(it.refresh is LoadState.Loading) View.VISIBLE else View.GONE
                // The empty state only shows once loading has finished without items
                emptyLabel.visibility =
                    if(gridView.adapter!!.itemCount == 0 && it.refresh !is LoadState.Loading) View.VISIBLE else View.GONE
            })
        }

        promoViewModel.promos.observe(viewLifecycleOwner) { onItemsChanged(adapter, it) }
        headerViewModel.navigationEvents.observe(viewLifecycleOwner, ::onRefreshRequested)

        promoViewModel.loadPromos()
        // Shown right away so the screen is not blank before the adapter reports its first load
        // state.
        requireView().findViewById<View>(ViewIds.progress_bar).visibility = View.VISIBLE
    }

    private fun onRefreshRequested(unit:Unit)
    {
        refresh()
    }

    private fun navigateToDetails(promo: PromotionDto) {
        // The key "promo" is the argument name that PromoDetailsFragment reads through
        // navArgs.promo. bundleOf accepts the object only if PromotionDto is Parcelable or
        // Serializable, and throws otherwise.
        val args = bundleOf(
            "promo" to promo
        )
        navigateToShell(findNavController(), requireContext(),
            R.id.promoDetailsFragment, args)
    }

    private fun onItemsChanged(adapter:PromoAdapter, items: PagingData<PromotionDto>) {
        // Submitting against the view lifecycle stops paging for this adapter once the view is
        // destroyed.
        adapter.submitData(viewLifecycleOwner.lifecycle, items)
    }

    /**
     * Called from onPause and refresh; each call registers against the current view lifecycle.
     */
    private fun observeLoading() {
        promoViewModel.loading.observe(viewLifecycleOwner, ::onLoadingChanged)
    }

    private fun onLoadingChanged(isLoading: Boolean) {
    }

    private fun onCountChanged(value: Int?) {
    }

    private fun refresh()
    {
        // Reloads from the view model, then observes the loading state again.
        promoViewModel.loadPromos()
        observeLoading()
    }

    private fun onBackClicked(v: View) {
        requireActivity().onBackPressed()
    }
}
