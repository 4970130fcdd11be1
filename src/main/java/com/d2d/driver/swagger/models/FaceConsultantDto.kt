/*
 * Holds a question and its response, with contacts, image lists and timestamp strings, and
 * flattens itself into an Android Parcel. writeToParcel writes strings in constructor order, each
 * nullable object as a 0/1 flag followed by its own parcel form, and each nullable list as a flag,
 * a count and its entries. createFromParcel must read the same fields in exactly that order, since
 * a Parcel carries no field names.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FaceConsultantDto (

    var id: kotlin.String,

    var createdAt: kotlin.String?,

    var updatedAt: kotlin.String?,

    var question: kotlin.String,

    var response: kotlin.String?,

    var asker: com.d2d.driver.swagger.models.ContactDto?,

    var responder: com.d2d.driver.swagger.models.ContactDto?,

    var answerImages: kotlin.collections.List<com.d2d.driver.swagger.models.UploadedFileDto>?,

    var questionImages: kotlin.collections.List<com.d2d.driver.swagger.models.UploadedFileDto>?,

    var responseDate: kotlin.String?

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(createdAt)
        out.writeString(updatedAt)
        out.writeString(question)
        out.writeString(response)
        // Flag 0 means null and nothing follows; flag 1 is followed by the ContactDto's own
        // fields, which ContactDto.CREATOR reads back.
        asker.let {
            if (it == null) out.writeInt(0)
            else {
                out.writeInt(1)
                it.writeToParcel(out, flags)
            }
        }
        responder.let {
            if (it == null) out.writeInt(0)
            else {
                out.writeInt(1)
                it.writeToParcel(out, flags)
            }
        }
        // An empty list writes 1 then 0 and reads back as an empty list, not as null.
        answerImages.let {
            if (it == null) out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeInt(it.size)
                it.forEach { entry -> entry.writeToParcel(out, flags) }
            }
        }
        questionImages.let {
            if (it == null) out.writeInt(0)
            else {
                out.writeInt(1)
                out.writeInt(it.size)
                it.forEach { entry -> entry.writeToParcel(out, flags) }
            }
        }
        // Written last, so it is read last, after both image lists.
        out.writeString(responseDate)
    }

    companion object CREATOR : Parcelable.Creator<FaceConsultantDto> {
        override fun createFromParcel(parcel: Parcel): FaceConsultantDto {
            return let {
                // Arguments are evaluated left to right, so the reads run in write order; id and
                // question use !! and throw if null was read for them.
                FaceConsultantDto(parcel.readString()!!, parcel.readString(), parcel.readString(), parcel.readString()!!, parcel.readString(),
                    if (parcel.readInt() == 0) null else com.d2d.driver.swagger.models.ContactDto.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else com.d2d.driver.swagger.models.ContactDto.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else let {
                        val out0 = ArrayList<com.d2d.driver.swagger.models.UploadedFileDto>()
                        // readInt() here consumes the count written before the entries; for
                        // example, 2 reads two UploadedFileDto records.
                        with (parcel) { repeat(readInt()) {
                            out0.add(com.d2d.driver.swagger.models.UploadedFileDto.CREATOR.createFromParcel(parcel))
                        } }
                        out0
                    },
                    if (parcel.readInt() == 0) null else let {
                        val out0 = ArrayList<com.d2d.driver.swagger.models.UploadedFileDto>()
                        with (parcel) { repeat(readInt()) {
                            out0.add(com.d2d.driver.swagger.models.UploadedFileDto.CREATOR.createFromParcel(parcel))
                        } }
                        out0
                    },
                    parcel.readString()
                )
            }
        }

        override fun newArray(size: Int): Array<FaceConsultantDto?> {
            return arrayOfNulls(size)
        }
    }
}
