/*
 * Restores the payment-attachment screen's arguments from a Bundle. It reads a required FileDto
 * stored under the key transferedFee and an optional isViewOnly flag. The FileDto is checked in
 * order: the key must exist, the type must be Parcelable or Serializable, and the value must not
 * be null. Each failed check throws its own exception.
 */
package app.delivery

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.d2d.driver.swagger.models.FileDto
import java.io.Serializable

data class PaymentAttachmentFragmentArgs(
    val transferedFee: FileDto,
    val isViewOnly: Boolean
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentAttachmentFragmentArgs {
            bundle.classLoader = PaymentAttachmentFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("transferedFee")) {
                throw IllegalArgumentException("Required argument \"transferedFee\" is missing and does not have an android:defaultValue")
            }
            // If FileDto is neither Parcelable nor Serializable, the else branch throws
            // UnsupportedOperationException even though the key is present.
            val transferedFee: FileDto?
            if (Parcelable::class.java.isAssignableFrom(FileDto::class.java) || Serializable::class.java.isAssignableFrom(
                    FileDto::class.java
                )
            ) {
                transferedFee = bundle.get("transferedFee") as FileDto?
                if (transferedFee == null) {
                    throw IllegalArgumentException("Argument \"transferedFee\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw UnsupportedOperationException(FileDto::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A Bundle holding only transferedFee gives isViewOnly = false.
            val viewOnly = if (bundle.containsKey("isViewOnly")) bundle.getBoolean("isViewOnly") else false
            return PaymentAttachmentFragmentArgs(transferedFee, viewOnly)
        }
    }
}
