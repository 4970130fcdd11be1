/*
 * ViewModel behind a delivery's detail screen. It loads the booking from D2dRepo and sends the
 * driver's arrival, hold, delivering and return steps to OrderRepo, each as a LiveData result. It
 * also keeps the screen's booking, status and arrival state in plain fields.
 */
package app.delivery

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.d2d.driver.swagger.models.BookingDto
import com.d2d.driver.swagger.models.DeliveryLocationDto
import com.d2d.driver.swagger.models.SettingDto
import repo.D2dRepo
import repo.OrderRepo
import repo.PageRepo

class DeliveryDetailViewModel(
    private val d2dRepo: D2dRepo,
    private val orderRepo: OrderRepo,
    pageRepo: PageRepo
) : ViewModel() {

    var booking: BookingDto? = null
    var currentStatus: String? = null
    var isArrived = false

    /**
     * The exchange rate the amount to collect is converted with.
     */
    val paymentSetting: LiveData<SettingDto> = pageRepo.getSetting(PageRepo.getExchangeRateKey())

    /**
     * The !! throws when the repo emits a null booking, inside the map as that value is delivered.
     */
    fun loadBooking(bookingNumber: String): LiveData<BookingDto> = d2dRepo.getBooking(bookingNumber).map { it!! }

    fun confirmArrival(bookingNumber: String): LiveData<Boolean> = orderRepo.driverArrived(bookingNumber)

    /**
     * The result pairs a Boolean with an optional String from OrderRepo, the same shape deliverAt
     * returns.
     */
    fun holdDelivery(bookingNumber: String): LiveData<Pair<Boolean, String?>> = orderRepo.driverOnHold(bookingNumber)

    fun deliverAt(bookingNumber: String, location: DeliveryLocationDto): LiveData<Pair<Boolean, String?>> =
        orderRepo.driverDelivering(bookingNumber, location)

    fun returnItem(bookingNumber: String, location: DeliveryLocationDto): LiveData<Boolean> =
        orderRepo.driverBookingReturn(bookingNumber, location)
}
