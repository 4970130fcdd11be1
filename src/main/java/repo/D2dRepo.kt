/*
 * Wraps the generated D2dApi client for the driver app and turns its calls into LiveData, paged
 * Flows or plain suspend results. Most single fetches run in a liveData builder on Dispatchers.IO
 * and emit once on success. On an exception most of them only print it and emit nothing, so
 * observers keep whatever value they had. Paged lists go through AppHelpers.pagingFlow with
 * pagerSize, turning the page index into an offset. Write calls report a success flag and/or an
 * error message, and that text comes from ApiResultHandler parsing the error body with the
 * injected Moshi.
 */
package repo

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.paging.PagingData
import com.d2d.driver.swagger.apis.D2dApi
import com.d2d.driver.swagger.apis.UsersApi
import com.d2d.driver.swagger.models.BalanceDto
import com.d2d.driver.swagger.models.BankDto
import com.d2d.driver.swagger.models.BookingDto
import com.d2d.driver.swagger.models.CreateUpdateBankDto
import com.d2d.driver.swagger.models.DeliveryDashboardDto
import com.d2d.driver.swagger.models.DeliveryLocationDto
import com.d2d.driver.swagger.models.FileDto
import com.d2d.driver.swagger.models.NotificationDto
import com.d2d.driver.swagger.models.PaymentRequestDto
import com.d2d.driver.swagger.models.RequestBalanceBodyDto
import com.d2d.driver.swagger.models.TxnDto
import com.d2d.driver.swagger.models.UpdateBookingDto
import com.d2d.driver.swagger.models.UserBankDto
import com.squareup.moshi.Moshi
import app.core.AppHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import okhttp3.MultipartBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Response
import app.util.ApiResultHandler

class D2dRepo(
    private val api: D2dApi,
    private val userApi: UsersApi
) : KoinComponent {

    /**
     * Resolved lazily through Koin because the class is a KoinComponent. It is used only to parse
     * error bodies in updateBooking, refillBalance and requestPayment.
     */
    private val moshi by inject<Moshi>()

    companion object {
        // Serves both as the pager's page size and as the limit of each paged request. The offset
        // arithmetic assumes every page asks for exactly this many rows.
        const val pagerSize = 20
    }

    /**
     * The page index from pagingFlow is turned into an offset. For example, page 2 with pagerSize
     * 20 gives offset 40 and limit 20.
     */
    fun getDriverBookingPageList(types: List<String>?): Flow<PagingData<BookingDto>> {
        return AppHelpers.pagingFlow(pagerSize) {
            try {
                api.getDeliveringBooking(
                    offset = it * pagerSize,
                    limit = pagerSize,
                    status = types
                ).rows
            } catch (e: Exception) {
                println("Bonjour $e")
                listOf()
            }
        }
    }

    /**
     * No offset is passed, so this returns only the first rows up to limit. If the request throws,
     * nothing is emitted.
     */
    fun getDriverBookingListLive(
        limit: Int = 50,
        statuses: List<String>? = null
    ): LiveData<List<BookingDto>> {
        return liveData<List<BookingDto>>(Dispatchers.IO) {
            try {
                val res = api.getDeliveringBooking(
                    limit = limit,
                    status = statuses
                )
                emit(res.rows)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * On failure no value is emitted, so observers see no update at all rather than a null.
     */
    fun getBooking(id: String): LiveData<BookingDto?> = liveData(Dispatchers.IO) {
        try {
            emit(api.getBooking(id))
        } catch (e: Exception) {
            println("bonjour $e")
            e.printStackTrace()
        }
    }

    /**
     * Always emits exactly one pair. On a non-successful response with an error body, for example
     * a 400, it emits (false, parsed message). If the call throws, it emits (false, null).
     */
    fun updateBooking(num: String, bookingData: UpdateBookingDto): LiveData<Pair<Boolean, String?>> =
        liveData(Dispatchers.IO) {
            var success = false
            var error: String? = null
            try {
                val resp = api.updateBooking(num, bookingData)
                if (!resp.isSuccessful) {
                    resp.errorBody()?.let {
                        error = ApiResultHandler.parseErrorMessage(it, moshi)
                    }
                }
                success = resp.isSuccessful
            } catch (ignore: Exception) {
            }
            emit(success to error)
        }

    fun getNotifications(action: String): Flow<PagingData<NotificationDto>> {
        // Unlike the booking pager there is no catch here, so request exceptions reach pagingFlow
        // itself.
        return AppHelpers.pagingFlow(pagerSize) {
            api.getNotifications(
                offset = it * pagerSize,
                limit = pagerSize,
                action = action
            ).rows
        }
    }

    fun getUnseenNotifsCount(): LiveData<Int?> = liveData(Dispatchers.IO) {
        try {
            emit(
                api.getUnseenNotifCounts()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun postSeenNotification(): LiveData<Boolean> = liveData(Dispatchers.IO) {
        try {
            // Emits the HTTP success flag. A thrown exception emits nothing, not false.
            emit(api.postSeenNotifications().isSuccessful)
        } catch (e: Exception) {
            println("Bonjour $e")
        }
    }

    /**
     * No dispatcher is given, so the block runs in the liveData builder's default main context.
     * Only the first row is used, and an empty rows list emits null.
     */
    fun getBankInfo(): LiveData<UserBankDto?> = liveData {
        try {
            val data = api.getBankInfo()
            emit(data.rows.firstOrNull())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun uploadFiles(file: MultipartBody.Part): LiveData<FileDto?> {
        return liveData(Dispatchers.IO) {
            try {
                emit(api.uploadFiles(file))
            } catch (e: Exception) {
                println("Bonjour $e")
            }
        }
    }

    /**
     * Emits null after the call returns and the exception message if it throws. An exception
     * without a message also emits null.
     */
    fun createBankInfo(bankInfo: CreateUpdateBankDto): LiveData<String?> =
        liveData(Dispatchers.IO) {
            var error: String? = null
            try {
                api.postBank(bankInfo)
            } catch (ignore: Exception) {
                error = ignore.message
                Log.e(">>>", ">>> error: ", ignore)
            }
            emit(error)
        }

    /**
     * Same null-or-message contract as createBankInfo, but without logging.
     */
    fun updateBankInfo(id: String, bankInfo: CreateUpdateBankDto): LiveData<String?> =
        liveData(Dispatchers.IO) {
            var error: String? = null
            try {
                api.updateBank(id, bankInfo)
            } catch (ignore: Exception) {
                error = ignore.message
            }
            emit(error)
        }

    fun getBankList(): LiveData<List<BankDto>?> = liveData {
        try {
            emit(api.getBankList())
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
    }

    /**
     * Missing coordinates are sent as 0.0. Validity is judged only by whether the HTTP response
     * succeeded, and any exception leaves the result false.
     */
    fun checkIfLocationValid(loc: DeliveryLocationDto): LiveData<Boolean> =
        liveData(Dispatchers.IO) {
            var value = false
            try {
                val resp = api.isLocationValid(loc.latitude ?: 0.0, loc.longitude ?: 0.0)
                value = resp.isSuccessful
            } catch (e: Exception) {
                e.printStackTrace()
            }
            emit(value)
        }

    fun getBalance(): LiveData<BalanceDto?> = liveData(Dispatchers.IO) {
        try {
            emit(api.getBalance())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getTxnPageList(): Flow<PagingData<TxnDto>> {
        // No catch, so a failed transactions page propagates into the pager like getNotifications
        // does.
        return AppHelpers.pagingFlow(pagerSize) {
            api.getTxns(
                offset = it * pagerSize,
                limit = pagerSize
            ).rows
        }
    }

    fun getTxn(id: String): LiveData<TxnDto?> = liveData(Dispatchers.IO) {
        try {
            emit(api.getTxn(id))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun refillBalance(form: RequestBalanceBodyDto): LiveData<Pair<Boolean, String?>> =
        liveData(Dispatchers.IO) {
            // Stays null if the call throws, so the emitted flag falls back to false. The error
            // text is set only for a response that arrived but was not successful.
            var resp: Response<*>? = null
            var err: String? = null
            try {
                resp = api.refillBalance(form)
                if (!resp.isSuccessful) {
                    err = ApiResultHandler.parseErrorMessage(resp.errorBody(), moshi)
                }
            } catch (ignore: Exception) {
            }
            emit((resp?.isSuccessful ?: false) to err)
        }

    fun requestPayment(amount: Double): LiveData<Pair<Boolean, String?>> =
        liveData(Dispatchers.IO) {
            var resp: Response<*>? = null
            var err: String? = null
            try {
                // Wraps the bare amount in the same body type as refillBalance and keeps the same
                // (success, error) contract.
                resp = api.requestPayment(RequestBalanceBodyDto(amount = amount))
                if (!resp.isSuccessful) {
                    err = ApiResultHandler.parseErrorMessage(resp.errorBody(), moshi)
                }
            } catch (ignore: Exception) {
            }
            emit((resp?.isSuccessful ?: false) to err)
        }

    fun getPaymentRefill(): LiveData<List<PaymentRequestDto>?> = liveData(Dispatchers.IO) {
        try {
            emit(api.getPaymentRefill())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getPaymentRequests(): LiveData<List<PaymentRequestDto>?> = liveData(Dispatchers.IO) {
        try {
            emit(api.getPaymentRequest())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Also uses the default main context, and emits the rows list unfiltered.
     */
    fun getAdminBank(): LiveData<List<UserBankDto>?> = liveData {
        try {
            emit(api.getAdminBank().rows)
        } catch (e: Exception) {
            println("Bonjour $e")
            e.printStackTrace()
        }
    }

    /**
     * A suspend call instead of LiveData. Null means the request failed, so callers must treat
     * null as an error rather than as an empty dashboard.
     */
    suspend fun getDashboard(): DeliveryDashboardDto? {
        return try {
            api.getDashboard()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
