/*
 * Holds a device installation record: a required registration token, an optional id, and locale,
 * app, device and time-zone fields that fall back to fixed defaults. Moshi maps it to and from
 * JSON, and it can also travel as a Parcelable. writeToParcel and createFromParcel must list all
 * eleven fields in the same order and with the same types, because a Parcel carries no field
 * names.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InstallationDto(

    var id: String? = null,

    var registrationToken: String,

    var localeIdentifier: String = "en-KH",

    var badge: Int = 0,

    var apiVersion: String = "1.0",

    var appIdentifier: String = "com.d2d.driver",

    var appName: String = "\u1794\u17b6\u1782\u17bc",

    var deviceType: String = "android",

    var device: String = "driver",

    var appVersion: String = "1.0",

    var timeZone: String = "Asia/Phnom_Penh"

) : Parcelable {
    companion object CREATOR : Parcelable.Creator<InstallationDto> {
        override fun createFromParcel(parcel: Parcel): InstallationDto {
            // Only the first slot, id, may come back null; every other string is forced non-null
            // with !!, so a parcel not written by writeToParcel can throw here.
            return InstallationDto(
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<InstallationDto?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // id is written even when null, matching the nullable readString used for the first slot.
        id.let { writeString(it) }
        registrationToken.let { writeString(it) }
        localeIdentifier.let { writeString(it) }
        // badge is the only int, in fourth position, so both sides must use writeInt and readInt
        // at that point.
        badge.let { writeInt(it) }
        apiVersion.let { writeString(it) }
        appIdentifier.let { writeString(it) }
        appName.let { writeString(it) }
        deviceType.let { writeString(it) }
        device.let { writeString(it) }
        appVersion.let { writeString(it) }
        timeZone.let { writeString(it) }
    }

    override fun describeContents() = 0

}
