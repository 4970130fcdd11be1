/*
 * Rebuilds the incomplete-delivery screen's arguments from a Bundle. A missing or null
 * bookingNumber is rejected with IllegalArgumentException.
 */
package app.delivery

import android.os.Bundle
import androidx.navigation.NavArgs

data class IncompleteDeliveryFragmentArgs(
    val bookingNumber: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IncompleteDeliveryFragmentArgs {
            bundle.classLoader = IncompleteDeliveryFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("bookingNumber")) {
                throw IllegalArgumentException("Required argument \"bookingNumber\" is missing and does not have an android:defaultValue")
            }
            // Only null is refused here. An empty string passes through as a valid booking number.
            val bookingNumber = bundle.getString("bookingNumber")
                ?: throw IllegalArgumentException("Argument \"bookingNumber\" is marked as non-null but was passed a null value.")
            return IncompleteDeliveryFragmentArgs(bookingNumber)
        }
    }
}
