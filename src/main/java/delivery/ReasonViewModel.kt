/*
 * Offers the reasons list, which is requested when the ViewModel is created and may hold null
 * entries, and sends a chosen reason to mark a booking incomplete.
 */
package delivery

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.d2d.driver.swagger.models.ReasonDto
import repo.OrderRepo

class ReasonViewModel(private val orderRepo: OrderRepo) : ViewModel() {

    val reasons: LiveData<List<String?>> = orderRepo.getReasons()

    fun reason(bookingNumber: String, reason: ReasonDto): LiveData<Pair<Boolean, String?>> =
        orderRepo.driverBookingIncomplete(bookingNumber, reason)
}
