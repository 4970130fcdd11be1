/*
 * Shows a paged list of addresses from which the user can open one for editing, add a new one, set
 * a default or delete one. The fragment builds an adapter whose callbacks call into the address
 * view model. The adapter's load states drive the progress bar and the empty placeholders. Paging
 * data from the view model's addressResult is submitted to the adapter. A reload is requested
 * through refresh on every resume, on every session navigation event, and whenever the set-default
 * or delete LiveData emits true.
 */
package com.d2d.driver.ui.address

import address.AddressAdapter
import address.AddressViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.d2done.driver.R
import com.google.android.material.button.MaterialButton
import app.core.ViewIds
import androidx.paging.LoadState
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.core.HomeViewModel as SessionViewModel
import app.util.ShellNavigator
import app.util.showView

class AddressFragment : Fragment() {
    private val addressViewModel by viewModel<AddressViewModel>()
    /**
     * Koin's sharedViewModel scopes this to the host activity, so its navigation events can come
     * from outside this fragment.
     */
    private val sessionViewModel by sharedViewModel<SessionViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.address_fragment, container, false)

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the list after returning from the edit screen.
        loadAddresses()
        // Undoes the disabling done in the add button's click handler.
        requireView().findViewById<MaterialButton>(ViewIds.add_button).isEnabled = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        requireView().findViewById<MaterialButton>(ViewIds.add_button).setOnClickListener {
            // Disabled before navigating, so a quick second tap cannot open the edit screen twice.
            requireView().findViewById<MaterialButton>(ViewIds.add_button).isEnabled = false
            ShellNavigator.navigateToShell(
                findNavController(),
                requireContext(),
                R.id.addressEditFragment,
            )
        }


        val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL,
            )
        )
        // A clicked item is passed to the edit screen under the key "address". The add button
        // navigates to the same destination without a bundle.
        recyclerView.adapter = AddressAdapter(
            onItemClick = {
                ShellNavigator.navigateToShell(
                    findNavController(),
                    requireContext(),
                    R.id.addressEditFragment,
                    bundleOf("address" to it),
                )
            },
            onSetDefault = { address ->
                addressViewModel.getAddressById(address.id)
                    .observe(viewLifecycleOwner) { onLoadingChanged(it) }
            },
            onDelete = { address ->
                addressViewModel.deleteAddress(address.id)
                    .observe(viewLifecycleOwner) { onLoadingChanged(it) }
            },
        )
        val adapter = recyclerView.adapter as AddressAdapter
        // The progress bar shows only while refresh is Loading. The placeholder shows once refresh
        // is NotLoading or Error and the adapter holds zero items.
        adapter.addLoadStateListener {
            requireView().findViewById<View>(ViewIds.progress_bar).visibility =
                if (it.refresh is LoadState.Loading) View.VISIBLE else View.GONE
            requireView().findViewById<View>(ViewIds.empty_placeholder).visibility =
                if (it.refresh !is LoadState.Loading && adapter.itemCount == 0) View.VISIBLE else View.GONE
            // The second empty text follows the placeholder's visibility
            requireView().findViewById<View>(ViewIds.empty_text2).visibility =
                if (requireView().findViewById<View>(ViewIds.empty_placeholder).visibility == View.VISIBLE) View.VISIBLE else View.GONE
        }

        // The view's lifecycle is passed along with the items, so submission is tied to this
        // fragment's view rather than to the view-model scope.
        addressViewModel.addressResult.observe(viewLifecycleOwner) { items ->
            adapter.submitData(viewLifecycleOwner.lifecycle, items)
        }
        // Any emitted event triggers a reload; the event value itself is ignored.
        sessionViewModel.navigationEvents.observe(viewLifecycleOwner) { loadAddresses() }
        // Shown at once so the spinner is visible before the first load state reaches the
        // listener.
        requireView().findViewById<View>(ViewIds.progress_bar).showView()
    }


    /**
     * Only a true value reloads; false emissions do nothing.
     */
    private fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) loadAddresses()
    }

    /**
     * Results arrive asynchronously through addressResult, which is observed in onViewCreated.
     */
    private fun loadAddresses() = addressViewModel.refresh()
}
