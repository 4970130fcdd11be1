/*
 * Unpacks the delivery-map screen's optional arguments from a Bundle: a LatLng under locations and
 * a string under line. Each falls back to null when its key is absent, so an empty Bundle gives
 * DeliveryMapFragmentArgs(null, null).
 */
package app.delivery

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.google.android.gms.maps.model.LatLng
import java.io.Serializable

data class DeliveryMapFragmentArgs(
    val locations: LatLng? = null,
    val line: String? = null
) :
    NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeliveryMapFragmentArgs {
            bundle.classLoader = DeliveryMapFragmentArgs::class.java.classLoader
            return DeliveryMapFragmentArgs(
                if (bundle.containsKey("locations")) {
                    // LatLng is Parcelable, so this check passes and the cast branch runs.
                    if (Parcelable::class.java.isAssignableFrom(LatLng::class.java) || Serializable::class.java.isAssignableFrom(
                            LatLng::class.java
                        )
                    ) {
                        // A null stored under the key comes back as null. A value of another type
                        // would fail this cast with ClassCastException.
                        bundle.get("locations") as LatLng?
                    } else {
                        throw UnsupportedOperationException(LatLng::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else {
                    null
                },
                if (bundle.containsKey("line")) bundle.getString("line") else null
            )
        }
    }
}
