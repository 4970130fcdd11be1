/*
 * ViewModel that asks D2dRepo whether a delivery location is valid and passes the answer on as
 * LiveData.
 */
package app.delivery

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.d2d.driver.swagger.models.DeliveryLocationDto
import repo.D2dRepo

class DeliveryApi(private val repo: D2dRepo) : ViewModel() {

    fun checkAvailability(location: DeliveryLocationDto): LiveData<Boolean> = repo.checkIfLocationValid(location)
}
