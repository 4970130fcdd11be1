/*
 * Keeps the driver profile for the UI. `profile` relays every value that `populate` posts after it
 * fetches from `userRepo`. Update, photo upload and logout each return a one-shot Boolean
 * `LiveData`. A successful update or upload calls `populate` again so `profile` refreshes, and
 * failed bodies are parsed into `errorMessage`.
 */
package profile

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.core.AppPreferences
import com.d2d.driver.model.ApiErrorJsonAdapter
import com.d2d.driver.swagger.models.DateOfBirthDto
import com.d2d.driver.swagger.models.DeliveryDriverDto
import com.d2d.driver.swagger.models.UpdateProfileDto
import com.squareup.moshi.Moshi
import java.io.File
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import repo.D2dRepo
import repo.UserRepo

class ProfileViewModel(
    private val prefs: AppPreferences,
    private val userRepo:UserRepo,
    d2dRepo: D2dRepo
) : ViewModel(), KoinComponent {

    private val moshi by inject<Moshi>()
    private val profileMutable = MutableLiveData<DeliveryDriverDto>()
    val errorMessage= MutableLiveData<String>()
    private var dateOfBirth: DateOfBirthDto? = null

    private val textInput = MutableLiveData<String>()

    init {
        textInput.map { it }
    }

    /**
     * `emitSource` forwards each later value of `profileMutable` while observed; `populate` runs
     * at construction so the first fetch starts at once.
     */
    val profile: LiveData<DeliveryDriverDto> = liveData {
        try {
            emitSource(profileMutable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }.also { populate() }

    /**
     * The `finally` block clears the session token and driver owner id and emits true even when
     * `userRepo.logout` throws, so callers always get true.
     */
    fun logout() = liveData {
        try {
            userRepo.logout()
        } catch (e: Exception) { e.printStackTrace() }
        finally {
            prefs.setSessionToken(null)
            prefs.setDriverOwnerId(null)
            emit(true)
        }
    }

    fun updateProfile(data: UpdateProfileDto) = liveData {
        Log.d(">>>", ">>> update profile: $data")
        try {
            // Success triggers a refetch, and any error body is read for a message.
            var resp = userRepo.updateProfile(data)
            if(resp.isSuccessful) populate()
            emit(resp.isSuccessful)
            resp.errorBody()?.run { reportError(this) }
        } catch (e:Exception) {
            emit(false)
            e.printStackTrace()
        }
    }

    fun uploadProfilePhoto(photo:File) = liveData<Boolean>() {
        try {
            // Two steps: the file goes up as multipart part "file", then its returned id is sent
            // to `uploadProfilePhoto`.
            val vreausacrycpeporumnezeu = userRepo.uploadFiles(
                MultipartBody.Part.createFormData("file", photo.name, photo.asRequestBody()))
            val rezz = userRepo.uploadProfilePhoto(vreausacrycpeporumnezeu.id)
            if(rezz.isSuccessful) populate()
            emit(rezz.isSuccessful)
            rezz.errorBody()?.run { reportError(this) }
        } catch (e:Exception) {
            emit(false)
            println("bonjour ${e}")
        }
    }

    fun getDateOfBirth() = dateOfBirth

    fun populate() {
        viewModelScope.launch {
            // A failed fetch posts null, so `profile` observers receive null rather than keeping
            // the old value.
            profileMutable.postValue(try {
                userRepo.getProfile().also {
                    Log.d(">>>", ">>> profile: $it")
                }
            } catch (e: Exception) {
                println("Bonjour $e")
                null
            })
        }
    }


    /**
     * Reads the body once; `errorMessage` changes only when the adapter yields a non-null message,
     * otherwise parse errors are just printed.
     */
    private fun reportError(body:ResponseBody) {
        try {
            val responseJson = body.string()
            ApiErrorJsonAdapter(moshi).fromJson(responseJson)?.message?.let {
                errorMessage.value = it
                return
            }
        } catch (e:Exception) {
            e.printStackTrace()
        }

    }

}
