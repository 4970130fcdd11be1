/*
 * Rebuilds the address map screen's navigation arguments, an optional map position and an optional
 * text line, from a Bundle; a missing key gives null for that field.
 */
package address

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.google.android.gms.maps.model.LatLng

data class AddressMapFragmentArgs(
    val locations: LatLng? = null, val line: String? = null
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddressMapFragmentArgs {
            // The class loader is set before any read so that the parcelled LatLng can be
            // unmarshalled from the bundle.
            bundle.classLoader = AddressMapFragmentArgs::class.java.classLoader
            var locations: LatLng?
            if (bundle.containsKey("locations")) {
                if (Parcelable::class.java.isAssignableFrom(LatLng::class.java) || java.io.Serializable::class.java.isAssignableFrom(
                        LatLng::class.java
                    )
                ) {
                    // A key that is present but holds null also gives a null location.
                    locations = bundle["locations"] as LatLng?
                } else throw java.lang.UnsupportedOperationException(
                    LatLng::class.java.name + " must implement Parcelable or Serializable or must"
                            + " be an Enum."
                )
            } else {
                locations = null
            }
            val line: String?
            line = if (bundle.containsKey("line")) {
                bundle.getString("line")
            } else {
                null
            }
            return AddressMapFragmentArgs(locations, line)
        }
    }
}
