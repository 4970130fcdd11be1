/*
 * Carries a product's details as decoded from JSON by a Moshi-generated adapter, and lets the same
 * object travel through an Android Parcel. writeToParcel flattens every field in constructor
 * order, and CREATOR.createFromParcel reads them back in that exact order, so the two methods form
 * one wire layout and must change together. Strings go through writeString, which keeps nulls.
 * Every other nullable field is preceded by an int flag, 0 for null and 1 for present, and lists
 * also write their size before their elements. Nested DTOs are written inline by their own
 * writeToParcel and read back through their own creators, and siblings reuse this class's CREATOR
 * recursively.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

/**
 * id and name are the only non-nullable properties; every other property may be absent from the
 * JSON and then holds null.
 */
@JsonClass(generateAdapter = true)
data class ProductDetailDto(
    var id: String,
    var slug: String?,
    var name: String,
    var description: String?,
    var url: String?,

    var isInBag: Boolean?,
    var isInWishlist: Boolean?,

    var stockQuantity: Int?,
    var rating: Float?,
    var listPrice: Double?,
    var salePrice: Double?,

    var price: Double?,
    var point: Double?,
    var thumbnail: FileDto?,
    var colorThumbnail: FileDto?,
    var sku: String?,

    var productAttributes: List<ProductAttrDto>?,
    var images: List<FileDto>?,
    var videos: List<VideoDto>?,
    var brandId: String?,

    var shop: ShopDto?,
    var insurance: Boolean?,
    var shipping: ShippingOptionDto?,
    var specification: String?,
    var specsImages: List<FileDto>?,
    var brandName: String?,
    var enabled: Boolean?,
    var numberOfUnitSales: Int?,
    var specifications: List<SpecDataDto>?,
    var discount: Double?,
    var discountType: String?,
    var siblings: List<ProductDetailDto>?,
    var allowSelection: Boolean?,
    var published: Boolean?,
    var options: List<ProductOptionDto>?,
    var shippingOrReturnPolicy: String?,
    var category: CategoryDto?,
    var brand: BrandDto?
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ProductDetailDto> =
            object : Parcelable.Creator<ProductDetailDto> {
                // The framework uses this to allocate typed arrays; every slot starts as null.
                override fun newArray(size: Int): Array<ProductDetailDto?> {
                    return arrayOfNulls(size)
                }

                // Constructor arguments are evaluated left to right, so the argument order is the
                // read order, and it must equal the write order in writeToParcel. One misplaced or
                // missing read shifts every later value. id and name are force-unwrapped because
                // writeToParcel always writes them from non-null properties.
                override fun createFromParcel(source: Parcel): ProductDetailDto {
                    // For a flagged Boolean, the pair 1,0 gives false and 1,1 gives true. A lone 0
                    // gives null, and no second int is consumed, so the next field starts right
                    // after it.
                    return ProductDetailDto(
                        source.readString()!!,
                        source.readString(),
                        source.readString()!!,
                        source.readString(),
                        source.readString(),

                        if (source.readInt() == 0) null else source.readInt() != 0, // isInBag is Boolean?
                        if (source.readInt() == 0) null else source.readInt() != 0, // isInWishlist is Boolean?

                        if (source.readInt() == 0) null else source.readInt(),   // stockQuantity is Int?
                        if (source.readInt() == 0) null else source.readFloat(), // rating is Float?
                        if (source.readInt() == 0) null else source.readDouble(), // listPrice is Double?
                        if (source.readInt() == 0) null else source.readDouble(), // salePrice is Double?

                        if (source.readInt() == 0) null else source.readDouble(), // price is Double?
                        if (source.readInt() == 0) null else source.readDouble(), // point is Double?
                        if (source.readInt() == 0) null else parcelableCreator<FileDto>().createFromParcel(source), // thumbnail is FileDto?
                        if (source.readInt() == 0) null else parcelableCreator<FileDto>().createFromParcel(source), // colorThumbnail is FileDto?
                        source.readString(),

                        if (source.readInt() == 0) null else mutableListOf<ProductAttrDto>().apply {
                            // After a flag of 1, the next int is the element count. A count of 0
                            // yields an empty list, which stays distinct from the null case. For
                            // example, two attributes were written as 1, 2, then the fields of
                            // each attribute.
                            val size = source.readInt()
                            for (i in 0 until size) add(
                                ProductAttrDto.CREATOR.createFromParcel(
                                    source
                                )
                            )
                        },
                        if (source.readInt() == 0) null else mutableListOf<FileDto>().apply {
                            // Elements come from the FileDto creator returned by
                            // parcelableCreator, pairing with the FileDto.writeToParcel calls on
                            // the write side.
                            val size = source.readInt()
                            for (i in 0 until size) add(
                                parcelableCreator<FileDto>().createFromParcel(
                                    source
                                )
                            )
                        },
                        if (source.readInt() == 0) null else mutableListOf<VideoDto>().apply {
                            // videos use the same flag, count and elements layout, read through
                            // VideoDto.CREATOR.
                            val size = source.readInt()
                            for (i in 0 until size) add(
                                VideoDto.CREATOR.createFromParcel(
                                    source
                                )
                            )
                        },
                        source.readString(),

                        if (source.readInt() == 0) null else ShopDto.CREATOR.createFromParcel(source), // shop is ShopDto?
                        if (source.readInt() == 0) null else source.readInt() != 0, // insurance is Boolean?
                        if (source.readInt() == 0) null else ShippingOptionDto.CREATOR.createFromParcel(
                            source
                        ), // shipping is ShippingOptionDto?
                        source.readString(),
                        if (source.readInt() == 0) null else mutableListOf<FileDto>().apply {
                            // specsImages repeats the images layout: a flag, then a count, then
                            // inline FileDto records.
                            val size = source.readInt()
                            for (i in 0 until size) add(
                                parcelableCreator<FileDto>().createFromParcel(
                                    source
                                )
                            )
                        },
                        source.readString(),
                        if (source.readInt() == 0) null else source.readInt() != 0, // enabled is Boolean?
                        if (source.readInt() == 0) null else source.readInt(),   // numberOfUnitSales is Int?
                        if (source.readInt() == 0) null else mutableListOf<SpecDataDto>().apply {
                            // Each specification is read by SpecDataDto.CREATOR, in the order the
                            // list held when it was written.
                            val size = source.readInt()
                            for (i in 0 until size) add(
                                SpecDataDto.CREATOR.createFromParcel(
                                    source
                                )
                            )
                        },
                        if (source.readInt() == 0) null else source.readDouble(), // discount is Double?
                        source.readString(),
                        if (source.readInt() == 0) null else mutableListOf<ProductDetailDto>().apply {
                            // Each sibling is a complete nested ProductDetailDto read by this same
                            // CREATOR. Its own siblings are read recursively until a null flag or
                            // a zero count ends that branch.
                            val size = source.readInt()
                            for (i in 0 until size) add(
                                ProductDetailDto.CREATOR.createFromParcel(
                                    source
                                )
                            )
                        },
                        if (source.readInt() == 0) null else source.readInt() != 0, // allowSelection is Boolean?
                        if (source.readInt() == 0) null else source.readInt() != 0, // published is Boolean?
                        if (source.readInt() == 0) null else mutableListOf<ProductOptionDto>().apply {
                            // options follow the same flag, count and elements layout, read
                            // through ProductOptionDto.CREATOR.
                            val size = source.readInt()
                            for (i in 0 until size) add(
                                ProductOptionDto.CREATOR.createFromParcel(
                                    source
                                )
                            )
                        },
                        source.readString(),

                        if (source.readInt() == 0) null else CategoryDto.CREATOR.createFromParcel(source),
                        if (source.readInt() == 0) null else BrandDto.CREATOR.createFromParcel(source)
                    )
                }
            }
    }

    /**
     * Returns 0, declaring no special contents such as file descriptors inside the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in constructor order. Any field that is added, removed or reordered here
     * must be mirrored at the same position in createFromParcel. flags are passed unchanged to
     * every nested writeToParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {

        // Inside with(dest), bare write calls and this both refer to dest, so passing this or dest
        // to the nested writers targets the same parcel.
        with(dest) {
            // writeString accepts null, so the nullable strings need no presence flag of their
            // own.
            writeString(id)
            writeString(slug)
            writeString(name)
            writeString(description)

            writeString(url)

            // A Boolean takes two ints, flag 1 and then 1 for true or 0 for false. null writes
            // only the single 0 flag.
            if (isInBag == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (isInBag!!) 1 else 0)
            }

            if (isInWishlist == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (isInWishlist!!) 1 else 0)
            }

            // Numbers follow the same flag-then-value pattern. The write call (writeInt,
            // writeFloat or writeDouble) must match the read call on the other side, because
            // Parcel stores raw values without type tags.
            if (stockQuantity == null) writeInt(0)
            else {
                writeInt(1); writeInt(stockQuantity!!)
            }

            if (rating == null) writeInt(0)
            else {
                writeInt(1); writeFloat(rating!!)
            }

            if (listPrice == null) writeInt(0)
            else {
                writeInt(1); writeDouble(listPrice!!)
            }

            if (salePrice == null) writeInt(0)
            else {
                writeInt(1); writeDouble(salePrice!!)
            }

            if (price == null) writeInt(0)
            else {
                writeInt(1); writeDouble(price!!)
            }

            if (point == null) writeInt(0)
            else {
                writeInt(1); writeDouble(point!!)
            }

            // Nested objects are written inline without their class name, so the reader must
            // already know the type and use the matching creator.
            if (thumbnail == null) writeInt(0)
            else {
                writeInt(1); thumbnail!!.writeToParcel(this, flags)
            }

            if (colorThumbnail == null) writeInt(0)
            else {
                writeInt(1); colorThumbnail!!.writeToParcel(this, flags)
            }

            writeString(sku)

            // Each list writes flag 1, then its size, then each element in iteration order. An
            // empty list writes 1 and 0.
            if (productAttributes == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(productAttributes!!.size)
                for (f in productAttributes!!.listIterator()) {
                    f.writeToParcel(dest, flags)
                }
            }

            if (images == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(images!!.size)
                for (f in images!!.listIterator()) {
                    f.writeToParcel(dest, flags)
                }
            }

            if (videos == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(videos!!.size)
                for (f in videos!!.listIterator()) {
                    f.writeToParcel(dest, flags)
                }
            }

            writeString(brandId)

            // shop is written inline after the presence flag and read back by ShopDto.CREATOR.
            if (shop == null) writeInt(0)
            else {
                writeInt(1); shop!!.writeToParcel(this, flags)
            }

            // insurance uses the same two-int Boolean encoding as isInBag.
            if (insurance == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (insurance!!) 1 else 0)
            }

            // shipping is written inline and read back by ShippingOptionDto.CREATOR.
            if (shipping == null) writeInt(0)
            else {
                writeInt(1); shipping!!.writeToParcel(this, flags)
            }

            writeString(specification)

            if (specsImages == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(specsImages!!.size)
                for (f in specsImages!!.listIterator()) {
                    f.writeToParcel(dest, flags)
                }
            }

            writeString(brandName)

            if (enabled == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (enabled!!) 1 else 0)
            }

            // numberOfUnitSales is read back with readInt, so it must stay written with writeInt.
            if (numberOfUnitSales == null) writeInt(0)
            else {
                writeInt(1); writeInt(numberOfUnitSales!!)
            }

            if (specifications == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(specifications!!.size)
                for (f in specifications!!.listIterator()) {
                    f.writeToParcel(dest, flags)
                }
            }

            // discount sits between specifications and discountType; its double must be read with
            // readDouble at the same position.
            if (discount == null) writeInt(0)
            else {
                writeInt(1); writeDouble(discount!!)
            }

            writeString(discountType)

            // Each sibling writes its full record, including its own nested lists and siblings, so
            // the parcel grows with every level of nesting.
            if (siblings == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(siblings!!.size)
                for (f in siblings!!.listIterator()) {
                    f.writeToParcel(dest, flags)
                }
            }

            if (allowSelection == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (allowSelection!!) 1 else 0)
            }

            if (published == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(if (published!!) 1 else 0)
            }

            // options come after the two Boolean flags allowSelection and published, matching the
            // read order.
            if (options == null) writeInt(0)
            else {
                writeInt(1)
                writeInt(options!!.size)
                for (f in options!!.listIterator()) {
                    f.writeToParcel(dest, flags)
                }
            }

            writeString(shippingOrReturnPolicy)

            // category and brand are the last two entries and correspond to the final two
            // constructor arguments in createFromParcel.
            if (category == null) writeInt(0)
            else {
                writeInt(1); category!!.writeToParcel(this, flags)
            }

            if (brand == null) writeInt(0)
            else {
                writeInt(1); brand!!.writeToParcel(this, flags)
            }
        }
    }
}
