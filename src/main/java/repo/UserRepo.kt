/*
 * Wraps the driver app's login, registration, file upload and status endpoints, turning network
 * results into values that callers or observers can use. Some suspend methods return the raw API
 * result, so their exceptions reach the caller. Others catch exceptions and return a result paired
 * with an error message, parsed by ApiResultHandler using the Koin-injected Moshi. The LiveData
 * methods run their call on the IO dispatcher once observed. A successful login is the only path
 * here that writes to AppPreferences, storing the session token and driver owner id.
 */
package repo

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.d2d.driver.swagger.apis.AuthApi
import com.d2d.driver.swagger.apis.D2dApi
import com.d2d.driver.swagger.models.DeliveryDriverDto
import com.d2d.driver.swagger.models.DriverDto
import com.d2d.driver.swagger.models.FileDto
import com.d2d.driver.swagger.models.FileIdDto
import com.d2d.driver.swagger.models.LoginResultDto
import com.d2d.driver.swagger.models.LoginWithPhoneDto
import com.d2d.driver.swagger.models.PhoneNumberDto
import com.d2d.driver.swagger.models.UpdateProfileDto
import com.squareup.moshi.Moshi
import app.core.AppPreferences
import app.util.ApiResultHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import okhttp3.MultipartBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Response

/**
 * Takes both API clients and preferences through the constructor, while Moshi is resolved lazily
 * from Koin the first time an error body is parsed.
 */
class UserRepo(
    private val authApi: AuthApi,
    private val d2dApi: D2dApi,
    private val prefs: AppPreferences
) : KoinComponent, CoroutineScope by MainScope() {

    // Moshi instance used to parse API error bodies
    private val moshi: Moshi by inject()

    // Login with phone
    suspend fun loginWithPhone(
        phone: String,
        password: String,
        temp: String
    ): Pair<LoginResultDto?, String?> {
        // Both stay null unless set below, so a thrown exception makes this return (null, null).
        var error: String? = null
        var result: LoginResultDto? = null
        try {
            android.util.Log.d(">>>", ">>> Logging in... Bonjour")
            val resp = authApi.loginWithPhone(
                LoginWithPhoneDto(
                    phoneNumber = phone,
                    firebaseAuthUID = password,
                    firebaseAuthToken = temp
                )
            )
            if (resp.isSuccessful) {
                // The token and id are read from the body, so a successful response with no body
                // stores nulls.
                prefs.setSessionToken(resp.body()?.sessionToken)
                prefs.setDriverOwnerId(resp.body()?.user?.id)
                // If the stored token reads back as the literal text "null", it is reset to a real
                // null.
                if (prefs.getSessionToken() == "null") prefs.setSessionToken(null)
                android.util.Log.d(">>>", ">>> Bonjour login success!")
            } else {
                error = ApiResultHandler.parseErrorMessage(resp.errorBody(), moshi)
                android.util.Log.d(">>>", ">>> error logging in: $error")
            }
            // Retrofit gives a null body for error responses, so a failed login returns (null,
            // message) and a successful one returns (body, null).
            result = resp.body()
        } catch (e: Exception) {
            android.util.Log.d(">>>", ">>> error logging in: ${e.message}", e)
        }
        return result to error
    }

    // Upload files
    suspend fun uploadFiles(parts: MultipartBody.Part): FileDto {
        // No try here, so network or parse exceptions propagate to the caller, as in
        // uploadProfilePhoto.
        return d2dApi.uploadFiles(parts)
    }

    suspend fun uploadProfilePhoto(fileId: String): Response<Unit> {
        return authApi.uploadProfilePhoto(FileIdDto(fileId))
    }

    // Check if phone belongs to a driver
    suspend fun checkIsDriver(phoneNumber: String): Pair<Boolean, String?> {
        // An exception leaves both defaults, giving (false, null) with no message to show.
        var success = false
        var msg: String? = null
        try {
            val resp = authApi.checkIsDriver(PhoneNumberDto(phoneNumber = phoneNumber))
            if (resp.isSuccessful) success = true
            else msg = ApiResultHandler.parseErrorMessage(resp.errorBody(), moshi)
        } catch (_: Exception) { }
        return success to msg
    }

    // Change active driver status
    fun changeActiveStatus(): LiveData<Boolean?> {
        // On an exception nothing is emitted, so observers receive no value rather than null; a
        // successful call can still emit a null body.
        return liveData(Dispatchers.IO) {
            try {
                val resp = d2dApi.changeActiveStatus()
                emit(resp.body())
            } catch (e: Exception) {
                println("Bonjour $e")
            }
        }
    }

    // Driver registration
    fun driverRegister(driverData: DriverDto): LiveData<Pair<Boolean, String?>> {
        // Exactly one pair is always emitted, even after an exception, which yields (false, null).
        return liveData(Dispatchers.IO) {
            var success = false
            var msg: String? = null
            try {
                val resp = authApi.submitDriverForm(driverData)
                if (resp.isSuccessful) success = true
                else msg = ApiResultHandler.parseErrorMessage(resp.errorBody(), moshi)
            } catch (_: Exception) { }
            emit(success to msg)
        }
    }

    // Check driver status
    fun getDriverStatus(): LiveData<Boolean> {
        // Emits the returned Boolean directly; as with changeActiveStatus, a failure emits
        // nothing.
        return liveData(Dispatchers.IO) {
            try {
                val resp = d2dApi.getDriverActiveStatus()
                emit(resp)
            } catch (e: Exception) {
                println("Bonjour $e")
            }
        }
    }

    // Logout
    suspend fun logout() = authApi.logout()

    // Update driver profile
    suspend fun updateProfile(request: UpdateProfileDto) = authApi.updateProfile(request)

    /**
     * Any exception becomes a null result, so callers cannot tell a failed request from a missing
     * profile.
     */
    suspend fun getProfile(): DeliveryDriverDto? {
        return try {
            authApi.getDriverProfile()
        } catch (e: Exception) {
            println("Bonjour $e")
            null
        }
    }
}
