/*
 * Keeps delivery screen state (booking, pick-up, drop-off and a map position) across configuration
 * changes, and passes booking reads and updates to D2dRepo. Only callers set the four vars;
 * getBooking does not fill booking.
 */
package delivery

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.d2d.driver.swagger.models.BookingDto
import com.d2d.driver.swagger.models.DeliveryLocationDto
import com.d2d.driver.swagger.models.UpdateBookingDto
import com.google.android.gms.maps.model.LatLng
import repo.D2dRepo

class DeliveryViewModel(private val repo: D2dRepo) : ViewModel() {

    var booking: BookingDto? = null
    var pickUp: DeliveryLocationDto? = null
    var dropoffLocation: DeliveryLocationDto? = null
    var latLng: LatLng? = null

    fun getBooking(bookingNumber: String): LiveData<BookingDto> = repo.getBooking(bookingNumber).map { it!! }

    fun updateBooking(bookingNumber: String, data: UpdateBookingDto): LiveData<Pair<Boolean, String?>> =
        repo.updateBooking(bookingNumber, data)
}
