/*
 * Rebuilds the delivery-detail screen's arguments from a Bundle. It requires a non-null
 * bookingNumber and throws IllegalArgumentException if the key is missing or null. The isArrived
 * flag is optional.
 */
package app.delivery

import android.os.Bundle
import androidx.navigation.NavArgs

data class DeliveryDetailFragmentArgs(
    val bookingNumber: String,
    val isArrived: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeliveryDetailFragmentArgs {
            bundle.classLoader = DeliveryDetailFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("bookingNumber")) {
                throw IllegalArgumentException("Required argument \"bookingNumber\" is missing and does not have an android:defaultValue")
            }
            val bookingNumber = bundle.getString("bookingNumber")
                ?: throw IllegalArgumentException("Argument \"bookingNumber\" is marked as non-null but was passed a null value.")
            // If the isArrived key is absent, false is used. If it is present, the stored boolean
            // is passed through as is.
            return DeliveryDetailFragmentArgs(
                bookingNumber,
                if (bundle.containsKey("isArrived")) bundle.getBoolean("isArrived") else false)
        }
    }
}
