/*
 * Holds one named category of PageFaqDto entries that Moshi can build from JSON and that Android
 * can pass through a Parcel. The parcel layout is the name, then the entry count, then each entry
 * written by its own writeToParcel. createFromParcel reads them back in exactly that order.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PageCategoryDto(
  val name: String,
  val faqs: List<PageFaqDto>
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(this.name)
    // The count goes before the entries so the reader knows how many to read back.
    parcel.writeInt(this.faqs.size)
    for (it in this.faqs) {
      it.writeToParcel(parcel, flags)
    }
  }

  companion object {

    @JvmField val CREATOR: Parcelable.Creator<PageCategoryDto> = object :
        Parcelable.Creator<PageCategoryDto> {
      override fun createFromParcel(source: Parcel): PageCategoryDto {
        // The read order must mirror writeToParcel. A null string read here throws through !!.
        val name = source.readString()!!
        val faqs = mutableListOf<PageFaqDto>()
        // The range end is evaluated once, so readInt consumes the count before any entry is read.
        // A count of zero yields an empty list.
        for(i in 0 until source.readInt()) {
          val faq = PageFaqDto.CREATOR.createFromParcel(source)
          faqs.add(faq)
        }
        return PageCategoryDto(name, faqs)
      }

      override
      fun newArray(size: Int): Array<PageCategoryDto?> {
        return arrayOfNulls(size)
      }
    }
  }
}
