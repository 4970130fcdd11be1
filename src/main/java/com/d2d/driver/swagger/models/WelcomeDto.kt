/*
 * Holds optional image, name, description and color values, each null by default, and sends them
 * between Android components as a Parcelable. A parcel int cannot be null, so each Int field is
 * written as a presence flag followed by the value.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WelcomeDto(
        var image: Int? = null,
        var name: String? = null,
        var description: String? = null,
        var color: Int? = null
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // For example, image 5 writes 1 and then 5, while a null image writes only 0. createFromParcel
    // reads the flag first to learn whether a second int follows.
    parcel.let { if (image == null) { it.writeInt(0) } else { it.writeInt(1); it.writeInt(image!!) }}
    parcel.writeString(name)
    parcel.writeString(description)
    parcel.let { if (color == null) { it.writeInt(0) } else { it.writeInt(1); it.writeInt(color!!) }}
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<WelcomeDto> {
      override fun createFromParcel(parcel: Parcel): WelcomeDto {
        // Arguments are evaluated left to right, so the reads run in the same order that
        // writeToParcel wrote them.
        return WelcomeDto(parcel.let { if (it.readInt() == 0) { null } else { it.readInt() }},
            parcel.readString(),
            parcel.readString(),
            parcel.let { if (it.readInt() == 0) { null } else { it.readInt() }})
      }

      override fun newArray(size: Int): Array<WelcomeDto?> {
        return arrayOfNulls(size)
      }
    }
  }
}
