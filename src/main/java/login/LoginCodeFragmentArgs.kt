/*
 * Reads the login code screen's required phone argument from a Bundle and throws
 * IllegalArgumentException when it cannot.
 */
package login

import android.os.Bundle
import androidx.navigation.NavArgs

data class LoginCodeFragmentArgs(
    val phone: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginCodeFragmentArgs {
            bundle.classLoader = LoginCodeFragmentArgs::class.java.classLoader
            // A missing key and a key holding null get separate messages; an empty string passes
            // both checks.
            if (!bundle.containsKey("phone")) {
                throw IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue")
            }
            val phone = bundle.getString("phone")
                ?: throw IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.")
            return LoginCodeFragmentArgs(phone)
        }
    }
}
