/*
 * Converts FilterPageResultDto<T> to and from JSON objects using Moshi. The constructor takes the
 * Moshi instance and the one type argument for T, and builds every per-field adapter once so that
 * fromJson and toJson can reuse them. fromJson accepts the keys in any order, requires count and
 * rows, and leaves the four optional fields null when they are absent. toJson writes all six names
 * in one fixed order.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class FilterPageResultDtoJsonAdapter<T>(
	moshi: Moshi,
	types: Array<Type>
) : JsonAdapter<FilterPageResultDto<T>>() {
	init {
		// types holds the actual type arguments of FilterPageResultDto. Without exactly one,
		// types[0] below would be missing or would mean the wrong thing, so construction fails
		// here with IllegalArgumentException.
		require(types.size == 1) {
			"TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
		}
	}
	/**
	 * The index of each name here is the branch number in fromJson, from 0 for count to 5 for
	 * selectedSort. Reordering this list means changing those branches too.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("count", "rows",
			"availableFilters", "selectedFilters", "availableSorts", "selectedSort")
	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "count")
	/**
	 * Builds the type List<T> from the supplied argument, so each element of rows is decoded with
	 * whatever adapter Moshi has for T.
	 */
	private val listOfTNullableAnyAdapter: JsonAdapter<List<T>> =
			moshi.adapter(Types.newParameterizedType(List::class.java, types[0]), emptySet(), "rows")
	private val nullableAvailableFiltersDtoAdapter:
			JsonAdapter<AvailableFiltersDto?> = moshi.adapter(AvailableFiltersDto::class.java,
			emptySet(), "availableFilters")
	private val nullableFilterDtoAdapter: JsonAdapter<FilterDto?> =
			moshi.adapter(FilterDto::class.java, emptySet(), "selectedFilters")
	private val nullableListOfChoiceDtoAdapter:
			JsonAdapter<List<ChoiceDto>?> =
			moshi.adapter(Types.newParameterizedType(List::class.java, ChoiceDto::class.java),
			emptySet(), "availableSorts")
	private val nullableChoiceDtoAdapter: JsonAdapter<ChoiceDto?> = moshi.adapter(ChoiceDto::class.java,
			emptySet(), "selectedSort")

	override fun fromJson(reader: JsonReader): FilterPageResultDto<T> {
		// Every local starts as null, so for count and rows a null left after the loop means the
		// key never appeared.
		var count: Int? = null
		var rows: List<T>? = null
		var availableFilters: AvailableFiltersDto? = null
		var selectedFilters: FilterDto? = null
		var availableSorts: List<ChoiceDto>? = null
		var selectedSort: ChoiceDto? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				// A JSON null for count or rows fails here at once, while a key that is absent
				// fails only after endObject. If a key repeats, the later value overwrites the
				// earlier one.
				0 -> count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count",
						"count", reader)
				1 -> rows = listOfTNullableAnyAdapter.fromJson(reader) ?: throw
						Util.unexpectedNull("rows", "rows", reader)
				// For the four optional fields, an explicit null and a missing key both end up as
				// null.
				2 -> availableFilters = nullableAvailableFiltersDtoAdapter.fromJson(reader)
				3 -> selectedFilters = nullableFilterDtoAdapter.fromJson(reader)
				4 -> availableSorts = nullableListOfChoiceDtoAdapter.fromJson(reader)
				5 -> selectedSort = nullableChoiceDtoAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// For example, {"rows":[]} with no count reaches this point and throws missingProperty for
		// count.
		return FilterPageResultDto<T>(
				count = count ?: throw Util.missingProperty("count", "count", reader),
				rows = rows ?: throw Util.missingProperty("rows", "rows", reader),
				availableFilters = availableFilters,
				selectedFilters = selectedFilters,
				availableSorts = availableSorts,
				selectedSort = selectedSort
				)
	}

	override fun toJson(writer: JsonWriter, value: FilterPageResultDto<T>?) {
		// Null is refused here and can be written only through a nullSafe wrapper around this
		// adapter.
		if (value == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		// Names are written in the same order as the options table.
		writer.beginObject()
		writer.name("count")
		intAdapter.toJson(writer, value.count)
		writer.name("rows")
		listOfTNullableAnyAdapter.toJson(writer, value.rows)
		writer.name("availableFilters")
		nullableAvailableFiltersDtoAdapter.toJson(writer, value.availableFilters)
		writer.name("selectedFilters")
		nullableFilterDtoAdapter.toJson(writer, value.selectedFilters)
		writer.name("availableSorts")
		nullableListOfChoiceDtoAdapter.toJson(writer, value.availableSorts)
		writer.name("selectedSort")
		nullableChoiceDtoAdapter.toJson(writer, value.selectedSort)
		writer.endObject()
	}

	override fun toString(): String = buildString(41) {
		append("GeneratedJsonAdapter(").append("FilterPageResultDto").append(')') }
}
