/*
 * Reads and writes BankDto as a JSON object with keys id, bankName and image. fromJson walks the
 * object once, matching each key against options by index and storing the value in a local, then
 * builds BankDto after the loop. toJson writes the three keys in a fixed order. id and bankName
 * are required strings that share one adapter, while image is an optional FileDto.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * ADAPTER FOR THE [BankDto]
 */
class BankDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BankDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "bankName",
        "image")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val nullableFileDtoAdapter: JsonAdapter<FileDto?> =
        moshi.adapter(FileDto::class.java, emptySet(), "image")

    override fun fromJson(reader: JsonReader): BankDto {
        var id: String? = null
        var bankName: String? = null
        var image: FileDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null id that is present in the JSON is rejected here, whereas a missing id
                // fails later with missingProperty. A repeated key simply overwrites the earlier
                // value.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                "id", reader)
                1 -> bankName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "bankName", "bankName", reader)
                2 -> image = nullableFileDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"bankName":"X","image":null} passes the loop but throws at id, because id was
        // never set.
        val result = BankDto (
            id = id ?: throw Util.missingProperty("id", "id", reader),
            bankName = bankName ?: throw Util.missingProperty("bankName", "bankName", reader),
            image = image)
        return result
    }

    override fun toJson(writer: JsonWriter, value_: BankDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("bankName")
        stringAdapter.toJson(writer, value_.bankName)
        writer.name("image")
        nullableFileDtoAdapter.toJson(writer, value_.image)
        writer.endObject()
    }

    /**
     * Capacity 29 equals the length of GeneratedJsonAdapter(BankDto): 21 + 7 + 1.
     */
    override fun toString(): String = buildString(29) {
         append("GeneratedJsonAdapter(").append("BankDto").append(')') }
}
