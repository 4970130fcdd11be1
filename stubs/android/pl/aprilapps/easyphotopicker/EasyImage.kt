/*
 * Stand-in for EasyImage (pl.aprilapps.easyphotopicker): picks one image through the system
 * chooser and copies it to a file in the cache dir. Not the real one: EasyImage is a JitPack
 * library, not served on Maven Central. The chooser offers the apps that pick an existing image
 * (no camera capture).
 */
package pl.aprilapps.easyphotopicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

class EasyImage private constructor(private val chooserTitle: String) {

    fun openChooser(fragment: Fragment) {
        val pick = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
        fragment.startActivityForResult(Intent.createChooser(pick, chooserTitle), REQUEST_CODE)
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, resultIntent: Intent?, activity: Activity, callbacks: DefaultCallback) {
        if (requestCode != REQUEST_CODE) return
        val uri = resultIntent?.data
        if (resultCode != Activity.RESULT_OK) {
            callbacks.onCanceled(MediaSource.CHOOSER)
        } else if (uri == null) {
            callbacks.onImagePickerError(IOException("No image was returned"), MediaSource.CHOOSER)
        } else {
            try {
                val file = File.createTempFile("picked_", ".jpg", activity.cacheDir)
                val input = activity.contentResolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())
                input.use { file.outputStream().use { out -> it.copyTo(out) } }
                callbacks.onMediaFilesPicked(arrayOf(MediaFile(uri, file)), MediaSource.GALLERY)
            } catch (e: IOException) {
                callbacks.onImagePickerError(e, MediaSource.GALLERY)
            }
        }
    }

    class Builder(context: Context) {
        private var chooserTitle = ""

        fun setChooserTitle(chooserTitle: String) = apply { this.chooserTitle = chooserTitle }

        /**
         * The chooser type is discarded, so CAMERA_AND_GALLERY still gives the gallery-only
         * chooser that openChooser builds, unlike EasyImage, where that type puts camera apps in
         * the chooser too.
         */
        fun setChooserType(chooserType: ChooserType) = this

        fun build() = EasyImage(chooserTitle)
    }

    private companion object {
        const val REQUEST_CODE = 0x1e1a
    }
}

enum class ChooserType { CAMERA_AND_GALLERY }

enum class MediaSource { GALLERY, CHOOSER }

class MediaFile(val uri: Uri, val file: File)

abstract class DefaultCallback {
    abstract fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource)

    open fun onImagePickerError(error: Throwable, source: MediaSource) {}

    open fun onCanceled(source: MediaSource) {}
}
