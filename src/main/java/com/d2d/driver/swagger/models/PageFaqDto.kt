/*
 * Holds one question and answer pair. It is read from JSON through its generated adapter and
 * passed between Android components as a Parcelable.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

/**
 * DATA MODEL for an individual [PageFaqDto]
 *
 */
@JsonClass(generateAdapter = true)
data class PageFaqDto(

    // QUESTION
    val question: String,

    // ANSWER
    val answer: String

) : Parcelable {

    /**
     * Reads in the same order writeToParcel writes, question then answer. A null string in the
     * parcel makes the !! throw.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(question)
        out.writeString(answer)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PageFaqDto> = object : Parcelable.Creator<PageFaqDto> {
            override fun createFromParcel(parcel: Parcel): PageFaqDto {
                return PageFaqDto(parcel)
            }

            override fun newArray(size: Int): Array<PageFaqDto?> {
                return arrayOfNulls(size)
            }
        }
    }
}
