/*
 * Cart item patch with quantity and checked, which default to 1 and true when JSON omits them,
 * carried between Android components as a Parcelable.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true,
)
public data class PatchCartItemDto(
    public val quantity: Int = 1,
    public val checked: Boolean = true,
) : Parcelable {
    public override fun describeContents(): Int = 0

    public override fun writeToParcel(out: Parcel, flags: Int): Unit {
        out.writeInt(quantity)
        // The Boolean travels as an int, 1 or 0, and any nonzero value reads back as true.
        out.writeInt(if (checked) 1 else 0)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<PatchCartItemDto> = object : Parcelable.Creator<PatchCartItemDto> {
            // Reads fields in the same order writeToParcel wrote them; changing one order without
            // the other mixes them up.
            public override fun createFromParcel(parcel: Parcel): PatchCartItemDto =
                PatchCartItemDto(
                    quantity = parcel.readInt(),
                    checked = parcel.readInt() != 0,
                )

            public override fun newArray(size: Int): Array<PatchCartItemDto?> = arrayOfNulls(size)
        }
    }
}
