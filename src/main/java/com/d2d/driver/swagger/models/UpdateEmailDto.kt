/*
 * Holds three nullable strings for an email change, serialized by a generated Moshi adapter and
 * parceled as three strings in declaration order.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(
  generateAdapter = true,
)
data class UpdateEmailDto(
  var currentEmail: String?,
  var newEmail: String?,
  var verifyCode: String?,
) : Parcelable {
  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(this.currentEmail)
    dest.writeString(this.newEmail)
    dest.writeString(this.verifyCode)
  }

  companion object CREATOR : Parcelable.Creator<UpdateEmailDto> {
    /**
     * Reads in the same order writeToParcel wrote, and readString's nullable result fits the
     * nullable properties without checks.
     */
    override fun createFromParcel(parcel: Parcel): UpdateEmailDto = UpdateEmailDto(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun newArray(size: Int): Array<UpdateEmailDto?> = arrayOfNulls(size)
  }
}
