/*
 * Reads the map screen's required booking from a Bundle. It throws when the key is missing, when
 * the value is null, or when BookingDto is neither Parcelable nor Serializable.
 */
package v4

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.d2d.driver.swagger.models.BookingDto
import java.io.Serializable

data class MapFragmentArgs(
    val booking: BookingDto
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MapFragmentArgs {
            // This lets the Bundle unparcel BookingDto with the app's classes.
            bundle.classLoader = MapFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("booking")) {
                throw IllegalArgumentException("Required argument \"booking\" is missing and does not have an android:defaultValue")
            }
            // The type check depends only on BookingDto's class, so either every call reads the
            // value or every call throws UnsupportedOperationException.
            val booking: BookingDto?
            if (Parcelable::class.java.isAssignableFrom(BookingDto::class.java) || Serializable::class.java.isAssignableFrom(
                    BookingDto::class.java
                )
            ) {
                // A stored value of any other type throws ClassCastException at this cast.
                booking = bundle.get("booking") as BookingDto?
                if (booking == null) {
                    throw IllegalArgumentException("Argument \"booking\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw UnsupportedOperationException(BookingDto::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return MapFragmentArgs(booking)
        }
    }
}
