package com.d2d.driver.ui.booking

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import b2.n_2
import booking.BookingAdapter
import app.booking.BookingViewModel
import com.d2done.driver.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class BookingEditFragment : Fragment() {

    /**
     * Must be assigned before setupRecyclerView runs; reading it unset throws.
     */
    private lateinit var adapter: BookingAdapter
    private val viewModel by viewModel<BookingViewModel>()

    /**
     * Registered at construction, as the result API requires before the fragment is started.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        onActivityResult(it)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        inflater.inflate(R.layout.order_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecyclerView()
        onPostSetup()
        // Runs after the list listener is attached so the first load state is reflected on screen.
        refresh()
    }

    private fun setupToolbar() {
        findView<Toolbar>(R.id.toolbar).setNavigationOnClickListener(::onNavigateUp)
    }

    private fun onNavigateUp(it: View) {
        requireActivity().onBackPressed()
    }

    private fun setupRecyclerView() {
        val recyclerView = findView<RecyclerView>(R.id.order_list)
        recyclerView.layoutManager =
            LinearLayoutManager(requireContext())
        // Runs on each adapter load-state change: the spinner shows while loading.
        adapter.d {
            findView<View>(R.id.progress_bar).visibility =
                if (it.e() is n_2.b_2) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            findView<View>(R.id.empty_layout).visibility =
                if (adapter.itemCount == 0 && it.e() !is n_2.b_2) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    }

    private fun onPostSetup() {

    }

    private fun refresh() {
        
    }

    private fun onActivityResult(result: ActivityResult) {
        when (result.resultCode) {
            // Only a RESULT_OK from the launched screen triggers a reload; cancels change nothing.
            Activity.RESULT_OK -> refresh()
        }
    }

    // Looks up a child of the fragment's root view; fails when the view is gone
    private fun <T : View> findView(id: Int): T = view?.findViewById<T>(id) as T
}
