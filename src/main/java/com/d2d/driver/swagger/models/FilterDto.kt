/*
 * Holds filter criteria and carries them between Android components as a Parcel. JSON conversion
 * through its adapter covers only the non-transient fields. writeToParcel writes each value in a
 * fixed order, and CREATOR reads them back in that same order, so the two must change together.
 * Each nullable field is preceded by an int flag, 0 for null and 1 for present, and the value
 * follows only when the flag is 1.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterDto (
    var searchText: String? = null,
    var category: CategoryDto? = null,
    var brand: BrandDto? = null,
    var condition: ChoiceDto? = null,
    var minRating: Float? = null,
    var minPrice: Double? = null,
    var maxPrice: Double? = null,
    @Transient var sort: ChoiceDto? = null,
    @Transient var shop: ShopDto? = null

    ) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(searchText)
        // Example: a null category writes just 0, while a present one writes 1 followed by its own
        // parcel data.
        category.let { category ->
            parcel.writeInt(if (category == null) 0 else 1)
            category?.writeToParcel(parcel, flags)
        }
        brand.let { brand ->
            parcel.writeInt(if (brand == null) 0 else 1)
            brand?.writeToParcel(parcel, flags)
        }
        condition.let { condition ->
            parcel.writeInt(if (condition == null) 0 else 1)
            condition?.writeToParcel(parcel, flags)
        }
        // Primitive floats and doubles have no null, hence the flag before writeFloat or
        // writeDouble.
        minRating.let { minRating ->
            parcel.writeInt(if (minRating == null) 0 else 1)
            minRating?.let { parcel.writeFloat(it) }
        }
        minPrice.let { minPrice ->
            parcel.writeInt(if (minPrice == null) 0 else 1)
            minPrice?.let { parcel.writeDouble(it) }
        }
        maxPrice.let { maxPrice ->
            parcel.writeInt(if (maxPrice == null) 0 else 1)
            maxPrice?.let { parcel.writeDouble(it) }
        }
        sort.let { sort ->
            parcel.writeInt(if (sort == null) 0 else 1)
            sort?.writeToParcel(parcel, flags)
        }
        shop.let { shop ->
            parcel.writeInt(if (shop == null) 0 else 1)
            shop?.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FilterDto> {
        /**
         * Each readInt consumes a flag written by writeToParcel. A 0 skips the nested read so that
         * the next flag lines up.
         */
        override fun createFromParcel(parcel: Parcel): FilterDto {
            return FilterDto(
                parcel.readString(),
                if (parcel.readInt() == 0) null else CategoryDto.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else BrandDto.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ChoiceDto.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else ChoiceDto.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ShopDto.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<FilterDto?> {
            return arrayOfNulls(size)
        }
    }

}
