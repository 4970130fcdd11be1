/*
 * Wraps the driver's order API calls, one LiveData per call, running each request on the IO
 * dispatcher and emitting its outcome once. A request starts only when the returned LiveData gets
 * an active observer, and each method call builds a new LiveData and a new request. Most methods
 * emit a Pair of a success flag and a server error message parsed with the injected Moshi. Two
 * methods emit a bare Boolean, and getReasons emits a list of reason texts. Exceptions are caught
 * inside each block, so failures reach observers as a false flag rather than as errors.
 */
package repo

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

import app.util.ApiResultHandler

import com.d2d.driver.swagger.apis.OrdersApi
import com.d2d.driver.swagger.models.DeliveryLocationDto
import com.d2d.driver.swagger.models.ReasonDto
import com.squareup.moshi.Moshi

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class OrderRepo(private val api: OrdersApi) : KoinComponent, CoroutineScope by MainScope() {

    /**
     * Koin resolves this lazily through inject(), on first access, which happens only when a
     * failed response carries an error body to parse.
     */
    private val moshi: Moshi by inject()

    fun driverBookingComplete(
        bookingNumber: String,
        location: DeliveryLocationDto,
    ): LiveData<Pair<Boolean, String?>> =
        liveData(Dispatchers.IO) {
            // The message stays null on success, when the error body is null, or when the call
            // throws, so Pair(false, null) cannot tell a network failure from an empty error
            // response.
            var apiFailureMessage: String? = null
            val isSuccessful = try {
                val response = api.bookingComplete(bookingNumber, location)
                // A non-2xx status comes back as a Response rather than an exception: a 400 with a
                // JSON error body yields Pair(false, parsed message), while a dropped connection
                // lands in the catch and yields Pair(false, null).
                if (!response.isSuccessful) {
                    apiFailureMessage = response.errorBody()?.let {
                        ApiResultHandler.parseErrorMessage(it, moshi)
                    }
                }
                response.isSuccessful
            } catch (e: Exception) {
                println("Bonjour $e")
                false
            }
            // This single emit sits after the try, so every path through the block produces
            // exactly one value for the observer.
            emit(Pair(isSuccessful, apiFailureMessage))
        }

    /**
     * Follows the same request, error-body parsing and single-emit pattern as
     * driverBookingComplete, sending a ReasonDto instead of a location.
     */
    fun driverBookingIncomplete(
        bookingNumber: String,
        reason: ReasonDto,
    ): LiveData<Pair<Boolean, String?>> =
        liveData(Dispatchers.IO) {
            var apiFailureMessage: String? = null
            val isSuccessful = try {
                val response = api.bookingIncomplete(bookingNumber, reason)
                if (!response.isSuccessful) {
                    apiFailureMessage = response.errorBody()?.let {
                        ApiResultHandler.parseErrorMessage(it, moshi)
                    }
                }
                response.isSuccessful
            } catch (e: Exception) {
                println("Bonjour $e")
                false
            }
            emit(Pair(isSuccessful, apiFailureMessage))
        }

    fun driverBookingReturn(
        bookingNumber: String,
        location: DeliveryLocationDto,
    ): LiveData<Boolean> =
        liveData(Dispatchers.IO) {
            // Only the status flag is kept and the error body is ignored, so observers of this and
            // driverArrived get no server message on failure.
            val isSuccessful = try {
                api.bookingReturn(bookingNumber, location).isSuccessful
            } catch (e: Exception) {
                println("Bonjour $e")
                false
            }
            emit(isSuccessful)
        }

    fun driverArrived(bookingNumber: String): LiveData<Boolean> =
        liveData(Dispatchers.IO) {
            val isSuccessful = try {
                api.arrived(bookingNumber).isSuccessful
            } catch (e: Exception) {
                println("Bonjour $e")
                false
            }
            emit(isSuccessful)
        }

    fun driverDelivering(
        bookingNumber: String,
        location: DeliveryLocationDto,
    ): LiveData<Pair<Boolean, String?>> =
        liveData(Dispatchers.IO) {
            var apiFailureMessage: String? = null
            val isSuccessful = try {
                val response = api.delivering(bookingNumber, location)
                if (!response.isSuccessful) {
                    apiFailureMessage = response.errorBody()?.let {
                        ApiResultHandler.parseErrorMessage(it, moshi)
                    }
                }
                response.isSuccessful
            } catch (e: Exception) {
                println("Bonjour $e")
                false
            }
            emit(Pair(isSuccessful, apiFailureMessage))
        }

    /**
     * Sends only the booking number but still reports the parsed error message the way the other
     * Pair-returning methods do.
     */
    fun driverOnHold(bookingNumber: String): LiveData<Pair<Boolean, String?>> =
        liveData(Dispatchers.IO) {
            var apiFailureMessage: String? = null
            val isSuccessful = try {
                val response = api.onHold(bookingNumber)
                if (!response.isSuccessful) {
                    apiFailureMessage = response.errorBody()?.let {
                        ApiResultHandler.parseErrorMessage(it, moshi)
                    }
                }
                response.isSuccessful
            } catch (e: Exception) {
                println("Bonjour $e")
                false
            }
            emit(Pair(isSuccessful, apiFailureMessage))
        }

    /**
     * The inferred type is a LiveData of the rows' text values, and an empty rows list emits an
     * empty list.
     */
    fun getReasons() =
        liveData(Dispatchers.IO) {
            try {
                val response = api.getReasons()
                emit(response.rows.map { it.text })
            } catch (e: Exception) {
                // No emit happens on this path, so observers receive no value at all instead of an
                // empty list or a failure flag.
                e.printStackTrace()
            }
        }

    /**
     * Turns live location sharing on for the booking, reporting success and any parsed message the
     * same way as the booking status calls.
     */
    fun driverBookingLiveLocationOn(bookingNumber: String): LiveData<Pair<Boolean, String?>> =
        liveData(Dispatchers.IO) {
            var isLiveLocationOnFailureMessage: String? = null
            val isSuccessful = try {
                val response = api.liveLocationOn(bookingNumber)
                if (!response.isSuccessful) {
                    isLiveLocationOnFailureMessage = response.errorBody()?.let {
                        ApiResultHandler.parseErrorMessage(it, moshi)
                    }
                }
                response.isSuccessful
            } catch (e: Exception) {
                // Unlike the booking status calls, which print the exception, this path prints the
                // stack trace; the emitted result is still false with a null message.
                e.printStackTrace()
                false
            }
            emit(Pair(isSuccessful, isLiveLocationOnFailureMessage))
        }

    fun driverBookingLiveLocationOff(bookingNumber: String): LiveData<Pair<Boolean, String?>> =
        liveData(Dispatchers.IO) {
            var isLiveLocationOffFailureMessage: String? = null
            val isSuccessful = try {
                val response = api.liveLocationOff(bookingNumber)
                if (!response.isSuccessful) {
                    isLiveLocationOffFailureMessage = response.errorBody()?.let {
                        ApiResultHandler.parseErrorMessage(it, moshi)
                    }
                }
                response.isSuccessful
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
            emit(Pair(isSuccessful, isLiveLocationOffFailureMessage))
        }

    companion object
}
