/*
 * Holds the state of the address screens and forwards create, update, delete and set-default calls
 * to the repository, each returning LiveData of the outcome. The paged address list is rebuilt on
 * demand through a trigger. An address picked for editing is passed along through a second
 * LiveData. Plain fields keep the chosen map position, the geocoded address and the address type
 * between screens.
 */
package address

import android.location.Address
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.paging.PagingData
import com.d2d.driver.swagger.models.AddressDto
import com.d2d.driver.swagger.models.CreateUpdateAddressDto
import com.d2d.driver.swagger.models.LocationDto
import com.google.android.gms.maps.model.LatLng
import repo.AddressRepo

class AddressViewModel(private val repository: AddressRepo) : ViewModel() {

    var addressText :String? =null
    var location : LatLng? =null
    var address : Address? = null
    var locationDto: LocationDto? = LocationDto()



    fun createAddress(data: CreateUpdateAddressDto): LiveData<Pair<Boolean, String?>> {
        return repository.createAddress(data)
    }

    private val refreshTrigger = MutableLiveData<Unit>()
    val loadingState = MutableLiveData<Boolean>()
    val errorMessage = MutableLiveData<String?>()


    fun refresh() {
        refreshTrigger.postValue(Unit)
    }



    /**
     * Nothing is emitted until refresh is first called; each refresh switches to a fresh paging
     * flow from the repository and drops the previous one.
     */
    val addressResult: LiveData<PagingData<AddressDto>> = refreshTrigger.switchMap {
        repository.getAddressPageList().asLiveData()
    }




    private val saveAddressInput = MutableLiveData<AddressDto>()
    val editAddress: LiveData<AddressDto> = liveData {
        emitSource(saveAddressInput)
    }

    fun saveAddress(address: AddressDto) {
        // setValue must run on the main thread, and the address reaches editAddress observers only
        // while editAddress has an active observer.
        saveAddressInput.setValue(address) }



    fun getAddressById(id: String): LiveData<Boolean> {
        return repository.setDefaultAddress(id)
    }

    fun updateAddress(id: String, data: CreateUpdateAddressDto): LiveData<Pair<Boolean, String?>> {
        return repository.updateAddress(id, data)
    }

    fun deleteAddress(id: String): LiveData<Boolean> {
        return repository.deleteAddress(id)
    }

    private var addressType: String? = null
    private val saveEnabled = MutableLiveData<Boolean>()

    fun getAddressType() = addressType

    fun setAddressType(type: String) {
        addressType = type
    }

    fun getSaveEnabled() = saveEnabled

}
