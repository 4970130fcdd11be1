/*
 * Pairs a code with its display text, read from JSON by the Moshi adapter and parceled as two
 * strings in declaration order.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChoiceDto (
    val code: kotlin.String,
    val text: kotlin.String

) : android.os.Parcelable {
    companion object {
        @JvmField val CREATOR: android.os.Parcelable.Creator<ChoiceDto> = object : android.os.Parcelable.Creator<ChoiceDto> {
            override fun createFromParcel(source: android.os.Parcel): ChoiceDto = ChoiceDto(source)
            override fun newArray(size: Int): kotlin.Array<ChoiceDto?> = arrayOfNulls(size)
        }
    }

    /**
     * Both strings are forced non-null with !!, so a null string read from the parcel throws here.
     */
    private constructor(parcel: android.os.Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(text)
    }
}
