/*
 * Carries two non-null password strings, serialized by a generated Moshi adapter and parceled as
 * two strings in declaration order.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(
  generateAdapter = true,
)
data class UpdatePasswordDto(
  var currentPassword: String,
  var newPassword: String,
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(this.currentPassword)
    dest.writeString(this.newPassword)
  }

  companion object CREATOR : Parcelable.Creator<UpdatePasswordDto> {
    /**
     * The !! throws if the parcel holds a null string in either slot, because both properties are
     * non-null.
     */
    override fun createFromParcel(parcel: Parcel): UpdatePasswordDto = UpdatePasswordDto(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun newArray(size: Int): Array<UpdatePasswordDto?> = arrayOfNulls(size)
  }
}
