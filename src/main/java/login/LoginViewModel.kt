/*
 * Keeps the phone-auth credential and verification id between verification steps, and exposes two
 * suspending login calls that callers must run in a coroutine. Both calls return UserRepo's pairs
 * unchanged.
 */
package login

import androidx.lifecycle.ViewModel
import com.d2d.driver.swagger.models.LoginResultDto
import com.google.firebase.auth.PhoneAuthCredential
import repo.UserRepo

class LoginViewModel(private val userRepo: UserRepo) : ViewModel() {

    var credential: PhoneAuthCredential? = null
    var verificationId: String? = null

    suspend fun checkDriver(phone: String): Pair<Boolean, String?> = userRepo.checkIsDriver(phone)

    suspend fun requestSession(phone: String, uid: String, idToken: String): Pair<LoginResultDto?, String?> =
        userRepo.loginWithPhone(phone, uid, idToken)
}
