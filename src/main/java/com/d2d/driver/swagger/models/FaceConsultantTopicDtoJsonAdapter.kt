/*
 * Converts FaceConsultantTopicDto to and from JSON. fromJson reads keys in any order into locals
 * and calls the constructor once at the end; because no parameter has a default, no mask or
 * reflection is needed. toJson writes the six keys in declaration order, reusing one adapter per
 * value type.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class FaceConsultantTopicDtoJsonAdapter(moshi: Moshi) : JsonAdapter<FaceConsultantTopicDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "responsed", "sender", "receiver", "content",
            "createdAt")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "responsed")
    /**
     * One ContactDto adapter serves both sender and receiver, and one nullable String adapter
     * serves both content and createdAt.
     */
    private val nullableContactDtoAdapter: JsonAdapter<ContactDto?> =
            moshi.adapter(ContactDto::class.java, emptySet(), "sender")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "content")
    public override fun fromJson(reader: JsonReader): FaceConsultantTopicDto {
        reader.beginObject()
        var id: String? = null
        var responsed: Boolean? = null
        var sender: ContactDto? = null
        var receiver: ContactDto? = null
        var content: String? = null
        var createdAt: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null id throws at once; a missing id is caught when the object is built.
                    id =
                            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                1 -> {
                    // The other five fields accept JSON null and stay null when their keys are
                    // absent.
                    responsed = nullableBooleanAdapter.fromJson(reader)
                }
                2 -> {
                    sender = nullableContactDtoAdapter.fromJson(reader)
                }
                3 -> {
                    receiver = nullableContactDtoAdapter.fromJson(reader)
                }
                4 -> {
                    content = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    createdAt = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped together with their whole value, so extra fields do
                    // not fail parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FaceConsultantTopicDto(
                id = id ?: throw Util.missingProperty("id", "id", reader),responsed = responsed,
                sender = sender, receiver = receiver, content = content, createdAt = createdAt
        )
    }

    public override fun toJson(writer: JsonWriter, dto: FaceConsultantTopicDto?) {
        // A null DTO is refused; callers that need to write null must wrap the adapter with
        // nullSafe(), as the message says.
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, dto.id)
        writer.name("responsed")
        // Nullable fields go through their adapters even when null; whether the key then appears
        // depends on the writer's serializeNulls setting.
        nullableBooleanAdapter.toJson(writer, dto.responsed)
        writer.name("sender")
        nullableContactDtoAdapter.toJson(writer, dto.sender)
        writer.name("receiver")
        nullableContactDtoAdapter.toJson(writer, dto.receiver)
        writer.name("content")
        nullableStringAdapter.toJson(writer, dto.content)
        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, dto.createdAt)
        writer.endObject()
    }

    /**
     * 44 is the exact length of the result: 21 characters of prefix, 22 of class name and one
     * parenthesis.
     */
    public override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("FaceConsultantTopicDto").append(')') }
}
