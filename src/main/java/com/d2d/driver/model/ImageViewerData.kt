/*
 * Parcelable list of images with a start index, which is zero unless given.
 */
package com.d2d.driver.model

import android.os.Parcelable
import com.d2d.driver.swagger.models.FileDto
import kotlinx.parcelize.Parcelize

@Parcelize
data class ImageViewerData(
    val images: List<FileDto>,
    var defaultIndex: Int = 0,
) : Parcelable
