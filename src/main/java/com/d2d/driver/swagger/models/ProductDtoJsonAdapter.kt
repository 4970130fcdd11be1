package com.d2d.driver.swagger.models

import com.squareup.moshi.f_2
import com.squareup.moshi.k_2
import com.squareup.moshi.q_2
import com.squareup.moshi.t_2

import ic.c_2

/**
 * A [f_2] for [ProductDto].
 */
@Suppress("unused", "DEPRECATION")
class ProductDtoJsonAdapter(moshi: t_2) :
		f_2<ProductDto>() {
	/**
	 * Positions in this list are the indices matched in fromJson, so reordering names requires
	 * renumbering the when branches.
	 */
	private val options: k_2.a_2 = k_2.a_2.a(
		"id", "name", "isInCart", "isFavourite", "stockQuantity", 
		"rating", "listPrice", "salePrice", "price", "point", 
		"discount", "discountType", "thumbnail", "colorThumbnail", 
		"numberOfUnitSales")

	private val stringAdapter: f_2<String> =
		moshi.f(String::class.java, emptySet(), "id")
	private val nullableStringAdapter: f_2<String?> =
		moshi.f(String::class.java, emptySet(), "name")
	private val nullableBooleanAdapter: f_2<Boolean?> =
		moshi.f(Boolean::class.javaObjectType, emptySet(), "isInCart")
	/**
	 * One Int adapter serves both stockQuantity and numberOfUnitSales; the name argument only
	 * labels the lookup.
	 */
	private val nullableIntAdapter: f_2<Int?> =
		moshi.f(Int::class.javaObjectType, emptySet(), "stockQuantity")
	private val nullableFloatAdapter: f_2<Float?> =
		moshi.f(Float::class.javaObjectType, emptySet(), "rating")
	/**
	 * Shared by listPrice, salePrice, price, point and discount, all read and written as nullable
	 * Double.
	 */
	private val nullableDoubleAdapter: f_2<Double?> =
		moshi.f(Double::class.javaObjectType, emptySet(), "listPrice")
	/**
	 * Reused for colorThumbnail as well as thumbnail.
	 */
	private val nullableFileDtoAdapter: f_2<FileDto?> =
		moshi.f(FileDto::class.java, emptySet(), "thumbnail")

	override fun toString(): String = buildString(32) {
			append("GeneratedJsonAdapter(").append("ProductDto").append(')')
		}

	/**
	 * Only id is required; every other field stays null when absent or given as JSON null.
	 */
	override fun fromJson(reader: k_2): ProductDto {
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
		reader.b()
		while (reader.f()) {
			// Unknown names come back as -1 and their value is skipped, so extra server fields
			// never fail parsing.
			when (reader.L(options)) {
				-1 -> {
					// Unknown name, skip it.
					reader.U()
					// Skipping the value as well as the name keeps the reader aligned on the next
					// property.
					reader.Z()
				}
				// An explicit JSON null for id fails here with the field named, before the rest of
				// the object is read.
				0 -> _id = stringAdapter.fromJson(reader) ?: throw c_2.t("id", "id", reader)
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
		reader.d()
		// An id that never appeared fails only after the whole object has been consumed.
		return ProductDto(
		id = _id ?: throw c_2.l("id", "id", reader),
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

	override fun toJson(writer: q_2, dto: ProductDto?) {
		// Null is rejected rather than written as JSON null; callers wanting null output wrap this
		// adapter.
		if (dto == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		// Every property is written, nulls included, so output always carries all fifteen names.
		writer.b()
		writer.m("id")
		stringAdapter.toJson(writer, dto.id)
		writer.m("name")
		nullableStringAdapter.toJson(writer, dto.name)
		writer.m("isInCart")
		nullableBooleanAdapter.toJson(writer, dto.isInCart)
		writer.m("isFavourite")
		nullableBooleanAdapter.toJson(writer, dto.isFavourite)
		writer.m("stockQuantity")
		nullableIntAdapter.toJson(writer, dto.stockQuantity)
		writer.m("rating")
		nullableFloatAdapter.toJson(writer, dto.rating)
		writer.m("listPrice")
		nullableDoubleAdapter.toJson(writer, dto.listPrice)
		writer.m("salePrice")
		nullableDoubleAdapter.toJson(writer, dto.salePrice)
		writer.m("price")
		nullableDoubleAdapter.toJson(writer, dto.price)
		writer.m("point")
		nullableDoubleAdapter.toJson(writer, dto.point)
		writer.m("discount")
		nullableDoubleAdapter.toJson(writer, dto.discount)
		writer.m("discountType")
		nullableStringAdapter.toJson(writer, dto.discountType)
		writer.m("thumbnail")
		nullableFileDtoAdapter.toJson(writer, dto.thumbnail)
		writer.m("colorThumbnail")
		nullableFileDtoAdapter.toJson(writer, dto.colorThumbnail)
		writer.m("numberOfUnitSales")
		nullableIntAdapter.toJson(writer, dto.numberOfUnitSales)
		writer.e()
	}
}
