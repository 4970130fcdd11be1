/*
 * Wraps an address API so screens get a paging flow for the list and LiveData results for create,
 * update, set-default and delete. Each change method runs its call inside a liveData block and
 * passes the reply and the injected Moshi to ApiResultHandler.notifyResult. The callback's flag
 * and error text are held in local variables, and one emit at the end of the block reports them.
 * Any exception, from the call or thrown by the callback, is caught and turns the result to false.
 */
package repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.core.AppHelpers
import app.util.ApiResultHandler
import androidx.paging.PagingData
import com.d2d.driver.swagger.apis.AddressApi
import com.d2d.driver.swagger.models.AddressDto
import com.d2d.driver.swagger.models.CreateUpdateAddressDto
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.Flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlinx.coroutines.Dispatchers

class AddressRepo(private val api: AddressApi): KoinComponent {

    /**
     * Koin resolves this on first use. It is only passed on to notifyResult.
     */
    private val moshiLazy: Moshi by inject()

    /**
     * For page index 2, the fetch asks for offset 20 with limit 10 and keeps only the reply's
     * rows.
     */
    fun getAddressPageList(): Flow<PagingData<AddressDto>> {
        // Pages hold 10 entries; the offset is the page index times the page size.
        return AppHelpers.pagingFlow(
            10,
            pageFetch = { page ->
                api.getAddresses(page * 10, 10).rows
            }
        )
    }

    fun createAddress(data: CreateUpdateAddressDto): LiveData<Pair<Boolean, String?>> {
        // The block runs on the context from Dispatchers.IO once the LiveData gets an active observer.
        return liveData(Dispatchers.IO) {
            // Starts true and turns false when the reply reports isSuccess as false.
            var success = true
            // Stays null unless the callback reports error text, so failures without a message
            // emit a null second part.
            var errorMessage: String? = null
            try {
                api.createAddress(data).apply {
                    ApiResultHandler.notifyResult(this, moshiLazy) { isSuccess, _, errorMsg ->
                        println(">>> create address: success $isSuccess, error: $errorMsg")
                        if (!isSuccess) success = false
                        if (errorMsg != null) {
                            errorMessage = errorMsg
                            // Throwing jumps to the catch below, which forces false even if
                            // isSuccess was true. The message is already saved, so it survives
                            // into the pair.
                            throw Exception(errorMsg)
                        }
                    }
                }
            } catch (e: Exception) {
                println("Bonjour $e")
                e.printStackTrace()
                // Reached both by failures of the call itself and by the thrown error text.
                success = false
            }
            // Emits once, after the call and callback finish. For example, a failed reply with
            // text "X" gives (false, "X").
            emit(Pair(success, errorMessage))
        }
    }

    /**
     * Follows the createAddress flow, but targets the address by id.
     */
    fun updateAddress(id: String, data: CreateUpdateAddressDto): LiveData<Pair<Boolean, String?>> {
        return liveData(Dispatchers.IO) {
            var success = true
            var errorMessage: String? = null
            try {
                api.updateAddress(id, data).apply {
                    ApiResultHandler.notifyResult(this, moshiLazy) { isSuccess, _, errorMsg ->
                        println(">>> update address: success $isSuccess, error: $errorMsg")
                        if (!isSuccess) success = false
                        if (errorMsg != null) {
                            errorMessage = errorMsg
                            throw Exception(errorMsg)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                success = false
            }
            emit(Pair(success, errorMessage))
        }
    }

    /**
     * Reports only the flag. Error text serves only to trigger the catch and is then dropped.
     */
    fun setDefaultAddress(id: String): LiveData<Boolean> {
        return liveData(Dispatchers.IO) {
            var success = true
            try {
                api.setDefaultAddress(id).apply {
                    ApiResultHandler.notifyResult(this, moshiLazy) { isSuccess, _, errorMsg ->
                        println(">>> set default address: success $isSuccess, error: $errorMsg")
                        if (!isSuccess) success = false
                        if (errorMsg != null) {
                            throw Exception(errorMsg)
                        }
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
                success = false
            }
            emit(success)
        }
    }

    /**
     * Same pattern as setDefaultAddress, without the log line.
     */
    fun deleteAddress(id: String): LiveData<Boolean> {
        return liveData(Dispatchers.IO) {
            var success = true
            try {
                api.deleteAddress(id).apply {
                    ApiResultHandler.notifyResult(this, moshiLazy) { isSuccess, _, errorMsg ->
                        if (!isSuccess) success = false
                        if (errorMsg != null) {
                            throw Exception(errorMsg)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                success = false
            }
            emit(success)
        }
    }

    companion object

}
