/*
 * Converts ProductDto values to and from JSON objects with Moshi. fromJson maps each key to an
 * index through options, reads the value with the adapter for that field's type into a local
 * variable, and builds the ProductDto only after endObject. Each type adapter is looked up once
 * from the Moshi instance and shared by all fields of that type. Only id is required, and any
 * other field that is absent or null stays null. toJson writes every key in the order options
 * lists them.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for [ProductDto].
 */
@Suppress("unused", "DEPRECATION")
class ProductDtoJsonAdapter(moshi: Moshi) :
		JsonAdapter<ProductDto>() {
	/**
	 * The positions in this list are the indices that fromJson's when branches test, so adding or
	 * reordering a name means renumbering those branches; for example, "price" is at index 8 and
	 * is handled by branch 8.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
		"id", "name", "isInCart", "isFavourite", "stockQuantity", 
		"rating", "listPrice", "salePrice", "price", "point", 
		"discount", "discountType", "thumbnail", "colorThumbnail", 
		"numberOfUnitSales")

	/**
	 * Used only for id, and fromJson turns any null it returns into an error.
	 */
	private val stringAdapter: JsonAdapter<String> =
		moshi.adapter(String::class.java, emptySet(), "id")
	private val nullableStringAdapter: JsonAdapter<String?> =
		moshi.adapter(String::class.java, emptySet(), "name")
	/**
	 * javaObjectType requests the boxed Boolean so that null can be returned; the same adapter
	 * serves both isInCart and isFavourite, despite the label argument.
	 */
	private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
		moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isInCart")
	private val nullableIntAdapter: JsonAdapter<Int?> =
		moshi.adapter(Int::class.javaObjectType, emptySet(), "stockQuantity")
	private val nullableFloatAdapter: JsonAdapter<Float?> =
		moshi.adapter(Float::class.javaObjectType, emptySet(), "rating")
	/**
	 * Shared by all five Double fields: listPrice, salePrice, price, point and discount.
	 */
	private val nullableDoubleAdapter: JsonAdapter<Double?> =
		moshi.adapter(Double::class.javaObjectType, emptySet(), "listPrice")
	private val nullableFileDtoAdapter: JsonAdapter<FileDto?> =
		moshi.adapter(FileDto::class.java, emptySet(), "thumbnail")

	override fun toString(): String = buildString(32) {
			append("GeneratedJsonAdapter(").append("ProductDto").append(')')
		}

	override fun fromJson(reader: JsonReader): ProductDto {
		// Every local starts as null, so a key that never appears leaves its field null; for _id,
		// that null is reported later as a missing property.
		var _id: String? = null
		var name: String? = null
		var isInCart: Boolean? = null
		var isFavourite: Boolean? = null
		var stockQuantity: Int? = null
		var rating: Float? = null
		var listPrice: Double? = null
		var salePrice: Double? = null
		var price: Double? = null
		var point: Double? = null
		var discount: Double? = null
		var discountType: String? = null
		var thumbnail: FileDto? = null
		var colorThumbnail: FileDto? = null
		var numberOfUnitSales: Int? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// selectName returns the key's index in options, or -1 for a key that is not listed; a
			// repeated key runs its branch again, and the later value wins.
			when (reader.selectName(options)) {
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					// skipValue discards the whole value, nested objects and arrays included.
					reader.skipValue()
				}
				// An explicit JSON null for id fails here with unexpectedNull, which is a
				// different error from the missingProperty raised when id is absent.
				0 -> _id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
				1 -> name = nullableStringAdapter.fromJson(reader)
				2 -> isInCart = nullableBooleanAdapter.fromJson(reader)
				3 -> isFavourite = nullableBooleanAdapter.fromJson(reader)
				4 -> stockQuantity = nullableIntAdapter.fromJson(reader)
				5 -> rating = nullableFloatAdapter.fromJson(reader)
				6 -> listPrice = nullableDoubleAdapter.fromJson(reader)
				7 -> salePrice = nullableDoubleAdapter.fromJson(reader)
				8 -> price = nullableDoubleAdapter.fromJson(reader)
				9 -> point = nullableDoubleAdapter.fromJson(reader)
				10 -> discount = nullableDoubleAdapter.fromJson(reader)
				11 -> discountType = nullableStringAdapter.fromJson(reader)
				12 -> thumbnail = nullableFileDtoAdapter.fromJson(reader)
				13 -> colorThumbnail = nullableFileDtoAdapter.fromJson(reader)
				14 -> numberOfUnitSales = nullableIntAdapter.fromJson(reader)
			}
		}
		reader.endObject()
		// _id can still be null here only if the key never appeared, so missingProperty is raised
		// after the whole object has been read.
		return ProductDto(
		id = _id ?: throw Util.missingProperty("id", "id", reader),
			name = name,
			isInCart = isInCart,
			isFavourite = isFavourite,
			stockQuantity = stockQuantity,
			rating = rating,
			listPrice = listPrice,
			salePrice = salePrice,
			price = price,
			point = point,
			discount = discount,
			discountType = discountType,
			thumbnail = thumbnail,
			colorThumbnail = colorThumbnail,
			numberOfUnitSales = numberOfUnitSales
		)
	}

	override fun toJson(writer: JsonWriter, dto: ProductDto?) {
		if (dto == null) {
			// Null input is rejected rather than written as JSON null; to write null, wrap this
			// adapter with nullSafe() as the message says.
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("id")
		stringAdapter.toJson(writer, dto.id)
		writer.name("name")
		nullableStringAdapter.toJson(writer, dto.name)
		writer.name("isInCart")
		nullableBooleanAdapter.toJson(writer, dto.isInCart)
		writer.name("isFavourite")
		nullableBooleanAdapter.toJson(writer, dto.isFavourite)
		writer.name("stockQuantity")
		nullableIntAdapter.toJson(writer, dto.stockQuantity)
		writer.name("rating")
		nullableFloatAdapter.toJson(writer, dto.rating)
		writer.name("listPrice")
		nullableDoubleAdapter.toJson(writer, dto.listPrice)
		writer.name("salePrice")
		nullableDoubleAdapter.toJson(writer, dto.salePrice)
		writer.name("price")
		nullableDoubleAdapter.toJson(writer, dto.price)
		writer.name("point")
		nullableDoubleAdapter.toJson(writer, dto.point)
		writer.name("discount")
		nullableDoubleAdapter.toJson(writer, dto.discount)
		writer.name("discountType")
		nullableStringAdapter.toJson(writer, dto.discountType)
		writer.name("thumbnail")
		nullableFileDtoAdapter.toJson(writer, dto.thumbnail)
		writer.name("colorThumbnail")
		nullableFileDtoAdapter.toJson(writer, dto.colorThumbnail)
		writer.name("numberOfUnitSales")
		nullableIntAdapter.toJson(writer, dto.numberOfUnitSales)
		writer.endObject()
	}
}
