/*
 * Carries one role record with its login fields and an optional permission list, and lets it move
 * between Android components as a Parcelable. writeToParcel and CREATOR.createFromParcel must
 * agree on the layout: six strings in declaration order, then a presence flag, then a count and
 * each PermissionDto in turn.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoleDto (

    var id: kotlin.String,

    var name: kotlin.String,

    var displayedName: kotlin.String?,

    var username: kotlin.String?,

    var password: kotlin.String?,

    var email: kotlin.String?,

    var permissions: kotlin.collections.List<PermissionDto>?

) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) =
        with(out) {
            writeString(id)
            writeString(name)
            writeString(displayedName)
            writeString(username)
            writeString(password)
            writeString(email)
            // The flag keeps a null list apart from an empty one. Null writes 0 and reads back as
            // null. An empty list writes 1 then size 0 and reads back as an empty, non-null list.
            // Two permissions write 1, 2, then both items.
            permissions.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(it.size)
                    it.forEach { item ->
                        item.writeToParcel(this, flags)
                    }
                }
            }
        }


    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RoleDto> = object : Parcelable.Creator<RoleDto> {
            override fun createFromParcel(parcel: Parcel): RoleDto = parcel.run {
                RoleDto(
                    readString()!!,
                    readString()!!,
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readInt().let {
                        if (it == 0) {
                            null
                        } else {
                            (0 until readInt()).map {
                                PermissionDto.CREATOR.createFromParcel(parcel)
                            }.toMutableList()
                        }
                    }
                )
            }
            override fun newArray(size: Int): Array<RoleDto?> = arrayOfNulls(size)
        }
    }
}
