/*
 * Backs completing a delivery: it loads and remembers a booking, keeps the entered item price to
 * compute a total, reads settings and sends the completion with a location. getTotalPrice sees the
 * fee only after getBooking's LiveData has been observed and has emitted, because only that stores
 * the booking.
 */
package delivery

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.d2d.driver.swagger.models.BookingDto
import com.d2d.driver.swagger.models.DeliveryLocationDto
import com.d2d.driver.swagger.models.SettingDto
import repo.D2dRepo
import repo.OrderRepo
import repo.PageRepo

class CompleteDeliveryViewModel(
    private val d2dRepo: D2dRepo,
    private val orderRepo: OrderRepo,
    private val pageRepo: PageRepo
) : ViewModel() {

    private var booking: BookingDto? = null
    private var itemPrice = 0.0

    fun getBooking(bookingNumber: String): LiveData<BookingDto> =
        d2dRepo.getBooking(bookingNumber).map { loaded -> loaded!!.also { booking = it } }

    fun setItemPrice(price: Double) {
        itemPrice = price
    }

    /**
     * The item price set on this screen plus the loaded booking's delivery fee.
     */
    fun getTotalPrice(): Double = itemPrice + (booking?.deliveryFee ?: 0.0)

    fun getSetting(key: String): LiveData<SettingDto> = pageRepo.getSetting(key)

    fun completeDelivery(bookingNumber: String, location: DeliveryLocationDto): LiveData<Pair<Boolean, String?>> =
        orderRepo.driverBookingComplete(bookingNumber, location)
}
