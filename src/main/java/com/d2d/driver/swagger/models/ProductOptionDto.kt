/*
 * Makes ProductOptionDto a Parcelable by writing its name, then the number of option values, then
 * each value's own parcel data. CREATOR reads these back in the same order, so a change to one
 * side must be mirrored in the other.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductOptionDto(

    var name: String,
    var values: List<ProductOptionValueDto>
    ) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        val values = this.values
        parcel.writeInt(values.size)
        for (value in values) {
            value.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductOptionDto> {
        override fun createFromParcel(parcel: Parcel): ProductOptionDto {
            val name = parcel.readString()
            val size = parcel.readInt()
            // With a stored count of 2, the loop reads exactly two ProductOptionValueDto records
            // and leaves the parcel positioned after the last one.
            val values = ArrayList<ProductOptionValueDto>(size)
            var i = 0
            while (i != size) {
                values.add(ProductOptionValueDto.CREATOR.createFromParcel(parcel))
                i++
            }
            // name!! throws if the parcel held a null string.
            return ProductOptionDto(name!!, values)
        }

        override fun newArray(size: Int): Array<ProductOptionDto?> {
            return arrayOfNulls(size)
        }
    }
}
