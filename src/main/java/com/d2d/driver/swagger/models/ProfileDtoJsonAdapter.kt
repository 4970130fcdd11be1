/*
 * Converts ProfileDto to and from a JSON object whose five fields are all optional. fromJson maps
 * each known key through options to a nullable adapter, skips unknown keys and builds the DTO
 * after the object closes. toJson writes the five names in a fixed order and hands dateOfBirth to
 * the adapter Moshi provides for DateOfBirthDto.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ProfileDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileDto>() {
    /**
     * The position of each name is the branch number used in fromJson, so the two must change
     * together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fullName", "phoneNumber",
            "plateNumber", "dateOfBirth", "address")
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "fullName")
    /**
     * dateOfBirth is read and written as a nested value through whichever adapter this Moshi
     * instance has for DateOfBirthDto.
     */
    private val nullableDateOfBirthDtoAdapter: JsonAdapter<DateOfBirthDto?> =
            moshi.adapter<DateOfBirthDto?>(DateOfBirthDto::class.java, emptySet(), "dateOfBirth")

    override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("ProfileDto").append(')') }

    /**
     * Absent keys and explicit nulls both leave a field null, and a repeated key keeps its last
     * value; {"fullName": "A", "x": 1} yields fullName A and four nulls.
     */
    override fun fromJson(reader: JsonReader): ProfileDto {
        var fullName: String? = null
        var phoneNumber: String? = null
        var plateNumber: String? = null
        var dateOfBirth: DateOfBirthDto? = null
        var address: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> fullName = nullableStringAdapter.fromJson(reader)
                1 -> phoneNumber = nullableStringAdapter.fromJson(reader)
                2 -> plateNumber = nullableStringAdapter.fromJson(reader)
                3 -> dateOfBirth = nullableDateOfBirthDtoAdapter.fromJson(reader)
                4 -> address = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProfileDto(
                fullName = fullName,
                phoneNumber = phoneNumber,
                plateNumber = plateNumber,
                dateOfBirth = dateOfBirth,
                address = address
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProfileDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field, including a null dateOfBirth, is passed to its adapter after its name, and
        // the writer's serializeNulls setting decides whether null entries appear.
        writer.beginObject()
        writer.name("fullName")
        nullableStringAdapter.toJson(writer, value_.fullName)
        writer.name("phoneNumber")
        nullableStringAdapter.toJson(writer, value_.phoneNumber)
        writer.name("plateNumber")
        nullableStringAdapter.toJson(writer, value_.plateNumber)
        writer.name("dateOfBirth")
        nullableDateOfBirthDtoAdapter.toJson(writer, value_.dateOfBirth)
        writer.name("address")
        nullableStringAdapter.toJson(writer, value_.address)
        writer.endObject()
    }
}
