/*
 * Converts RoleDto to and from a JSON object with Moshi. fromJson matches each key against the
 * options table and fills local variables. It builds the RoleDto only after the object closes, so
 * key order in the input does not matter. id and name are required and non-null, while the other
 * five fields may be absent or null. toJson writes all seven names in a fixed order and hands each
 * value to one of three adapters built once from the Moshi instance.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RoleDtoJsonAdapter(moshi: Moshi) : JsonAdapter<RoleDto>() {

    /**
     * selectName returns positions in this list, so the branch numbers in fromJson must follow the
     * same order as these names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "name",
            "displayedName",
            "username",
            "password",
            "email",
            "permissions")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "displayedName")

    private val nullableListOfPermissionDtoAdapter: JsonAdapter<List<PermissionDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java, PermissionDto::class.java),
            emptySet(), "permissions")

    override fun toString(): String = "GeneratedJsonAdapter(RoleDto)"

    override fun fromJson(reader: JsonReader): RoleDto? {
        var id: String? = null
        var name: String? = null
        var displayedName: String? = null
        var username: String? = null
        var password: String? = null
        var email: String? = null
        var permissions: List<PermissionDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the key's index in options, or -1 for a name not listed. If a key
            // appears twice, the later value overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for id fails here with unexpectedNull, while a missing
                    // id key fails after the loop with missingProperty.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                            "name", reader)
                }
                2 -> displayedName = nullableStringAdapter.fromJson(reader)
                3 -> username = nullableStringAdapter.fromJson(reader)
                4 -> password = nullableStringAdapter.fromJson(reader)
                5 -> email = nullableStringAdapter.fromJson(reader)
                6 -> permissions = nullableListOfPermissionDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // the next hasNext starts at the following name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RoleDto(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                displayedName = displayedName,
                username = username,
                password = password,
                email = email,
                permissions = permissions
        )
    }

    override fun toJson(writer: JsonWriter, value: RoleDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("displayedName")
        // A null field still has its name written here; whether that name and null appear in the
        // output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.displayedName)
        writer.name("username")
        nullableStringAdapter.toJson(writer, value.username)
        writer.name("password")
        nullableStringAdapter.toJson(writer, value.password)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value.email)
        writer.name("permissions")
        nullableListOfPermissionDtoAdapter.toJson(writer, value.permissions)
        writer.endObject()
    }
}
