/*
 * Converts an OAuthDto to and from JSON through Moshi, as the adapter for the class's JsonClass
 * annotation. fromJson reads names through the options table into local variables and skips
 * unknown keys. It builds the DTO once the object is closed. toJson writes all six keys in
 * declaration order. grant_type, client_id and client_secret must be present and non-null.
 * username, password and refresh_token may be missing or null, matching the constructor's
 * nullability.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class OAuthDtoJsonAdapter(moshi: Moshi) : JsonAdapter<OAuthDto>() {

    /**
     * Indices 0 to 5 select the branches in fromJson, so this order must stay aligned with them.
     */
    private val options = JsonReader.Options.of(
        "username",
        "password",
        "refresh_token",
        "grant_type",
        "client_id",
        "client_secret")
    /**
     * One delegate is used for the optional fields and another for the required ones. Both are
     * resolved once, when the adapter is created.
     */
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, setOf(), "username")
    private val stringAdapter = moshi.adapter<String>(String::class.java, setOf(), "grant_type")


    override fun fromJson(reader: JsonReader): OAuthDto {
        var username: String? = null
        var password: String? = null
        var refresh_token: String? = null
        var grant_type: String? = null
        var client_id: String? = null
        var client_secret: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> username = nullableStringAdapter.fromJson(reader)
                1 -> password = nullableStringAdapter.fromJson(reader)
                2 -> refresh_token = nullableStringAdapter.fromJson(reader)
                // A key that is present but null is reported by name with unexpectedNull,
                // separately from the missingProperty error raised when the DTO is built.
                3 -> grant_type = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("grant_type", "grant_type", reader)
                4 -> client_id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("client_id", "client_id", reader)
                5 -> client_secret = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("client_secret", "client_secret", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value is skipped after the name so that the next selectName call starts
                    // at a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // The elvis checks run in argument order. For example,
        // {"grant_type":"password","client_id":"a"} fails with missingProperty for client_secret.
        // If several required keys are missing, grant_type is reported first.
        return OAuthDto(
            username = username,
            password = password,
            refresh_token = refresh_token,
            grant_type = grant_type  ?: throw Util.missingProperty("grant_type", "grant_type", reader),
            client_id = client_id  ?: throw Util.missingProperty("client_id", "client_id", reader),
            client_secret = client_secret  ?: throw Util.missingProperty("client_secret", "client_secret", reader)
        )
    }

    /**
     * A null value is rejected. Callers must use nullSafe to write null.
     */
    override fun toJson(writer: JsonWriter, value: OAuthDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("username")
        nullableStringAdapter.toJson(writer, value.username)
        writer.name("password")
        nullableStringAdapter.toJson(writer, value.password)
        writer.name("refresh_token")
        nullableStringAdapter.toJson(writer, value.refresh_token)
        writer.name("grant_type")
        stringAdapter.toJson(writer, value.grant_type)
        writer.name("client_id")
        stringAdapter.toJson(writer, value.client_id)
        writer.name("client_secret")
        stringAdapter.toJson(writer, value.client_secret)
        writer.endObject()
    }

    /**
     * This label is only used in debug output.
     */
    override fun toString(): String {
        return StringBuilder(30)
                .append("GeneratedJsonAdapter(").append("OAuthDto").append(')')
                .toString()
    }
}
