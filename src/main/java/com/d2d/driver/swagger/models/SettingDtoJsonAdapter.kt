/*
 * Converts SettingDto to and from a JSON object whose three keys are all required and non-null,
 * using one shared String adapter for each. fromJson reads the keys in any order into locals,
 * skips unknown keys and builds the object after the closing brace. toJson writes key, type and
 * value in that fixed order.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SettingDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SettingDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
            "key",
            "type",
            "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "key")

    override fun toString(): String = "GeneratedJsonAdapter(SettingDto)"

    override fun fromJson(reader: JsonReader): SettingDto? {
        var key: String? = null
        var type: String? = null
        // The local is named value__, and that is the property name unexpectedNull and
        // missingProperty report, while the JSON name they report stays "value".
        var value__: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"type":"t","key":"k","value":"v"} the branches run 1, 0, 2 and the result is
            // SettingDto("k","t","v"); without "value" the construction below throws.
            when (reader.selectName(options)) {
                0 -> {
                    key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key",
                            "key", reader)
                }
                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                            "type", reader)
                }
                2 -> {
                    value__ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
                            "value", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SettingDto(
                key = key ?: throw Util.missingProperty("key", "key", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                value = value__ ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: SettingDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("key")
        stringAdapter.toJson(writer, value.key)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.endObject()
    }
}
