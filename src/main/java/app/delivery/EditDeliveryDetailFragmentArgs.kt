/*
 * Rebuilds the edit-delivery-detail screen's arguments from a Bundle. It needs a bookingNumber
 * string that is present and non-null; otherwise it throws IllegalArgumentException.
 */
package app.delivery

import android.os.Bundle
import androidx.navigation.NavArgs

data class EditDeliveryDetailFragmentArgs(
    val bookingNumber: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditDeliveryDetailFragmentArgs {
            // The class loader is set first, before the Bundle is read.
            bundle.classLoader = EditDeliveryDetailFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("bookingNumber")) {
                throw IllegalArgumentException("Required argument \"bookingNumber\" is missing and does not have an android:defaultValue")
            }
            val bookingNumber = bundle.getString("bookingNumber")
                ?: throw IllegalArgumentException("Argument \"bookingNumber\" is marked as non-null but was passed a null value.")
            return EditDeliveryDetailFragmentArgs(bookingNumber)
        }
    }
}
