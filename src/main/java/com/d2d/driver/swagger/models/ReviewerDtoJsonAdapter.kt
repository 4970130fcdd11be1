/*
 * Converts ReviewerDto to and from a JSON object with four optional string keys, all handled by
 * one shared String adapter. fromJson tracks in a bit mask which keys appeared and calls the plain
 * constructor only when all four were present. Otherwise it looks up the Kotlin default-arguments
 * constructor once, caches it and passes the mask, so absent properties take their defaults.
 * toJson writes the four keys in order.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReviewerDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReviewerDto>() {
    /**
     * The positions here are the selectName results 0 to 3 handled in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "fullName",
        "email",
        "phoneNumber"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")


    /**
     * Filled lazily by the first object missing a key; volatile so other threads reuse it.
     */
    @Volatile
    private var constructorRef: Constructor<ReviewerDto>? = null

    override fun fromJson(reader: JsonReader): ReviewerDto {
        // Each property read clears its bit; the remaining set bits mark properties that keep their defaults.
        var resultMask = -1
        var id: String? = null
        var fullName: String? = null
        var email: String? = null
        var phoneNumber: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // id
                0 -> {
                    // Bit 0 stands for id because the lowest mask bit maps to the first
                    // constructor parameter.
                    id = nullableStringAdapter.fromJson(reader)
                    resultMask = resultMask and 0b0000_0000_0000_0001.inv()
                }
                // fullName
                1 -> {
                    fullName = nullableStringAdapter.fromJson(reader)
                    resultMask = resultMask and 0b0000_0000_0000_0010.inv()
                }
                // email
                2 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    resultMask = resultMask and 0b0000_0000_0000_0100.inv()
                }
                // phoneNumber
                3 -> {
                    phoneNumber = nullableStringAdapter.fromJson(reader)
                    resultMask = resultMask and 0b0000_0000_0000_1000.inv()
                }
            }
        }
        reader.endObject()

        // Clearing bits 0 to 3 of -1 gives 0xfffffff0. For example, {"id":"a","email":"b"} leaves
        // bits 1 and 3 set, giving mask 0xfffffffa, so fullName and phoneNumber get their defaults
        // through the reflective branch.
        return if (resultMask == 0xfffffff0.toInt()) {
            val instance = ReviewerDto(
                id = id,
                fullName = fullName,
                email = email,
                phoneNumber = phoneNumber
            )
            instance
        } else {
            // The types must match the constructor exactly, four Strings then the int mask and the
            // marker type, or getDeclaredConstructor throws NoSuchMethodException.
            val localConstructorRef = this.constructorRef ?:
                ReviewerDto::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            localConstructorRef.newInstance(
                id,
                fullName,
                email,
                phoneNumber,
                resultMask, // Integer with a bit set for each argument with defaults. LSB is first parameter.
                null // This instance is not created with the ctor marker so pass null.
            )
        }
    }


    override fun toJson(writer: JsonWriter, value: ReviewerDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every key is written even when its value is null; with serializeNulls off, the writer
        // drops such names.
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("fullName")
        nullableStringAdapter.toJson(writer, value.fullName)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("phoneNumber")
        nullableStringAdapter.toJson(writer, value.phoneNumber)
        writer.endObject()
    }

    /**
     * 33 is the result's length: 21 prefix characters, 11 for the class name and one parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ReviewerDto").append(')')
    }
}
