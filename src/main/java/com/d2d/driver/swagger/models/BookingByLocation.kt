/*
 * Groups bookings under a numeric location value, which defaults to 0.0.
 */
package com.d2d.driver.swagger.models

data class BookingByLocation(
    val location: Double = 0.0,
    val bookings: List<BookingDto>
)
