/*
 * Holds a user record whose properties are all nullable and mutable, and lets it be passed between
 * Android components as a Parcelable. JSON conversion goes through the matching Moshi adapter
 * requested by @JsonClass. A Parcel carries no field names and is read back purely by position, so
 * writeToParcel and CREATOR must list the fields in the same order.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Suppress("unused")
data class UserDto (

    var id: String?,
    var enabled: Boolean?,
    var dateOfBirth: DateOfBirthDto?,
    var fullName: String?,
    var phoneNumber: String?,
    var email: String?,
    var photo: FileDto?,
    var createdAt: String?,
    var updatedAt: String?

) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(id)
        // A nullable Boolean takes two ints: a presence flag, then the value. So true writes 1,1,
        // false writes 1,0, and null writes only 0.
        enabled?.run { writeInt(1); writeInt(if (this) 1 else 0) } ?: writeInt(0)
        dateOfBirth?.run { writeInt(1); writeToParcel(out, flags) } ?: writeInt(0)
        writeString(fullName)
        writeString(phoneNumber)
        writeString(email)
        photo?.run { writeInt(1); writeToParcel(out, flags) } ?: writeInt(0)
        writeString(createdAt)
        writeString(updatedAt)
    }

    companion object {
        @JvmField @Suppress("unused") val CREATOR = object : Parcelable.Creator<UserDto> {
            // Each presence flag is read before deciding whether to read the value, mirroring the
            // write order exactly; a field added on one side only shifts every later read.
            override fun createFromParcel(parcel: Parcel) = UserDto(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else DateOfBirthDto.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<FileDto>().createFromParcel(parcel),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<UserDto?> = arrayOfNulls(size)
        }
    }
}
