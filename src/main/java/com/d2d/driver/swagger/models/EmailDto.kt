/*
 * Holds one email address, turned into JSON by the generated adapter and into an Android Parcel as
 * that single string.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmailDto (

    var email: kotlin.String

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(email)
    }

    companion object CREATOR : Parcelable.Creator<EmailDto> {
        override fun createFromParcel(parcel: Parcel): EmailDto {
            // Reads back the one string writeToParcel wrote; the !! throws if the parcel holds
            // null at that position.
            return EmailDto(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<EmailDto?> {
            return arrayOfNulls(size)
        }
    }
}
