/*
 * Picks the latitude a booking is ordered by: the pickup latitude when the booking is accepted,
 * otherwise the drop-off latitude, and 0.0 when that location is missing.
 */
package com.d2d.driver.ui.homev2

import com.d2d.driver.swagger.models.BookingDto
import com.d2d.driver.swagger.models.BookingStatus

internal object LatitudeSelector : (BookingDto) -> Comparable<*> {
    override fun invoke(booking: BookingDto): Comparable<*> =
        if (booking.status == BookingStatus.ACCEPTED.status)
            booking.pickUp?.latitude ?: 0.0
        else
            booking.dropOff?.latitude ?: 0.0
}
