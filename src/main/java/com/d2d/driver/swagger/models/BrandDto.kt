/*
 * Holds a brand with a required id, an optional name and description, and three optional FileDto
 * images, and flattens it into an Android Parcel by hand. writeToParcel and
 * CREATOR.createFromParcel must handle fields in the same order: id, name, description, then
 * banner, logo and image, with an int flag before each image. Adding or reordering a field needs
 * matching edits on both sides.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BrandDto(

  var id: kotlin.String,

  var name: kotlin.String?,

  var description: kotlin.String?,

  var banner: FileDto?,

  var logo: FileDto?,

  var image: FileDto?
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(id)
    parcel.writeString(name)
    parcel.writeString(description)
    // Flag 0 means absent and nothing follows. Flag 1 means FileDto's own writeToParcel data
    // follows, and FileDto's creator must read that data back exactly.
    if (banner == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      banner?.writeToParcel(parcel, flags)
    }
    if (logo == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      logo?.writeToParcel(parcel, flags)
    }
    if (image == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      image?.writeToParcel(parcel, flags)
    }
  }

  /**
   * 0 declares no special objects, such as file descriptors, in the parceled contents.
   */
  override fun describeContents(): Int {
    return 0
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<BrandDto> =
        object : Parcelable.Creator<BrandDto>{
          override fun createFromParcel(parcel: Parcel): BrandDto {
            // Arguments are read in write order, and the !! on the first read throws if the id
            // slot holds null.
            return BrandDto(
              parcel.readString()!!,
              parcel.readString(),
              parcel.readString(),
              parcel.readInt().let {
                // A 0 flag yields null without reading further. Any other value reads a FileDto
                // through the creator that kotlinx.parcelize finds for it.
                if (it == 0) {
                  null
                } else {
                  parcelableCreator<FileDto>().createFromParcel(parcel)
                }
              },
              parcel.readInt().let {
                if (it == 0) {
                  null
                } else {
                  parcelableCreator<FileDto>().createFromParcel(parcel)
                }
              },
              parcel.readInt().let {
                if (it == 0) {
                  null
                } else {
                  parcelableCreator<FileDto>().createFromParcel(parcel)
                }
              }
            )
          }

          // Returns a null-filled array of the requested size, which Parcelable.Creator uses when
          // unparceling arrays.
          override fun newArray(size: Int): Array<BrandDto?> {
            return arrayOfNulls(size)
          }
        }
  }
}
