/*
 * Holds a refresh token, an access token and an expires_in value, read from JSON by Moshi and
 * passed between Android components as a Parcelable.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AccessTokenDto (
        val refresh_token: String,
        val access_token: String,
        val expires_in: Long
) : Parcelable {
        /**
         * Reads the three fields in the same order writeToParcel writes them; a null string in the
         * parcel fails the !! check.
         */
        constructor(parcel: Parcel): this(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong()
        ) {
        }


        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(refresh_token)
                out.writeString(access_token)
                out.writeLong(expires_in)
        }

        /**
         * Android rebuilds instances through this CREATOR field, so it must stay a static field.
         */
        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<AccessTokenDto> = object : Parcelable.Creator<AccessTokenDto> {
                        override fun createFromParcel(parcel: Parcel): AccessTokenDto {
                                return AccessTokenDto(parcel)
                        }

                        override fun newArray(size: Int): Array<AccessTokenDto?> {
                                return arrayOfNulls(size)
                        }
                }
        }
}
