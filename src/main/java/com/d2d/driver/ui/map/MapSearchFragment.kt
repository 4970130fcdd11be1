/*
 * Lets the user type a query, lists Places autocomplete suggestions, and returns the picked place
 * as a delivery location. Each text change calls doSearch, which cancels the previous search
 * coroutine, waits briefly, requests establishment predictions limited to the "KH" country code
 * and fills the adapter. Tapping a row runs loadPlace, which fetches the place details, converts
 * them with toDeliveryLocation and finishes with the result under the "data" key. The progress
 * bar, empty view and list visibility are shared view state that these coroutines switch on and
 * off. The adapter is lateinit and only exists once setupRecyclerView has run.
 */
package com.d2d.driver.ui.map

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import app.util.finishWithResult
import com.d2d.driver.swagger.models.DeliveryLocationDto
import com.d2done.driver.R
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.libraries.places.ktx.api.net.awaitFetchPlace
import com.google.android.libraries.places.ktx.api.net.awaitFindAutocompletePredictions
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import v4.SearchAddressAdapter

class MapSearchFragment : Fragment() {

    /**
     * Keeps the latest search coroutine so that the next keystroke can cancel it before its
     * request is sent.
     */
    private var searchJob: Job? = null

    /**
     * Built lazily, so requireContext is first called when a search or fetch needs the client.
     */
    private val placesClient: PlacesClient by lazy {
        Places.createClient(requireContext())
    }

    private fun doSearch(query: String?) {
        // Cancelling before the empty check means that clearing the field also stops a pending
        // search.
        searchJob?.cancel()
        if (query.isNullOrEmpty()) return
        requireView().findViewById<View>(ViewIds.progress_bar).visibility = View.VISIBLE
        // On failure the stack trace is logged and the empty view replaces the progress bar.
        searchJob = viewLifecycleOwner.lifecycleScope.launch(CoroutineExceptionHandler { _, th ->
            th.printStackTrace()
            println("Bonjour map error $th")
            showEmptyView()
        }) {
            // Debounce: typing "ab" and then "abc" within 250 ms cancels the "ab" job here, so
            // only "abc" is queried.
            delay(250)

            // Create a new programmatic Place Autocomplete request in Places SDK for Android
            val request =
                FindAutocompletePredictionsRequest.builder().setTypeFilter(TypeFilter.ESTABLISHMENT)
                    .setQuery(query).setCountries(listOf("KH")).build()
            val result = placesClient.awaitFindAutocompletePredictions(request)
            searchAddressAdapter.submitItems(result.autocompletePredictions)
            // The empty view appears only when the query returned zero predictions; otherwise it
            // stays hidden.
            requireView().findViewById<View>(ViewIds.empty_view).visibility =
                if (searchAddressAdapter.itemCount == 0) View.VISIBLE else View.GONE
            requireView().findViewById<View>(ViewIds.progress_bar).visibility = View.GONE
        }
    }

    private fun loadPlace(placeId: String, onLoaded: (DeliveryLocationDto) -> Unit) {
        requireView().findViewById<View>(ViewIds.progress_bar).visibility = View.VISIBLE
        // This job is not stored in searchJob, so typing does not cancel a place fetch that is
        // already running.
        viewLifecycleOwner.lifecycleScope.launch(CoroutineExceptionHandler { _, th ->
            th.printStackTrace()
            requireView().findViewById<View>(ViewIds.progress_bar).visibility = View.GONE
        }) {
            val request = FetchPlaceRequest.builder(
                placeId, listOf(
                    Place.Field.NAME,
                    Place.Field.ADDRESS,
                    Place.Field.LAT_LNG,
                    Place.Field.ADDRESS_COMPONENTS,
                    Place.Field.TYPES
                )
            ).build()
            val result = placesClient.awaitFetchPlace(request)
            // onLoaded runs before the progress bar is hidden; in setupRecyclerView it finishes
            // the screen with the result.
            onLoaded(toDeliveryLocation(result.place))
            requireView().findViewById<View>(ViewIds.progress_bar).visibility = View.GONE
        }
    }

    /**
     * Builds the DTO from the fetched place; a missing latLng gives longitude and latitude of 0.0.
     */
    private fun toDeliveryLocation(place: Place): DeliveryLocationDto {
        place.addressComponents?.asList()

        println("Bonjourssss ${place.name}")
        return DeliveryLocationDto(
            longitude = place.latLng?.longitude ?: 0.0,
            latitude = place.latLng?.latitude ?: 0.0,
            addressName = place.name
        )
    }

    private lateinit var searchAddressAdapter: SearchAddressAdapter

    private fun setupRecyclerView() {
        // Each tapped prediction is resolved to full details by its placeId before the result is
        // returned.
        searchAddressAdapter = SearchAddressAdapter {
            loadPlace(it.placeId) { address ->
                finishWithResult(bundleOf("data" to address))
            }
        }
        requireView().findViewById<RecyclerView>(ViewIds.search_list).apply {
            addItemDecoration(
                DividerItemDecoration(
                    requireContext(), DividerItemDecoration.VERTICAL
                )
            )
            // Vertical list with a divider between rows.
            layoutManager = LinearLayoutManager(requireContext())
            adapter = searchAddressAdapter
        }
    }

    private fun setupBackButton() {
        requireView().findViewById<TextView>(ViewIds.back_button).setOnClickListener {
            // Goes back through the activity's normal back handling.
            requireActivity().onBackPressed()
        }
    }

    private fun setupSearchEdit() {
        val searchEdit = requireView().findViewById<TextInputEditText>(ViewIds.search_edit)
        searchEdit.let {
            // Focus is requested as soon as the view is set up, so the user can start typing at
            // once.
            it.isFocusableInTouchMode = true
            it.requestFocus()
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    p0: CharSequence?, p1: Int, p2: Int, p3: Int
                ) = Unit

                override fun onTextChanged(
                    p0: CharSequence?, p1: Int, p2: Int, p3: Int
                ) = Unit

                override fun afterTextChanged(p0: Editable?) {
                    // A null Editable counts as length 0, so the list is hidden whenever the field
                    // is empty.
                    requireView().findViewById<View>(ViewIds.search_list).visibility =
                        if (p0?.length ?: 0 > 0) View.VISIBLE else View.GONE
                    // The empty view is hidden on every edit; doSearch shows it again only when no
                    // predictions come back or the search fails.
                    requireView().findViewById<View>(ViewIds.empty_view).visibility = View.GONE
                    doSearch(
                        requireView().findViewById<TextInputEditText>(ViewIds.search_edit)
                            .text.toString()
                    )
                }
            })
        }
    }

    /**
     * Used by the search error handler to replace the spinner with the empty-state view.
     */
    private fun showEmptyView() {
        requireView().findViewById<View>(ViewIds.progress_bar).visibility = View.GONE
        requireView().findViewById<View>(ViewIds.empty_view).visibility = View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.map_search_fragment, container, false)

    /**
     * The setup calls depend on views inflated in onCreateView, so they must run here and not
     * earlier.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBackButton()
        setupSearchEdit()
        setupRecyclerView()
    }
}
