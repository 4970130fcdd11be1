/*
 * Carries one consultant message and flattens it into an Android Parcel and back, besides being
 * mapped to JSON through its Moshi annotation. writeToParcel and the Parcel constructor must
 * handle the same fields in the same order. Each nullable field other than the strings gets an int
 * presence flag before it. Android uses CREATOR to rebuild instances.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

/**
 *@property id String
 *@property reply Boolean
 *@property content String
 *@property messageType String
 *@property responsed Boolean Nullable
 *@property sender [ContactDto] Nullable
 *@property receiver [ContactDto] Nullable
 *@property attachments List of [UploadedFileDto] Nullable
 *@property createdAt String Nullable
 */
@JsonClass(
    generateAdapter = true,
)
data class FaceConsultantMessageDto(
    val id: String,
    val reply: Boolean,
    val content: String,
    val messageType: String,
    val responsed: Boolean?,
    val sender: ContactDto?,
    val receiver: ContactDto?,
    val attachments: List<UploadedFileDto>?,
    val createdAt: String?,
) : Parcelable {
    /**
     * Reads mirror writeToParcel exactly, so any change to one side must be made the same way on
     * the other. Otherwise every later field is read from the wrong position.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        with(parcel) {
            // A present responsed takes two ints, the flag 1 and then 1 or 0. A null one is the
            // single int 0.
            if (this.readInt() == 0) {
                null
            } else {
                this.readInt() != 0
            }
        },
        with(parcel) {
            if (this.readInt() == 0) {
                null
            } else {
                ContactDto.CREATOR.createFromParcel(this)
            }
        },
        with(parcel) {
            if (this.readInt() == 0) {
                null
            } else {
                ContactDto.CREATOR.createFromParcel(this)
            }
        },
        with(parcel) {
            if (this.readInt() == 0) {
                null
            } else {
                ArrayList<UploadedFileDto>().apply {
                    // The count is read once to bound the loop. For example, the ints 1, 2 are
                    // followed by two UploadedFileDto records.
                    for (i in 0 until this@with.readInt()) {
                        this.add(UploadedFileDto.CREATOR.createFromParcel(this@with))
                    }
                }
            }
        },
        parcel.readString(),
    )

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeString(id)
        parcel.writeInt(if (reply) 1 else 0)
        parcel.writeString(content)
        parcel.writeString(messageType)
        if (responsed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (responsed) 1 else 0)
        }
        if (sender == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sender.writeToParcel(parcel, flags)
        }
        if (receiver == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            receiver.writeToParcel(parcel, flags)
        }
        if (attachments == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(attachments.size)
            for (i in attachments) {
                i.writeToParcel(parcel, flags)
            }
        }
        // createdAt needs no flag because writeString and readString carry null themselves.
        parcel.writeString(createdAt)
    }

    /**
     * Zero signals no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<FaceConsultantMessageDto> {
                override fun createFromParcel(parcel: Parcel): FaceConsultantMessageDto {
                    return FaceConsultantMessageDto(parcel)
                }

                override fun newArray(size: Int): Array<FaceConsultantMessageDto?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
