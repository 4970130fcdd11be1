/*
 * Rebuilds the balance details screen's navigation argument from a Bundle by reading the
 * transaction stored under the "txn" key, and throws an exception rather than returning a partial
 * result.
 */
package balance.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.d2d.driver.swagger.models.TxnDto
import java.io.Serializable

data class BalanceDetailsFragmentArgs(
    val txn: TxnDto
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BalanceDetailsFragmentArgs {
            // Set before any read so that a Parcelable or Serializable TxnDto is unmarshalled with
            // this class's loader.
            bundle.setClassLoader(BalanceDetailsFragmentArgs::class.java.classLoader)
            var `__txn`: TxnDto?
            if (bundle.containsKey("txn")) {
                // The check runs on the TxnDto class itself, so if that type is neither Parcelable
                // nor Serializable this throws no matter what the bundle holds.
                if (Parcelable::class.java.isAssignableFrom(TxnDto::class.java) ||
                    Serializable::class.java.isAssignableFrom(TxnDto::class.java)) {
                    `__txn` = bundle.get("txn") as TxnDto?
                } else {
                    throw UnsupportedOperationException(TxnDto::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (`__txn` == null) {
                    throw IllegalArgumentException("Argument \"txn\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"txn\" is missing and does not have an android:defaultValue")
            }
            return BalanceDetailsFragmentArgs(`__txn`)
        }
    }
}
