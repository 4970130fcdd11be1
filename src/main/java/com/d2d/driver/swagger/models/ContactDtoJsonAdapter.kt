/*
 * Converts ContactDto objects to and from JSON objects keyed id, fullName, email and phoneNumber.
 * Every field is optional, so one nullable string adapter serves all four and no key is required.
 * An empty object yields a contact whose fields are all null. Unknown keys are skipped, and a key
 * seen twice keeps its last value.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ContactDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ContactDto>() {
    /**
     * Positions 0 to 3 match the branch numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "fullName", "email",
            "phoneNumber")

    /**
     * Used for all four fields, since each is a nullable string.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet<Annotation>(), "id")

    override fun fromJson(reader: JsonReader): ContactDto {
        var id: String? = null
        var fullName: String? = null
        var email: String? = null
        var phoneNumber: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> id = this.nullableStringAdapter.fromJson(reader)
                1 -> fullName = this.nullableStringAdapter.fromJson(reader)
                2 -> email = this.nullableStringAdapter.fromJson(reader)
                3 -> phoneNumber = this.nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Names outside options give -1, so the name and its entire value are
                    // consumed.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ContactDto(
                id = id,
                fullName = fullName,
                email = email,
                phoneNumber = phoneNumber
        )
    }

    override fun toJson(writer: JsonWriter, value_: ContactDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null; whether such a pair appears in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        this.nullableStringAdapter.toJson(writer, value_.id)
        writer.name("fullName")
        this.nullableStringAdapter.toJson(writer, value_.fullName)
        writer.name("email")
        this.nullableStringAdapter.toJson(writer, value_.email)
        writer.name("phoneNumber")
        this.nullableStringAdapter.toJson(writer, value_.phoneNumber)
        writer.endObject()
    }

    override fun toString(): String {
        // 32 is the exact label length: 21 for the prefix, 10 for the class name and 1 for the
        // parenthesis.
        val sb = StringBuilder(32)
        sb.append("GeneratedJsonAdapter(").append("ContactDto").append(')')
        return sb.toString()
    }
}
