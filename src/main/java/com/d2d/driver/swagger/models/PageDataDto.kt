/*
 * Holds a subtitle and a list of PageCategoryDto, for JSON decoding and for Parcel transport. It
 * parcels as the subtitle, the category count, then each category through
 * PageCategoryDto.writeToParcel, so the nested categories travel in one parcel. createFromParcel
 * must read in that same order.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PageDataDto(
  val subTitle: String,
  val categories: List<PageCategoryDto>
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(this.subTitle)
    parcel.writeInt(this.categories.size)
    for (it in this.categories) {
      it.writeToParcel(parcel, flags)
    }
  }

  companion object {

    @JvmField val CREATOR: Parcelable.Creator<PageDataDto> = object :
        Parcelable.Creator<PageDataDto> {
      override fun createFromParcel(source: Parcel): PageDataDto {
        // Throws through !! if the parcel holds null at this position.
        val subTitle = source.readString()!!
        val categories = mutableListOf<PageCategoryDto>()
        // The count is read once before the loop. Each pass hands the same parcel to
        // PageCategoryDto.CREATOR, which reads one category from it.
        for(i in 0 until source.readInt()) {
          val category = PageCategoryDto.CREATOR.createFromParcel(source)
          categories.add(category)
        }
        return PageDataDto(subTitle, categories)
      }

      override
      fun newArray(size: Int): Array<PageDataDto?> {
        return arrayOfNulls(size)
      }
    }
  }
}
