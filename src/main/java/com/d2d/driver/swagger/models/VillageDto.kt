/*
 * Holds a village id, a name and an optional list of child villages of the same type, so entries
 * can form a tree. It is read from JSON through its adapter and sent between Android components as
 * a Parcelable. writeToParcel and createFromParcel must keep the same field order.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VillageDto(
  val id: String,
  val name: String,
  val villages: List<VillageDto>?
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(name)
    // A leading flag tells whether the nested list is present.
    if (villages == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(villages.size)
      // Each child writes itself into the same parcel, so flags, sizes and children follow
      // depth-first.
      villages.forEach{dto -> dto.writeToParcel(parcel, flags)}
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<VillageDto> {
      override fun createFromParcel(parcel: Parcel): VillageDto {
        // The !! throws if a null string is read back.
        val id = parcel.readString()!!
        val name = parcel.readString()!!

        val villages: MutableList<VillageDto>? = if (parcel.readInt() == 0) {
          null
        } else {
          val size = parcel.readInt()
          // Calls itself once per child in the same depth-first order. A flag of 0 restores null,
          // while an empty list (flag 1, size 0) comes back as an empty list.
          MutableList(size) { _ -> createFromParcel(parcel)}
        }
        return VillageDto(id, name, villages)
      }

      override fun newArray(size: Int): Array<VillageDto?> {
        return arrayOfNulls(size)
      }
    }
  }
}
