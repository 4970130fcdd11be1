/*
 * Converts FaceConsultantDto to and from JSON objects through Moshi. Delegate adapters, one per
 * distinct field type, are looked up from the supplied Moshi when this adapter is built, and both
 * directions reuse them. fromJson matches keys against the options table by index and gathers the
 * values into locals before it builds the object. toJson writes all ten properties in a fixed
 * order. Only id and question are required on read.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class FaceConsultantDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FaceConsultantDto>() {
    /**
     * Each name's position is the index that selectName returns, so id is 0 and responseDate is 9.
     * Reordering this list means renumbering the when branches in fromJson to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "createdAt",
        "updatedAt",
        "question",
        "response",
        "asker",
        "responder",
        "answerImages",
        "questionImages",
        "responseDate",
    )

    /**
     * Shared by the two required strings, id and question.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Shared by the four optional strings: createdAt, updatedAt, response and responseDate.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "createdAt")

    private val nullableContactDtoAdapter: JsonAdapter<ContactDto?> = moshi.adapter(ContactDto::class.java, emptySet(), "asker")

    /**
     * The parameterized List<UploadedFileDto> type lets Moshi decode each element as
     * UploadedFileDto. Both answerImages and questionImages use it.
     */
    private val nullableListOfUploadedFileDtoAdapter: JsonAdapter<List<UploadedFileDto>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java, UploadedFileDto::class.java,
        ),
        emptySet(),
        "answerImages",
    )

    override fun fromJson(reader: JsonReader): FaceConsultantDto {
        var id: String? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var question: String? = null
        var response: String? = null
        var asker: ContactDto? = null
        var responder: ContactDto? = null
        var answerImages: List<UploadedFileDto>? = null
        var questionImages: List<UploadedFileDto>? = null
        var responseDate: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for id fails here at once, whereas an absent id is only
                // detected after endObject.
                0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "id", "id", reader,
                )

                // A repeated key just reassigns its local, so the last occurrence wins.
                1 -> createdAt = nullableStringAdapter.fromJson(reader)
                2 -> updatedAt = nullableStringAdapter.fromJson(reader)
                3 -> question = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "question", "question", reader,
                )

                4 -> response = nullableStringAdapter.fromJson(reader)
                5 -> asker = nullableContactDtoAdapter.fromJson(reader)
                6 -> responder = nullableContactDtoAdapter.fromJson(reader)
                7 -> answerImages = nullableListOfUploadedFileDtoAdapter.fromJson(reader)
                8 -> questionImages = nullableListOfUploadedFileDtoAdapter.fromJson(reader)
                9 -> responseDate = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, nested objects or arrays included, which
                    // leaves the reader on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required-field checks happen here, once the object is consumed. For example, {"id":"a"}
        // without question throws missingProperty for question.
        return FaceConsultantDto(
            id = id ?: throw missingProperty("id", "id", reader),
            createdAt = createdAt,
            updatedAt = updatedAt,
            question = question ?: throw missingProperty("question", "question", reader),
            response = response,
            asker = asker,
            responder = responder,
            answerImages = answerImages,
            questionImages = questionImages,
            responseDate = responseDate,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: FaceConsultantDto?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("createdAt")
        // Null optional values are passed to the delegate. The writer's serializeNulls setting
        // decides whether the key is kept with null or dropped.
        nullableStringAdapter.toJson(writer, value_.createdAt)
        writer.name("updatedAt")
        nullableStringAdapter.toJson(writer, value_.updatedAt)
        writer.name("question")
        stringAdapter.toJson(writer, value_.question)
        writer.name("response")
        nullableStringAdapter.toJson(writer, value_.response)
        writer.name("asker")
        nullableContactDtoAdapter.toJson(writer, value_.asker)
        writer.name("responder")
        nullableContactDtoAdapter.toJson(writer, value_.responder)
        writer.name("answerImages")
        nullableListOfUploadedFileDtoAdapter.toJson(writer, value_.answerImages)
        writer.name("questionImages")
        nullableListOfUploadedFileDtoAdapter.toJson(writer, value_.questionImages)
        writer.name("responseDate")
        nullableStringAdapter.toJson(writer, value_.responseDate)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 39 is the exact output length: 21 characters of prefix, 17 of class name and 1
        // closing parenthesis.
        return buildString(39) {
            append("GeneratedJsonAdapter(").append("FaceConsultantDto").append(')')
        }
    }
}
