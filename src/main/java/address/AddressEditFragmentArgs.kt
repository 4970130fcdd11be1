/*
 * Navigation arguments for the address edit screen, carrying one optional AddressDto.
 */
package address

import android.os.Bundle
import androidx.navigation.NavArgs
import com.d2d.driver.swagger.models.AddressDto

data class AddressEditFragmentArgs(
    val address: AddressDto? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddressEditFragmentArgs {
            // Setting the class loader first lets getParcelable build AddressDto. A missing
            // "address" key gives a null address.
            bundle.classLoader = AddressEditFragmentArgs::class.java.classLoader
            return AddressEditFragmentArgs(bundle.getParcelable("address"))
        }
    }
}
