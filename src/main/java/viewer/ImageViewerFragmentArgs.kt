/*
 * Reads the image viewer's required ImageViewerData from a Bundle; a missing key and a null value
 * both throw IllegalArgumentException.
 */
package viewer

import android.os.Bundle
import androidx.navigation.NavArgs
import com.d2d.driver.model.ImageViewerData

data class ImageViewerFragmentArgs(
    val args: ImageViewerData
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ImageViewerFragmentArgs {
            // This is set first so that getParcelable can load ImageViewerData.
            bundle.classLoader = ImageViewerFragmentArgs::class.java.classLoader
            val args = bundle.getParcelable<ImageViewerData>("args")
                ?: throw IllegalArgumentException("Required argument \"args\" is missing or null")
            return ImageViewerFragmentArgs(args)
        }
    }
}
