/*
 * Holds one page record and carries it through JSON, via its generated adapter, and through
 * Android Parcels. writeToParcel and the private Parcel constructor must keep the same order: id,
 * title, content, then a 0/1 flag before each of data and image. When the flag is 1, that object's
 * own parcel data follows it.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.squareup.moshi.JsonClass

/**
 * DATA MODEL for a [PageDto]
 *
 */
@JsonClass(generateAdapter = true)
data class PageDto(

    // ID
    val id: String,

    // TITLE
    val title: String,

    // CONTENT
    val content: String?,

    // DATA
    val data: PageDataDto?,

    // IMAGE
    val image: FileDto?

) : Parcelable {

    /**
     * Reads in the order writeToParcel writes. id and title must be non-null in the parcel, or the
     * !! throws.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null else PageDataDto.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<FileDto>().createFromParcel(parcel)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(title)
        out.writeString(content)

        // The flag tells the reader whether nested data follows, so a null data is told apart from
        // an empty one.
        if (data == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            data.writeToParcel(out, flags)
        }

        if (image == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            image.writeToParcel(out, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PageDto> = object : Parcelable.Creator<PageDto> {
            override fun createFromParcel(parcel: Parcel): PageDto {
                return PageDto(parcel)
            }

            override fun newArray(size: Int): Array<PageDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
