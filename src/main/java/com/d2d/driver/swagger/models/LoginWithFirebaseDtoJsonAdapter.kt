/*
 * Converts LoginWithFirebaseDto to and from a JSON object with a single "firebaseAuthToken" key.
 * Reading walks the object's names, matches them against a precomputed option list and collects
 * the string before building the DTO. Writing emits the same key from the field.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginWithFirebaseDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginWithFirebaseDto>() {

    /**
     * Index 0 here is what selectName returns for "firebaseAuthToken"; any other name yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("firebaseAuthToken")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "firebaseAuthToken")

    override fun fromJson(reader: JsonReader): LoginWithFirebaseDto {
        var firebaseAuthToken: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once, while a repeated key simply overwrites the
                // earlier value.
                0 -> firebaseAuthToken = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("firebaseAuthToken", "firebaseAuthToken", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after the whole object is consumed; an absent key throws missingProperty
        // here.
        return LoginWithFirebaseDto(
            firebaseAuthToken = firebaseAuthToken ?: throw
                    Util.missingProperty("firebaseAuthToken", "firebaseAuthToken", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LoginWithFirebaseDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("firebaseAuthToken")
        stringAdapter.toJson(writer, value_.firebaseAuthToken)
        writer.endObject()
    }

    /**
     * Capacity 42 is the exact length: 21 for the prefix, 20 for the class name and 1 for the
     * closing bracket.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("LoginWithFirebaseDto").append(')')
    }
}
