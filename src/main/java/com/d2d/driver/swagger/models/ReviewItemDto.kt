/*
 * Holds an optional review of one product, with rating, text, public-visibility flag and image
 * ids, for Moshi serialization and Android Parcel transport.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)

data class ReviewItemDto (

    val productId: kotlin.String? = null,

    val rating: kotlin.Float? = null,

    val review: kotlin.String? = null,

    val visibleToPublic: kotlin.Boolean? = null,

    val imageIds: kotlin.collections.List<kotlin.String>? = null

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewItemDto> = object: Parcelable.Creator<ReviewItemDto> {
            // Reads fields in writeToParcel's order; for rating and visibleToPublic a leading 0
            // means null, otherwise the following value is read.
            override fun createFromParcel(parcel: Parcel): ReviewItemDto = parcel.run {ReviewItemDto(readString(), if (readInt() == 0) null else readFloat(), readString(), if (readInt() == 0) null else readInt() != 0, createStringArrayList())}
            override fun newArray(size: Int): Array<ReviewItemDto?> = arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(productId)
        if (rating == null) { writeInt(0) } else { writeInt(1); writeFloat(rating) }
        writeString(review)
        // Writes a presence int, then 1 or 0: false becomes 1 then 0, and null becomes a single 0.
        if (visibleToPublic == null) { writeInt(0) } else { writeInt(1); writeInt(if (visibleToPublic) 1 else 0) }
        writeStringList(imageIds)
    }

}
