package app.ui.account

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.core.AppPreferences
import com.d2d.driver.swagger.models.DeliveryDriverDto
import org.koin.core.component.KoinComponent
import repo.UserRepo

class AccountViewModel(
    private val prefs: AppPreferences,
    private val userRepo: UserRepo
) : ViewModel(), KoinComponent {

    /**
     * Written only by triggerRefresh; the functions shown never read it.
     */
    private val refreshSignal = MutableLiveData<Unit>()

    /**
     * Returns profile data
     */
    val profile: LiveData<DeliveryDriverDto?> get() = liveData {
        // Any failure from the repository becomes a null emission, so observers see null instead
        // of a crash.
        try {
            emit(userRepo.getProfile())
        } catch (e: Exception) {
            e.printStackTrace()
            emit(null)
        }
    }

    /**
     * Whether a session token is stored locally
     */
    fun hasToken(): Boolean {
        return prefs.getSessionToken() != null
    }

    /**
     * Signals a refresh to observers
     */
    fun triggerRefresh() {
        // Setting value must happen on the main thread.
        refreshSignal.value = Unit
    }

    /**
     * Loads user details, emitting null when no access token is stored or loading fails
     */
    fun refreshUser(): LiveData<DeliveryDriverDto?> = liveData {
        // A missing token skips the repository call entirely and emits null once.
        val accessToken = prefs.getSessionToken()
        // Logs only whether the token exists, never its value.
        Log.d(">>>", ">>> access_token present: ${accessToken != null}")
        if (accessToken == null) {
            emit(null)
            return@liveData
        }
        try {
            emit(userRepo.getProfile())
        } catch (e: Exception) {
            emit(null)
        }
    }

}
