/*
 * Forwards a booking's status changes (arrived, delivering, on hold) to OrderRepo and booking
 * reads to D2dRepo, returning the repos' LiveData. arrive returns a bare Boolean, while the other
 * two pair a Boolean with an optional string.
 */
package v4

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.d2d.driver.swagger.models.BookingDto
import com.d2d.driver.swagger.models.DeliveryLocationDto
import repo.D2dRepo
import repo.OrderRepo

class MapViewModel(
    private val orderRepo: OrderRepo,
    private val d2dRepo: D2dRepo
) : ViewModel() {

    fun arrive(bookingNumber: String): LiveData<Boolean> = orderRepo.driverArrived(bookingNumber)

    fun startDelivery(bookingNumber: String, deliveryLocationDto: DeliveryLocationDto): LiveData<Pair<Boolean, String?>> =
        orderRepo.driverDelivering(bookingNumber, deliveryLocationDto)

    fun holdDelivery(bookingNumber: String): LiveData<Pair<Boolean, String?>> = orderRepo.driverOnHold(bookingNumber)

    /**
     * A null booking from the repo throws inside the map.
     */
    fun getBooking(bookingNumber: String): LiveData<BookingDto> = d2dRepo.getBooking(bookingNumber).map { it!! }
}
