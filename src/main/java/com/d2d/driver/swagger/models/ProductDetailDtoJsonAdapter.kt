/*
 * Converts between JSON objects and ProductDetailDto with Moshi. Only "id" and "name" are required
 * non-null strings; every other key is optional, and both a missing key and a JSON null leave that
 * property null. fromJson collects values into local variables while looping over the object's
 * keys, then builds the DTO once the object is closed, so the required-field checks see the whole
 * object. Nested objects and lists go to adapters fetched from the Moshi instance once, at
 * construction, and toJson writes all thirty-eight keys in the same order as the options table.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class ProductDetailDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ProductDetailDto>() {

    /**
     * Each name's position is the index selectName returns, and it must match the when branch that
     * handles it, from 0 for "id" to 37 for "brand". Inserting a name shifts every later index, so
     * the table and the branches have to change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "slug", "name", "description", "url", "isInBag", "isInWishlist", "stockQuantity", "rating", "listPrice", "salePrice", "price", "point", "thumbnail", "colorThumbnail", "sku", "productAttributes", "images", "videos", "brandId", "shop", "insurance", "shipping", "specification", "specsImages", "brandName", "enabled", "numberOfUnitSales", "specifications", "discount", "discountType", "siblings", "allowSelection", "published", "options", "shippingOrReturnPolicy", "category", "brand")

    /**
     * Used only for id and name, and fromJson turns its null results into errors; every other
     * string goes through nullableStringAdapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "slug")

    /**
     * Boxed types are requested so that a JSON null comes back as null instead of failing as a
     * primitive adapter would.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isInBag")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "stockQuantity")

    private val nullableFloatAdapter: JsonAdapter<Float?> = moshi.adapter(Float::class.javaObjectType, emptySet(), "rating")

    /**
     * One instance is reused for listPrice, salePrice, price, point and discount; the "listPrice"
     * label only names the first use in Moshi's lookup error messages.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "listPrice")

    /**
     * Reused for both thumbnail and colorThumbnail.
     */
    private val nullableFileDtoAdapter: JsonAdapter<FileDto?> = moshi.adapter(FileDto::class.java, emptySet(), "thumbnail")

    private val nullableListOfProductAttrDtoAdapter: JsonAdapter<List<ProductAttrDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ProductAttrDto::class.java), emptySet(), "productAttributes")

    /**
     * Shared by images and specsImages, which hold the same element type.
     */
    private val nullableListOfFileDtoAdapter: JsonAdapter<List<FileDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java, FileDto::class.java), emptySet(), "images")

    private val nullableListOfVideoDtoAdapter: JsonAdapter<List<VideoDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java, VideoDto::class.java), emptySet(), "videos")

    private val nullableShopDtoAdapter: JsonAdapter<ShopDto?> = moshi.adapter(ShopDto::class.java, emptySet(), "shop")

    private val nullableShippingOptionDtoAdapter: JsonAdapter<ShippingOptionDto?> = moshi.adapter(ShippingOptionDto::class.java, emptySet(), "shipping")

    private val nullableListOfSpecDataDtoAdapter: JsonAdapter<List<SpecDataDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java, SpecDataDto::class.java), emptySet(), "specifications")

    /**
     * siblings holds this same DTO type, so each sibling is read by a ProductDetailDto adapter
     * again, and parsing recurses as deep as siblings nest in the JSON.
     */
    private val nullableListOfProductDetailDtoAdapter: JsonAdapter<List<ProductDetailDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ProductDetailDto::class.java), emptySet(), "siblings")

    private val nullableListOfProductOptionDtoAdapter: JsonAdapter<List<ProductOptionDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ProductOptionDto::class.java), emptySet(), "options")

    private val nullableCategoryDtoAdapter: JsonAdapter<CategoryDto?> = moshi.adapter(CategoryDto::class.java, emptySet(), "category")

    private val nullableBrandDtoAdapter: JsonAdapter<BrandDto?> = moshi.adapter(BrandDto::class.java, emptySet(), "brand")

    /**
     * Reads exactly one JSON object from the reader's current position and leaves the reader just
     * after its closing brace.
     */
    public override fun fromJson(reader: JsonReader): ProductDetailDto {
        var id: String? = null
        var slug: String? = null
        var name: String? = null
        var description: String? = null
        var url: String? = null
        var isInBag: Boolean? = null
        var isInWishlist: Boolean? = null
        var stockQuantity: Int? = null
        var rating: Float? = null
        var listPrice: Double? = null
        var salePrice: Double? = null
        var price: Double? = null
        var point: Double? = null
        var thumbnail: FileDto? = null
        var colorThumbnail: FileDto? = null
        var sku: String? = null
        var productAttributes: List<ProductAttrDto>? = null
        var images: List<FileDto>? = null
        var videos: List<VideoDto>? = null
        var brandId: String? = null
        var shop: ShopDto? = null
        var insurance: Boolean? = null
        var shipping: ShippingOptionDto? = null
        var specification: String? = null
        var specsImages: List<FileDto>? = null
        var brandName: String? = null
        var enabled: Boolean? = null
        var numberOfUnitSales: Int? = null
        var specifications: List<SpecDataDto>? = null
        var discount: Double? = null
        var discountType: String? = null
        var siblings: List<ProductDetailDto>? = null
        var allowSelection: Boolean? = null
        var published: Boolean? = null
        var options: List<ProductOptionDto>? = null
        var shippingOrReturnPolicy: String? = null
        var category: CategoryDto? = null
        var brand: BrandDto? = null
        // Every local starts null, so after the loop a null id or name can only mean that key
        // never appeared, because the branches below throw on explicit nulls for those two.
        reader.beginObject()
        while (reader.hasNext()) {
            // this.options is required because the local options list declared above shadows the
            // field of the same name.
            when (reader.selectName(this.options)) {
                // An explicit "id": null throws here, mid-object, naming the JSON key and the
                // reader path; a repeated key simply overwrites the earlier value.
                0 -> id = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("id", "id", reader)
                // Optional fields take whatever the adapter returns, so {"slug": null} and an
                // object with no slug key both leave slug null.
                1 -> slug = this.nullableStringAdapter.fromJson(reader)
                2 -> name = this.stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("name", "name", reader)
                3 -> description = this.nullableStringAdapter.fromJson(reader)
                4 -> url = this.nullableStringAdapter.fromJson(reader)
                5 -> isInBag = this.nullableBooleanAdapter.fromJson(reader)
                6 -> isInWishlist = this.nullableBooleanAdapter.fromJson(reader)
                7 -> stockQuantity = this.nullableIntAdapter.fromJson(reader)
                8 -> rating = this.nullableFloatAdapter.fromJson(reader)
                9 -> listPrice = this.nullableDoubleAdapter.fromJson(reader)
                10 -> salePrice = this.nullableDoubleAdapter.fromJson(reader)
                11 -> price = this.nullableDoubleAdapter.fromJson(reader)
                12 -> point = this.nullableDoubleAdapter.fromJson(reader)
                13 -> thumbnail = this.nullableFileDtoAdapter.fromJson(reader)
                14 -> colorThumbnail = this.nullableFileDtoAdapter.fromJson(reader)
                15 -> sku = this.nullableStringAdapter.fromJson(reader)
                // A failure inside a nested adapter, such as a malformed list element, propagates
                // out of fromJson and leaves the reader inside the object.
                16 -> productAttributes = this.nullableListOfProductAttrDtoAdapter.fromJson(reader)
                17 -> images = this.nullableListOfFileDtoAdapter.fromJson(reader)
                18 -> videos = this.nullableListOfVideoDtoAdapter.fromJson(reader)
                19 -> brandId = this.nullableStringAdapter.fromJson(reader)
                20 -> shop = this.nullableShopDtoAdapter.fromJson(reader)
                21 -> insurance = this.nullableBooleanAdapter.fromJson(reader)
                22 -> shipping = this.nullableShippingOptionDtoAdapter.fromJson(reader)
                23 -> specification = this.nullableStringAdapter.fromJson(reader)
                24 -> specsImages = this.nullableListOfFileDtoAdapter.fromJson(reader)
                25 -> brandName = this.nullableStringAdapter.fromJson(reader)
                26 -> enabled = this.nullableBooleanAdapter.fromJson(reader)
                27 -> numberOfUnitSales = this.nullableIntAdapter.fromJson(reader)
                28 -> specifications = this.nullableListOfSpecDataDtoAdapter.fromJson(reader)
                29 -> discount = this.nullableDoubleAdapter.fromJson(reader)
                30 -> discountType = this.nullableStringAdapter.fromJson(reader)
                31 -> siblings = this.nullableListOfProductDetailDtoAdapter.fromJson(reader)
                32 -> allowSelection = this.nullableBooleanAdapter.fromJson(reader)
                33 -> published = this.nullableBooleanAdapter.fromJson(reader)
                34 -> options = this.nullableListOfProductOptionDtoAdapter.fromJson(reader)
                35 -> shippingOrReturnPolicy = this.nullableStringAdapter.fromJson(reader)
                36 -> category = this.nullableCategoryDtoAdapter.fromJson(reader)
                37 -> brand = this.nullableBrandDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The required checks wait until after this call, so the whole object is consumed before
        // any missing-property error.
        reader.endObject()
        // Worked case: {"name":"Pen","price":9.5} reaches here with id null and throws a
        // missing-property error for id. Adding "id":"7" yields a DTO with price 9.5 and every
        // other optional field null. If both id and name are absent, id is checked first and is
        // the one reported.
        return ProductDetailDto(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                slug = slug,
                name = name ?: throw Util.missingProperty("name", "name", reader),
                description = description,
                url = url,
                isInBag = isInBag,
                isInWishlist = isInWishlist,
                stockQuantity = stockQuantity,
                rating = rating,
                listPrice = listPrice,
                salePrice = salePrice,
                price = price,
                point = point,
                thumbnail = thumbnail,
                colorThumbnail = colorThumbnail,
                sku = sku,
                productAttributes = productAttributes,
                images = images,
                videos = videos,
                brandId = brandId,
                shop = shop,
                insurance = insurance,
                shipping = shipping,
                specification = specification,
                specsImages = specsImages,
                brandName = brandName,
                enabled = enabled,
                numberOfUnitSales = numberOfUnitSales,
                specifications = specifications,
                discount = discount,
                discountType = discountType,
                siblings = siblings,
                allowSelection = allowSelection,
                published = published,
                options = options,
                shippingOrReturnPolicy = shippingOrReturnPolicy,
                category = category,
                brand = brand
                )
    }

    public override fun toJson(writer: JsonWriter, value_: ProductDetailDto?) {
        // A null DTO is rejected instead of being written as JSON null; nullable values need the
        // nullSafe wrapper the message names.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table, each as one name call followed
        // by one value call; a name without its value would leave the writer expecting a value.
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value_.id)
        writer.name("slug")
        // Null optional fields are passed to their nullable adapters, which emit a JSON null;
        // whether that pair appears in the output depends on the writer's serializeNulls setting.
        this.nullableStringAdapter.toJson(writer, value_.slug)
        writer.name("name")
        this.stringAdapter.toJson(writer, value_.name)
        writer.name("description")
        this.nullableStringAdapter.toJson(writer, value_.description)
        writer.name("url")
        this.nullableStringAdapter.toJson(writer, value_.url)
        writer.name("isInBag")
        this.nullableBooleanAdapter.toJson(writer, value_.isInBag)
        writer.name("isInWishlist")
        this.nullableBooleanAdapter.toJson(writer, value_.isInWishlist)
        writer.name("stockQuantity")
        this.nullableIntAdapter.toJson(writer, value_.stockQuantity)
        writer.name("rating")
        this.nullableFloatAdapter.toJson(writer, value_.rating)
        writer.name("listPrice")
        this.nullableDoubleAdapter.toJson(writer, value_.listPrice)
        writer.name("salePrice")
        this.nullableDoubleAdapter.toJson(writer, value_.salePrice)
        writer.name("price")
        this.nullableDoubleAdapter.toJson(writer, value_.price)
        writer.name("point")
        this.nullableDoubleAdapter.toJson(writer, value_.point)
        writer.name("thumbnail")
        this.nullableFileDtoAdapter.toJson(writer, value_.thumbnail)
        writer.name("colorThumbnail")
        this.nullableFileDtoAdapter.toJson(writer, value_.colorThumbnail)
        writer.name("sku")
        this.nullableStringAdapter.toJson(writer, value_.sku)
        writer.name("productAttributes")
        this.nullableListOfProductAttrDtoAdapter.toJson(writer, value_.productAttributes)
        writer.name("images")
        this.nullableListOfFileDtoAdapter.toJson(writer, value_.images)
        writer.name("videos")
        this.nullableListOfVideoDtoAdapter.toJson(writer, value_.videos)
        writer.name("brandId")
        this.nullableStringAdapter.toJson(writer, value_.brandId)
        writer.name("shop")
        this.nullableShopDtoAdapter.toJson(writer, value_.shop)
        writer.name("insurance")
        this.nullableBooleanAdapter.toJson(writer, value_.insurance)
        writer.name("shipping")
        this.nullableShippingOptionDtoAdapter.toJson(writer, value_.shipping)
        writer.name("specification")
        this.nullableStringAdapter.toJson(writer, value_.specification)
        writer.name("specsImages")
        this.nullableListOfFileDtoAdapter.toJson(writer, value_.specsImages)
        writer.name("brandName")
        this.nullableStringAdapter.toJson(writer, value_.brandName)
        writer.name("enabled")
        this.nullableBooleanAdapter.toJson(writer, value_.enabled)
        writer.name("numberOfUnitSales")
        this.nullableIntAdapter.toJson(writer, value_.numberOfUnitSales)
        writer.name("specifications")
        this.nullableListOfSpecDataDtoAdapter.toJson(writer, value_.specifications)
        writer.name("discount")
        this.nullableDoubleAdapter.toJson(writer, value_.discount)
        writer.name("discountType")
        this.nullableStringAdapter.toJson(writer, value_.discountType)
        writer.name("siblings")
        // Each sibling is written through the ProductDetailDto adapter, so each sibling's own
        // siblings are written in turn.
        this.nullableListOfProductDetailDtoAdapter.toJson(writer, value_.siblings)
        writer.name("allowSelection")
        this.nullableBooleanAdapter.toJson(writer, value_.allowSelection)
        writer.name("published")
        this.nullableBooleanAdapter.toJson(writer, value_.published)
        writer.name("options")
        this.nullableListOfProductOptionDtoAdapter.toJson(writer, value_.options)
        writer.name("shippingOrReturnPolicy")
        this.nullableStringAdapter.toJson(writer, value_.shippingOrReturnPolicy)
        writer.name("category")
        this.nullableCategoryDtoAdapter.toJson(writer, value_.category)
        writer.name("brand")
        this.nullableBrandDtoAdapter.toJson(writer, value_.brand)
        writer.endObject()
    }

    /**
     * 38 is exactly the length of "GeneratedJsonAdapter(ProductDetailDto)": 21 characters for the
     * prefix, 16 for the type name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ProductDetailDto").append(')')
    }
}
