/*
 * Shows the driver's active bookings in a paged list. Tapping a booking starts the next delivery
 * step for its status. Pages come from the view model into bookingAdapter through one coroutine,
 * held in bookingsJob so that each refresh replaces the last one. The adapter callbacks either
 * navigate directly or start activity-result launchers that chain together: payment attachment,
 * then delivery detail, then the map with the booking marked DELIVERING. clickedBooking carries
 * the tapped booking across these launches, because the launcher callbacks get only the result.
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
import app.booking.BookingViewModel
import app.booking2.BookingAdapter
import app.util.getNavigationIntent
import app.util.navigateFragmentUsingActivity
import com.d2done.driver.R
import com.d2d.driver.swagger.models.BookingDto
import com.d2d.driver.swagger.models.BookingStatus
import com.d2d.driver.swagger.models.DeliveryLocationDto
import com.d2d.driver.ui.address.FusedLocationObserver
import com.google.android.gms.maps.model.LatLng
import kotlinx.android.synthetic.main.booking_list_fragment.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class BookingListFragment : Fragment() {

    private val viewModel by viewModel<BookingViewModel>()

    /**
     * Set only when a booking with a transferedFee is tapped. paymentAttachmentLauncher and
     * mapLauncher read it later and pass null if it was never set.
     */
    private var clickedBooking: BookingDto? = null

    /**
     * The running page collection. It is cancelled before each new one so that onResume and
     * onViewCreated never leave two collectors submitting to the adapter.
     */
    private var bookingsJob: Job? = null

    /**
     * An OK result with a "booking" extra opens the map with that booking. A cancelled result or a
     * missing extra does nothing.
     */
    private val changingBookingStatusLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            val booking = it.data?.extras?.get("booking") as BookingDto? ?: return@registerForActivityResult
            // apply sets the status on the returned object itself before it goes into the bundle.
            findNavController().navigateFragmentUsingActivity(requireContext(), R.id.mapFragment, bundleOf("booking" to booking.apply {
                status = BookingStatus.DELIVERING.status
            }))
        }
    /**
     * After the payment attachment returns OK, this opens the delivery detail for clickedBooking
     * with isArrived true. That screen's result then goes through changingBookingStatusLauncher.
     */
    private val paymentAttachmentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            changingBookingStatusLauncher.launch(
                getNavigationIntent(
                    requireContext(),
                    R.id.deliveryDetailFragment,
                    bundleOf("bookingNumber" to clickedBooking?.bookingNumber, "isArrived" to true)
                )
            )
        }
    /**
     * Used only on the on-hold path. On OK it goes straight to the map with clickedBooking set to
     * DELIVERING, skipping the delivery detail.
     */
    private val mapLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode != Activity.RESULT_OK) return@registerForActivityResult
        findNavController().navigateFragmentUsingActivity(requireContext(), R.id.mapFragment, bundleOf("booking" to clickedBooking?.apply {
            status = BookingStatus.DELIVERING.status
        }))
    }

    private val bookingAdapter by lazy {
        BookingAdapter(
            action = { booking ->
                when (booking.status) {
                    // Accepted: continues only when the status check emits true. A booking with a
                    // fee goes to payment attachment first; one without goes straight to the
                    // delivery detail.
                    BookingStatus.ACCEPTED.status -> {
                        booking.bookingNumber?.let {
                            // A booking without a number is ignored. Each tap adds an observer
                            // tied to the view lifecycle.
                            viewModel.observeBookingStatus(it).observe(viewLifecycleOwner) { res ->
                                if (!res) return@observe

                                if (booking.transferedFee != null) {
                                    clickedBooking = booking
                                    val arguments = bundleOf("transferedFee" to booking.transferedFee)
                                    getNavigationIntent(requireContext(), R.id.paymentAttachmentFragment, arguments)
                                        .let {
                                            paymentAttachmentLauncher.launch(it)
                                        }
                                } else {
                                    getNavigationIntent(
                                        requireContext(),
                                        R.id.deliveryDetailFragment,
                                        bundleOf(
                                            "bookingNumber" to booking.bookingNumber,
                                            "isArrived" to true
                                        )
                                    ).let {
                                        changingBookingStatusLauncher.launch(it)
                                    }
                                }
                            }
                        }
                    }

                    // On hold: the current location is sent first. Then a booking with a fee goes
                    // to payment attachment and on to the map, and one without is set to
                    // DELIVERING and opened on the map at once.
                    BookingStatus.ONHOLD.status -> observeLocation { loc ->
                        // send the current position as the booking's delivery location
                        viewModel.observeLocationUpdate(
                            booking.bookingNumber!!,
                            DeliveryLocationDto(
                                longitude = loc.longitude,
                                latitude = loc.latitude,
                            )
                        ).observe(viewLifecycleOwner) {
                            // The first value of the pair is the success flag, and a failed
                            // update stops the flow here.
                            if (!it.first) return@observe

                            if (booking.transferedFee != null) {
                                clickedBooking = booking
                                getNavigationIntent(requireContext(), R.id.paymentAttachmentFragment, bundleOf("transferedFee" to booking.transferedFee))
                                    .let {
                                        mapLauncher.launch(it)
                                    }
                            } else {
                                booking.status = BookingStatus.DELIVERING.status
                                findNavController().navigateFragmentUsingActivity(requireContext(), R.id.mapFragment, bundleOf("booking" to booking))
                            }
                        }
                    }

                    // Delivering: opens the complete-delivery screen by booking number. Taps on
                    // any other status do nothing.
                    BookingStatus.DELIVERING.status -> findNavController().navigateFragmentUsingActivity(
                        requireContext(), R.id.completeDeliveryFragment, bundleOf("bookingNumber" to booking.bookingNumber)
                    )

                    else -> {} // do nothing
                }
            },

            mapAction = { dto ->
                findNavController().navigateFragmentUsingActivity(requireContext(), R.id.mapFragment, bundleOf("booking" to dto))
            },

            detailAction = { dto ->
                getNavigationIntent(
                    requireContext(), R.id.deliveryDetailFragment, bundleOf("bookingNumber" to dto.bookingNumber)
                ).let {
                    // Opened without isArrived, but the result still passes through
                    // changingBookingStatusLauncher. An OK result with a booking therefore opens
                    // the map here too.
                    changingBookingStatusLauncher.launch(it)
                }
            }
        )
    }

    // check current location
    private val fusedLocationObserver by lazy {
        // Created on first use, which is the first on-hold tap, from the application context.
        FusedLocationObserver(requireActivity().applicationContext)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.booking_list_fragment, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Reloads the list when the fragment comes back from a launched screen. On first display
        // this runs after onViewCreated's refresh, which it cancels.
        refreshBookings()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbar.setOnClickListener { onBackClicked() }

        setupList()

        refreshBookings()
    }

    /**
     * Earlier observers are removed first so a callback from a previous tap does not fire again
     * for a new booking. The requested last location is then delivered to the new callback through
     * the live data.
     */
    private fun observeLocation(onLocationObtained: (LatLng) -> Unit) {
        fusedLocationObserver.getLocationLiveData().removeObservers(viewLifecycleOwner)
        fusedLocationObserver.getLocationLiveData().observe(viewLifecycleOwner) {
            onLocationObtained(it)
        }
        fusedLocationObserver.requestLastLocation()
    }

    private fun refreshBookings() {
        bookingsJob?.cancel()
        // The collection is tied to the view's lifecycle scope. collectLatest drops a pending
        // submit when a newer PagingData arrives.
        bookingsJob = viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getActiveBookings().collectLatest {
                bookingAdapter.submitData(it)
            }
        }
    }

    private fun setupList() {
        recycler.adapter = bookingAdapter
        // For example, a finished refresh with 0 items shows the placeholder and hides the label.
        // With 3 items the label shows "3" through on_going_param and the placeholder is hidden.
        bookingAdapter.addLoadStateListener {
            // Skips the update when the synthetic lookup finds no progress bar, as when the
            // listener fires without a view.
            val progressBar = progress_bar ?: return@addLoadStateListener
            val isLoading = it.refresh is LoadState.Loading
            progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
            empty_placeholder.visibility = if (isLoading.not() && bookingAdapter.itemCount == 0) {
                View.VISIBLE
            } else View.GONE
            on_going_label.apply {
                visibility = if (isLoading.not() && bookingAdapter.itemCount > 0) View.VISIBLE else View.GONE
                text = getString(R.string.on_going_param, bookingAdapter.itemCount.toString())
            }
        }
    }

    private fun onBackClicked() {
        requireActivity().onBackPressed()
    }
}
