/*
 * Converts a NotificationDto to and from a JSON object through Moshi. fromJson reads the object's
 * names one at a time, matches each against the options table by index, and keeps each value in a
 * local variable. It builds the DTO only after the object is closed. toJson writes all seven keys
 * in a fixed order. The delegate adapters are fetched from the Moshi instance once, at
 * construction, and reused on every call. id and status must be present and non-null; the other
 * five fields may be absent or null.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class NotificationDtoJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationDto>() {

    /**
     * selectName returns the position of a name in this list, and the when branches in fromJson
     * rely on it: "id" is 0 and "createdAt" is 6. Reordering the list means renumbering those
     * branches.
     */
    private val options = JsonReader.Options.of(
        "id",
        "title",
        "message",
        "action",
        "status",
        "data",
        "createdAt"
    )
    /**
     * Used for the two required fields, id and status. A null result from it is rejected by the
     * branches in fromJson.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, setOf(), "id")
    private val nullableStringAdapter =
        moshi.adapter<String?>(String::class.java, setOf(), "title")
    private val nullableNotificationDataDtoAdapter =
        moshi.adapter<NotificationDataDto?>(NotificationDataDto::class.java, setOf(), "data")


    override fun fromJson(reader: JsonReader): NotificationDto {
        var id: String? = null
        var title: String? = null
        var message: String? = null
        var action: String? = null
        var status: String? = null
        var data: NotificationDataDto? = null
        var createdAt: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present but null fails at once with unexpectedNull. A key that
                // never appears is caught later by missingProperty when the DTO is built.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id",
                    "id",
                    reader
                )
                1 -> title = nullableStringAdapter.fromJson(reader)
                2 -> message = nullableStringAdapter.fromJson(reader)
                3 -> action = nullableStringAdapter.fromJson(reader)
                4 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "status",
                    "status",
                    reader
                )
                5 -> data = nullableNotificationDataDtoAdapter.fromJson(reader)
                6 -> createdAt = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be skipped as well as the name, so the reader is at the next
                    // name when hasNext and selectName run again.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // These checks cover fields that never appeared. For example, {"id":"7"} throws
        // missingProperty for status, while {"id":"7","status":"new","title":null} builds with
        // title null.
        return NotificationDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            title = title,
            message = message,
            action = action,
            status = status ?: throw Util.missingProperty("status", "status", reader),
            data = data,
            createdAt = createdAt
        )
    }

    override fun toJson(writer: JsonWriter, dto: NotificationDto?) {
        if (dto == null) {
            // A null DTO is rejected outright. Callers that need to write null must wrap this
            // adapter with nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is named here, in declaration order. How a null value is written is left to
        // the delegate adapter and the writer.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, dto.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, dto.title)
        writer.name("message")
        nullableStringAdapter.toJson(writer, dto.message)
        writer.name("action")
        nullableStringAdapter.toJson(writer, dto.action)
        writer.name("status")
        stringAdapter.toJson(writer, dto.status)
        writer.name("data")
        nullableNotificationDataDtoAdapter.toJson(writer, dto.data)
        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, dto.createdAt)
        writer.endObject()
    }

    /**
     * This label is only used in debug output.
     */
    override fun toString(): String {
        val sb = StringBuilder(37)
        sb.append("GeneratedJsonAdapter(").append("NotificationDto").append(')')
        return sb.toString()
    }
}
