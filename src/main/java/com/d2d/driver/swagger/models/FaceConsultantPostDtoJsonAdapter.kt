/*
 * Converts FaceConsultantPostDto to and from JSON objects keyed content, fileIds, topicId and
 * messageType. fromJson collects the fields into locals while a bit mask records which defaulted
 * fields were seen. It then builds the object through the plain constructor, or, when a default is
 * needed, through Kotlin's synthetic defaults constructor, which it finds by reflection and
 * caches. toJson writes every field in a fixed order.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class FaceConsultantPostDtoJsonAdapter(moshi: Moshi) : JsonAdapter<FaceConsultantPostDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("content", "fileIds", "topicId", "messageType")
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "content")
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "fileIds")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "topicId")

    @Volatile
    private var constructorRef: Constructor<FaceConsultantPostDto>? = null

    public override fun fromJson(reader: JsonReader): FaceConsultantPostDto {
        var content: String? = null
        var fileIds: List<String>? = null
        var topicId: String? = null
        var messageType: String? = null
        // Every bit starts set, meaning use the default; bit 2 (value 4) belongs to topicId and
        // bit 3 (value 8) to messageType, the two parameters with defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for content throws here, while an absent content key
                    // is caught only after the loop.
                    content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                            "content", reader)
                }
                1 -> {
                    // fileIds has no default, so it clears no bit and stays null when absent.
                    fileIds = nullableListOfStringAdapter.fromJson(reader)
                }
                2 -> {
                    topicId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    messageType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("messageType",
                            "messageType", reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With both defaulted keys present, the mask is -1 with 4 and 8 cleared, which is
        // 0xfffffff3, so the plain constructor suffices and messageType is non-null. If
        // messageType is missing, the mask is 0xfffffff7 and the other branch lets the constructor
        // substitute "text".
        if (mask0 == 0xfffffff3.toInt()) {
            return FaceConsultantPostDto(
                content = content ?: throw Util.missingProperty("content", "content", reader),
                fileIds = fileIds,
                topicId = topicId,
                messageType = messageType!!
            )
        } else {
            // The synthetic constructor takes the mask and a marker as extra arguments; the
            // volatile field caches the lookup, and two threads racing here both perform the same
            // lookup.
            val localConstructor = constructorRef ?:
                    FaceConsultantPostDto::class.java.getDeclaredConstructor(String::class.java,
                    List::class.java, String::class.java, String::class.java, Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
            return localConstructor.newInstance(
                content ?: throw Util.missingProperty("content", "content", reader),
                fileIds,
                topicId,
                messageType,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, dto: FaceConsultantPostDto?) {
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        stringAdapter.toJson(writer, dto.content)
        writer.name("fileIds")
        nullableListOfStringAdapter.toJson(writer, dto.fileIds)
        writer.name("topicId")
        nullableStringAdapter.toJson(writer, dto.topicId)
        writer.name("messageType")
        stringAdapter.toJson(writer, dto.messageType)
        writer.endObject()
    }

    /**
     * The capacity 43 is the exact length of the result: 21 characters of prefix, 21 of class name
     * and the closing parenthesis.
     */
    public override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("FaceConsultantPostDto").append(')') }
}
