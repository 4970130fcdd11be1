/*
 * Cancels a booking when invoked and reacts to the outcome on the given home fragment. The
 * fragment's view model does the cancel, and its result is observed for the life of the fragment's
 * view. Each emitted pair shows any message as a toast and, on success, calls h on the booking
 * sheet and resets booking state.
 */
package com.d2d.driver.ui.homev2

import app.util.showToast
import com.d2d.driver.swagger.models.BookingDto

internal class BookingCancelObserver(
    private val bookingDto: BookingDto,
    private val fragment: HomeV2Fragment
) : () -> Unit {
    private companion object {
        private fun handleCancelResult(fragment: HomeV2Fragment, stateResource: Pair<Boolean, String?>) {
            val (isSuccess, message) = stateResource
            // A message is shown whether or not the cancel succeeded.
            if (null != message) {
                fragment.showToast(message)
            }

            if (isSuccess) {
                // If the sheet is absent, h is skipped but the booking state is still reset.
                HomeV2Fragment.getBookingSheet(fragment)?.h()
                HomeV2Fragment.resetBookingState(fragment)
            }
        }
    }

    override fun invoke() {
        // A booking without a number sends no request and observes nothing.
        bookingDto.bookingNumber?.let {
            HomeV2Fragment.getViewModelOf(fragment).cancelBooking(it).observe(
                fragment.viewLifecycleOwner
            ) { handleCancelResult(fragment, it) }
        }
    }
}
