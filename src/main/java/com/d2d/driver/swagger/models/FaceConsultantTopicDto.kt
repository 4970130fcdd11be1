/*
 * Describes a consultation topic with a required id, an optional responded flag, optional sender
 * and receiver contacts, text and a creation time. It is Parcelable by hand, with a flag int
 * written before each nullable field that is not a string.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FaceConsultantTopicDto(
    val id: String,
    val responsed: Boolean?,
    val sender: ContactDto?,
    val receiver: ContactDto?,
    val content: String?,
    val createdAt: String?
):Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        // A nullable value is written as a 1 followed by the value, or as a lone 0 for null, so a
        // false flag becomes 1 then 0.
        if (responsed != null) {
            writeInt(1); writeInt(if (responsed) 1 else 0)
        } else writeInt(0)
        if (sender != null) {
            writeInt(1); sender.writeToParcel(parcel, flags)
        } else writeInt(0)
        if (receiver != null) {
            writeInt(1); receiver.writeToParcel(parcel, flags)
        } else writeInt(0)
        writeString(content)
        writeString(createdAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FaceConsultantTopicDto> {
            override fun createFromParcel(parcel: Parcel): FaceConsultantTopicDto {
                // Named arguments are evaluated in the order written, so each readInt flag is read
                // right before its value, matching writeToParcel.
                return FaceConsultantTopicDto(
                    id = parcel.readString()!!,
                    responsed = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    sender = if (parcel.readInt() == 0) null else ContactDto.CREATOR.createFromParcel(parcel),
                    receiver = if (parcel.readInt() == 0) null else ContactDto.CREATOR.createFromParcel(parcel),
                    content = parcel.readString(),
                    createdAt = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<FaceConsultantTopicDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
