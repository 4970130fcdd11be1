/*
 * Pairs a video file with its thumbnail, both as FileDto, for Moshi JSON and for Android parcels.
 * The parcel holds the video's fields first and the thumbnail's after them.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoDto(
        /* The video. */
        var video: FileDto,

        /* The thumbnail that belongs to the video. */
        var thumbnail: FileDto
): Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                // Each FileDto writes its own fields, back to back with no marker between them.
                video.writeToParcel(parcel, flags)
                thumbnail.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int {
                return 0
        }

        companion object CREATOR : Parcelable.Creator<VideoDto> {
                override fun createFromParcel(parcel: Parcel): VideoDto {
                        return VideoDto(
                                parcelableCreator<FileDto>().createFromParcel(parcel),
                                parcelableCreator<FileDto>().createFromParcel(parcel)
                        )
                }

                override fun newArray(size: Int): Array<VideoDto?> {
                        return arrayOfNulls(size)
                }
        }
}
