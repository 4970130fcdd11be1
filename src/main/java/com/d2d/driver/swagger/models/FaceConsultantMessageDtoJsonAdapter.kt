/*
 * Reads and writes FaceConsultantMessageDto as a JSON object with Moshi. Delegate adapters are
 * resolved once at construction and reused on every call. fromJson gathers fields into nullable
 * locals by option index and only then checks that id, reply, content and messageType were all
 * present. toJson emits all nine properties in declaration order, and unknown keys are skipped on
 * input.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class FaceConsultantMessageDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FaceConsultantMessageDto>() {
    /**
     * selectName returns a position in this list, from 0 for id up to 8 for createdAt, and the
     * when branches in fromJson rely on those numbers.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "reply",
        "content",
        "messageType",
        "responsed",
        "sender",
        "receiver",
        "attachments",
        "createdAt",
    )

    /**
     * Serves all three required strings: id, content and messageType.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Boolean::class.java resolves to the primitive boolean type. The nullable adapter below uses
     * javaObjectType to get the boxed Boolean adapter, which accepts JSON null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "reply")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "responsed")

    private val nullableContactDtoAdapter: JsonAdapter<ContactDto?> = moshi.adapter(ContactDto::class.java, emptySet(), "sender")

    private val nullableListOfUploadedFileDtoAdapter: JsonAdapter<List<UploadedFileDto>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java, UploadedFileDto::class.java,
        ),
        emptySet(),
        "attachments",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "createdAt")

    override fun fromJson(reader: JsonReader): FaceConsultantMessageDto {
        var id: String? = null
        // reply is held as Boolean? so that null can mean the key was not seen, even though the
        // property itself is non-null.
        var reply: Boolean? = null
        var content: String? = null
        var messageType: String? = null
        var responsed: Boolean? = null
        var sender: ContactDto? = null
        var receiver: ContactDto? = null
        var attachments: List<UploadedFileDto>? = null
        var createdAt: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "id", "id", reader,
                )

                // A JSON null for any required field aborts with unexpectedNull, naming that field
                // and the reader's path.
                1 -> reply = booleanAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "reply", "reply", reader,
                )

                2 -> content = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "content", "content", reader,
                )

                3 -> messageType = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                    "messageType", "messageType", reader,
                )

                // An absent key and an explicit null both leave responsed null, so the result
                // cannot tell them apart.
                4 -> responsed = nullableBooleanAdapter.fromJson(reader)
                5 -> sender = nullableContactDtoAdapter.fromJson(reader)
                6 -> receiver = nullableContactDtoAdapter.fromJson(reader)
                7 -> attachments = nullableListOfUploadedFileDtoAdapter.fromJson(reader)
                8 -> createdAt = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, nested objects or arrays included, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Presence checks run in this argument order, so an object missing both reply and content
        // reports reply.
        return FaceConsultantMessageDto(
            id = id ?: throw missingProperty("id", "id", reader),
            reply = reply ?: throw missingProperty("reply", "reply", reader),
            content = content ?: throw missingProperty("content", "content", reader),
            messageType = messageType ?: throw missingProperty("messageType", "messageType", reader),
            responsed = responsed,
            sender = sender,
            receiver = receiver,
            attachments = attachments,
            createdAt = createdAt,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: FaceConsultantMessageDto?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the options table, so the output lists id first
        // and createdAt last.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("reply")
        booleanAdapter.toJson(writer, value_.reply)
        writer.name("content")
        stringAdapter.toJson(writer, value_.content)
        writer.name("messageType")
        stringAdapter.toJson(writer, value_.messageType)
        writer.name("responsed")
        // A null responsed, sender, receiver, attachments or createdAt is handed to its delegate.
        // The writer's serializeNulls setting decides whether the key is kept.
        nullableBooleanAdapter.toJson(writer, value_.responsed)
        writer.name("sender")
        nullableContactDtoAdapter.toJson(writer, value_.sender)
        writer.name("receiver")
        nullableContactDtoAdapter.toJson(writer, value_.receiver)
        writer.name("attachments")
        nullableListOfUploadedFileDtoAdapter.toJson(writer, value_.attachments)
        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, value_.createdAt)
        writer.endObject()
    }

    override fun toString(): String {
        // 46 is 21 prefix characters, plus 24 for FaceConsultantMessageDto, plus 1 for the closing
        // parenthesis.
        return buildString(46) {
            append("GeneratedJsonAdapter(").append("FaceConsultantMessageDto").append(')')
        }
    }
}
