/*
 * Describes an address with a required id and an optional name, type, primary flag and map data,
 * read from JSON by Moshi and passed between Android components as a Parcelable.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddressDto (

    var id: String,

    var name: String?,

    var type: String?,

    var primary: Boolean?,

    var googleMapData: LocationDto?
) : Parcelable {
        /**
         * The nullable primary and googleMapData each read a presence int first, where 0 means
         * null. The Boolean is then true for any non-zero int, and the map data comes from
         * LocationDto's creator.
         */
        constructor(parcel: Parcel): this(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt() == 0) null else parcel.readInt() != 0,
                if(parcel.readInt() == 0) null else parcelableCreator<LocationDto>().createFromParcel(parcel)
        ) {
        }


        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeString(id)
                out.writeString(name)
                out.writeString(type)
                // also returns its non-null receiver, so the elvis writes 0 only when the value is
                // null: true writes 1,1, false writes 1,0, and null writes 0.
                primary?.also {
                out.writeInt(1)
                out.writeInt(it.compareTo(false))
                } ?: out.writeInt(0)
                googleMapData?.also {
                out.writeInt(1)
                it.writeToParcel(out, flags)
                } ?: out.writeInt(0)
        }

        companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<AddressDto> = object : Parcelable.Creator<AddressDto> {
                        override fun createFromParcel(parcel: Parcel): AddressDto {
                                return AddressDto(parcel)
                        }

                        override fun newArray(size: Int): Array<AddressDto?> {
                                return arrayOfNulls(size)
                        }
                }
        }
}
