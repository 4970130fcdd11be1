package com.d2d.driver.swagger.models

import com.squareup.moshi.f_2
import com.squareup.moshi.k_2
import com.squareup.moshi.q_2
import com.squareup.moshi.t_2

import ic.c_2

/**
 * A [f_2] for [ProductFaqDto].
 */
@Suppress("unused", "DEPRECATION")
class ProductFaqDtoJsonAdapter(moshi: t_2) :
		f_2<ProductFaqDto>() {
	/**
	 * Index order here must match the when branches in fromJson.
	 */
	private val options: k_2.a_2 = k_2.a_2.a(
		"question", "response", "askerName", "responderName", "responseDate", 
		"createdAt")

	private val stringAdapter: f_2<String> =
		moshi.f(String::class.java, emptySet(), "question")
	private val nullableStringAdapter: f_2<String?> =
		moshi.f(String::class.java, emptySet(), "response")

	override fun toString(): String = buildString(35) {
			append("GeneratedJsonAdapter(").append("ProductFaqDto").append(')')
		}

	/**
	 * question is the only required field; a JSON null or a missing key both throw.
	 */
	override fun fromJson(reader: k_2): ProductFaqDto {
		var question: String? = null
		var response: String? = null
		var askerName: String? = null
		var responderName: String? = null
		var responseDate: String? = null
		var createdAt: String? = null
		reader.b()
		while (reader.f()) {
			// Unknown names come back as -1 and both name and value are skipped.
			when (reader.L(options)) {
				-1 -> {
					// Unknown name, skip it.
					reader.U()
					reader.Z()
				}
				// A JSON null for question fails immediately instead of leaving it unset.
				0 -> question =
						stringAdapter.fromJson(reader) ?: throw c_2.t("question", "question",
						reader)
				1 -> response = nullableStringAdapter.fromJson(reader)
				2 -> askerName = nullableStringAdapter.fromJson(reader)
				3 -> responderName = nullableStringAdapter.fromJson(reader)
				4 -> responseDate = nullableStringAdapter.fromJson(reader)
				5 -> createdAt = nullableStringAdapter.fromJson(reader)
			}
		}
		reader.d()
		// Reaching here without any question key throws, naming the missing property.
		return ProductFaqDto(
		question = question ?: throw c_2.l("question", "question", reader),
			response = response,
			askerName = askerName,
			responderName = responderName,
			responseDate = responseDate,
			createdAt = createdAt
		)
	}

	override fun toJson(writer: q_2, dto: ProductFaqDto?) {
		// Null is rejected; callers needing JSON null must wrap this adapter.
		if (dto == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.b()
		writer.m("question")
		stringAdapter.toJson(writer, dto.question)
		writer.m("response")
		nullableStringAdapter.toJson(writer, dto.response)
		writer.m("askerName")
		nullableStringAdapter.toJson(writer, dto.askerName)
		writer.m("responderName")
		nullableStringAdapter.toJson(writer, dto.responderName)
		writer.m("responseDate")
		nullableStringAdapter.toJson(writer, dto.responseDate)
		writer.m("createdAt")
		nullableStringAdapter.toJson(writer, dto.createdAt)
		writer.e()
	}
}
