/*
 * Converts ProductFaqDto values to and from JSON objects with Moshi. fromJson maps keys to indices
 * through options, reads each value into a local variable, and builds the object only after
 * endObject. question is the only required key, and the other five strings may be absent or null,
 * in which case they stay null.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

/**
 * A [JsonAdapter] for [ProductFaqDto].
 */
@Suppress("unused", "DEPRECATION")
class ProductFaqDtoJsonAdapter(moshi: Moshi) :
		JsonAdapter<ProductFaqDto>() {
	/**
	 * The index order must match the when branches in fromJson; for example, createdAt at index 5
	 * is handled by branch 5.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of(
		"question", "response", "askerName", "responderName", "responseDate", 
		"createdAt")

	private val stringAdapter: JsonAdapter<String> =
		moshi.adapter(String::class.java, emptySet(), "question")
	/**
	 * One nullable String adapter serves all five optional fields.
	 */
	private val nullableStringAdapter: JsonAdapter<String?> =
		moshi.adapter(String::class.java, emptySet(), "response")

	override fun toString(): String = buildString(35) {
			append("GeneratedJsonAdapter(").append("ProductFaqDto").append(')')
		}

	override fun fromJson(reader: JsonReader): ProductFaqDto {
		var question: String? = null
		var response: String? = null
		var askerName: String? = null
		var responderName: String? = null
		var responseDate: String? = null
		var createdAt: String? = null
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					// Keys that are not listed are skipped together with their whole value.
					reader.skipValue()
				}
				// A JSON null for question raises unexpectedNull here, while a missing question
				// key is caught later by missingProperty.
				0 -> question =
						stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("question", "question",
						reader)
				1 -> response = nullableStringAdapter.fromJson(reader)
				2 -> askerName = nullableStringAdapter.fromJson(reader)
				3 -> responderName = nullableStringAdapter.fromJson(reader)
				4 -> responseDate = nullableStringAdapter.fromJson(reader)
				5 -> createdAt = nullableStringAdapter.fromJson(reader)
			}
		}
		reader.endObject()
		return ProductFaqDto(
		question = question ?: throw Util.missingProperty("question", "question", reader),
			response = response,
			askerName = askerName,
			responderName = responderName,
			responseDate = responseDate,
			createdAt = createdAt
		)
	}

	override fun toJson(writer: JsonWriter, dto: ProductFaqDto?) {
		if (dto == null) {
			// A null dto throws instead of being written as JSON null; wrap the adapter with
			// nullSafe() to get that behaviour.
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("question")
		stringAdapter.toJson(writer, dto.question)
		writer.name("response")
		nullableStringAdapter.toJson(writer, dto.response)
		writer.name("askerName")
		nullableStringAdapter.toJson(writer, dto.askerName)
		writer.name("responderName")
		nullableStringAdapter.toJson(writer, dto.responderName)
		writer.name("responseDate")
		nullableStringAdapter.toJson(writer, dto.responseDate)
		writer.name("createdAt")
		nullableStringAdapter.toJson(writer, dto.createdAt)
		writer.endObject()
	}
}
