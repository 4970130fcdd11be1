/*
 * Holds the items and optional address used to look up shipping options, read from JSON by a Moshi
 * adapter and passed between Android components as a Parcelable. Fields are written to and read
 * from the Parcel in the same fixed order.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.squareup.moshi.JsonClass
import java.util.ArrayList

@JsonClass(generateAdapter = true)
data class FindShippingOptionsDto(

    var items: List<ProductItemDto>,

    var shippingAddress: AddressDto? = null

) : Parcelable {
    companion object CREATOR : Parcelable.Creator<FindShippingOptionsDto> {
        override fun createFromParcel(parcel: Parcel): FindShippingOptionsDto {
            return FindShippingOptionsDto(
                    ArrayList<ProductItemDto>().apply { repeat(parcel.readInt()) { add(parcelableCreator<ProductItemDto>().createFromParcel(parcel)) } },
                    if (parcel.readInt() == 0) null else AddressDto.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<FindShippingOptionsDto?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // Writes the list size first so createFromParcel knows how many items to read back; an
        // empty list writes only a 0.
        items.let { writeInt(it.size); it.forEach({ it.writeToParcel(this, flags) }) }
        // A 0 or 1 flag comes before the address, and createFromParcel reads this flag to decide
        // whether an AddressDto follows.
        shippingAddress.let { if (it == null) writeInt(0) else {writeInt(1); it.writeToParcel(this, flags)} }
    }

    override fun describeContents() = 0

}
