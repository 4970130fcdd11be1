/*
 * Holds an outgoing chat message: text, optional file ids, optional topic id and a type that
 * defaults to "text". The generated Moshi adapter reads and writes it as JSON, and the Parcel code
 * is written by hand, so writeToParcel and createFromParcel must keep the same field order.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FaceConsultantPostDto(
    val content: String,
    val fileIds: List<String>?,
    var topicId: String? = null,
    var messageType: String = "text"
):Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(content)
        dest.writeStringList(fileIds)
        dest.writeString(topicId)
        dest.writeString(messageType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FaceConsultantPostDto> {
            override fun createFromParcel(parcel: Parcel): FaceConsultantPostDto {
                // A null fileIds list comes back as null.
                return FaceConsultantPostDto(parcel.readString()!!, parcel.createStringArrayList(), parcel.readString(), parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<FaceConsultantPostDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
