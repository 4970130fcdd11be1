/*
 * Reads and writes FindProductShippingRateDetailDto JSON using Moshi. fromJson requires items and
 * records in a bit mask whether the shippingAddress key appeared. If it appeared, the ordinary
 * constructor is called. If not, Kotlin's default-arguments constructor is called through
 * reflection so that the declared default applies. That constructor is looked up once and cached
 * in constructorRef.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FindProductShippingRateDetailDtoJsonAdapter(
	moshi: Moshi
) : JsonAdapter<FindProductShippingRateDetailDto>() {
	/**
	 * Volatile lets a constructor cached by one thread be seen by the others. If two threads look
	 * it up at the same time, each stores the same constructor.
	 */
	@Volatile
	private var constructorRef: Constructor<FindProductShippingRateDetailDto>? = null

	private val options: JsonReader.Options = JsonReader.Options.of("items", "shippingAddress")
	private val listOfProductItemDtoAdapter:
			JsonAdapter<List<ProductItemDto>> =
			moshi.adapter(Types.newParameterizedType(List::class.java, ProductItemDto::class.java),
			emptySet(), "items")
	private val nullableAddressDtoAdapter: JsonAdapter<AddressDto?> =
			moshi.adapter(AddressDto::class.java, emptySet(), "shippingAddress")

	override fun fromJson(reader: JsonReader): FindProductShippingRateDetailDto {
		var items: List<ProductItemDto>? = null
		var shippingAddress: AddressDto? = null
		// Bits left set mark parameters that take their default value.
		var mask0 = -1
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// A JSON null for items throws unexpectedNull right away.
				0 -> items = listOfProductItemDtoAdapter.fromJson(reader) ?: throw
						Util.unexpectedNull("items", "items", reader)
				1 -> {
					shippingAddress = nullableAddressDtoAdapter.fromJson(reader)
					// 0xfffffffd is -1 with bit 1 cleared, and bit 1 stands for shippingAddress,
					// the second parameter. An explicit JSON null still clears it, because the key
					// was present.
					mask0 = mask0 and 0xfffffffd.toInt()
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// For example, {"items":[],"shippingAddress":null} leaves the mask at 0xfffffffd and takes
		// this branch, while {"items":[]} leaves it at -1 and takes the reflective branch.
		if (mask0 == 0xfffffffd.toInt()) {
			return FindProductShippingRateDetailDto(
					items = items ?: throw Util.missingProperty("items", "items", reader),
					shippingAddress = shippingAddress
					)
		} else {
			val localConstructor: Constructor<FindProductShippingRateDetailDto> =
					this.constructorRef ?: FindProductShippingRateDetailDto::class.java.getDeclaredConstructor(
					List::class.java, AddressDto::class.java, Int::class.javaPrimitiveType,
					Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
			// The mask tells Kotlin which parameters to fill with defaults, so shippingAddress
			// becomes its default null. The trailing null fills the DefaultConstructorMarker slot.
			return localConstructor.newInstance(
					items ?: throw Util.missingProperty("items", "items", reader),
					shippingAddress,
					mask0,
					null
					)
		}
	}

	override fun toJson(writer: JsonWriter, value: FindProductShippingRateDetailDto?) {
		// Null is refused here and can be written only through a nullSafe wrapper.
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("items")
		listOfProductItemDtoAdapter.toJson(writer, value.items)
		writer.name("shippingAddress")
		nullableAddressDtoAdapter.toJson(writer, value.shippingAddress)
		writer.endObject()
	}

	override fun toString(): String = buildString(54) {
		append("GeneratedJsonAdapter(").append("FindProductShippingRateDetailDto").append(')') }
}
