/*
 * DistrictDto is a Moshi-serialisable district with an optional list of communes, and it also
 * flattens itself into an Android Parcel. writeToParcel and CREATOR.createFromParcel must agree on
 * one layout: id, name, an int flag for whether communes is null, then the count and each commune
 * in order.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DistrictDto(

    val id: kotlin.String,

    val name: kotlin.String,

    val communes: kotlin.collections.List<CommuneDto>?

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        // The 0/1 flag keeps a null list apart from an empty one, which would otherwise read back
        // the same way.
        if (communes == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(communes.size)
            for (dto in communes) {
                dto.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DistrictDto> =
            object : Parcelable.Creator<DistrictDto> {
                override fun createFromParcel(parcel: Parcel): DistrictDto {
                    // A null string here throws NullPointerException instead of building a
                    // district with a null id or name.
                    val id = parcel.readString()!!
                    val name = parcel.readString()!!
                    val communes =
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            // The list is sized up front with the count that writeToParcel wrote
                            // before the elements.
                            val size = parcel.readInt()
                            val list = ArrayList<CommuneDto>(size)
                            for (i in 0 until size) {
                                list.add(CommuneDto.CREATOR.createFromParcel(parcel))
                            }
                            list
                        }
                    return DistrictDto(id, name, communes)
                }
                override fun newArray(size: Int): Array<DistrictDto?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
