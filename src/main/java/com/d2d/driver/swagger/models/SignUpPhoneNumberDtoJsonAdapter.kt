/*
 * Converts a phone sign-up request between a JSON object and SignUpPhoneNumberDto, and all five
 * string fields are required. Reading matches each key against a fixed name table and fills local
 * variables. It builds the object only after the closing brace, so the order of keys in the input
 * does not matter. Writing emits the five fields in a fixed order.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import kotlin.collections.emptySet

/**
 * ADAPTER for [SignUpPhoneNumberDto]
 */
class SignUpPhoneNumberDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SignUpPhoneNumberDto>() {
    /**
     * The order of these names fixes the indices that selectName returns and that the when in
     * fromJson switches on, so a reordered name must be matched there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("fullName", "password", "phoneNumber",
        "firebaseAuthUID", "firebaseAuthToken")

    /**
     * One String adapter serves all five fields, because they share the same type and carry no
     * qualifier annotations.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "fullName")
    
    override fun fromJson(reader: JsonReader): SignUpPhoneNumberDto {
        reader.beginObject()
        var fullName: String? = null
        var password: String? = null
        var phoneNumber: String? = null
        var firebaseAuthUID: String? = null
        var firebaseAuthToken: String? = null
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for any key not listed, and
            // that key's name and value are then skipped rather than rejected.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null is refused at once, and a repeated key overwrites the
                // earlier value, so the last one wins.
                0 -> fullName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fullName", "fullName", reader)
                1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password", "password", reader)
                2 -> phoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneNumber", "phoneNumber", reader)
                3 -> firebaseAuthUID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firebaseAuthUID", "firebaseAuthUID", reader)
                4 -> firebaseAuthToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firebaseAuthToken", "firebaseAuthToken", reader)
            }
        }
        reader.endObject()
        // A field that never appeared is still null here and raises a missing-property error,
        // which is distinct from the explicit-null error above.
        return SignUpPhoneNumberDto(
            fullName = fullName ?: throw Util.missingProperty("fullName", "fullName", reader),
            password = password ?: throw Util.missingProperty("password", "password", reader),
            phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phoneNumber", reader),
            firebaseAuthUID = firebaseAuthUID ?: throw Util.missingProperty("firebaseAuthUID", "firebaseAuthUID", reader),
            firebaseAuthToken = firebaseAuthToken ?: throw Util.missingProperty("firebaseAuthToken", "firebaseAuthToken", reader)
        )
    }

    override fun toJson(writer: JsonWriter, dto: SignUpPhoneNumberDto?) {
        // A null DTO is rejected rather than written as JSON null, so callers who need that must
        // wrap the adapter with nullSafe.
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("fullName")
        stringAdapter.toJson(writer, dto.fullName)
        writer.name("password")
        stringAdapter.toJson(writer, dto.password)
        writer.name("phoneNumber")
        stringAdapter.toJson(writer, dto.phoneNumber)
        writer.name("firebaseAuthUID")
        stringAdapter.toJson(writer, dto.firebaseAuthUID)
        writer.name("firebaseAuthToken")
        stringAdapter.toJson(writer, dto.firebaseAuthToken)
        writer.endObject()
    }

    /**
     * The capacity 42 is the exact result length: 21 characters for the prefix, 20 for the type
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("SignUpPhoneNumberDto").append(')')
    }
}
