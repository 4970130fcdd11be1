/*
 * Carries a list of cart item ids to delete, mapped to JSON through Moshi and passed between
 * Android components as a Parcel.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteCartItemsDto(

    val itemIds: List<String>

) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeStringList(itemIds)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeleteCartItemsDto> = object : Parcelable.Creator<DeleteCartItemsDto> {
            override fun createFromParcel(parcel: Parcel): DeleteCartItemsDto = DeleteCartItemsDto(
                parcel.createStringArrayList()!!
            )
            override fun newArray(size: Int): Array<DeleteCartItemsDto?> = arrayOfNulls(size)
        }
    }
}
