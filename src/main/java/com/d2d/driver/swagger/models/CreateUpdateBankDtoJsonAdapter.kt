/*
 * Converts CreateUpdateBankDto to and from a JSON object with the keys bankId, accountName and
 * accountNumber. One shared String adapter handles every field. fromJson first gathers fields into
 * nullable locals in any key order and only builds the object after the closing brace. toJson
 * always writes all three keys in a fixed order.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

/**
 * [JsonAdapter] for [CreateUpdateBankDto].
 */
public class CreateUpdateBankDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CreateUpdateBankDto>() {
    /**
     * The order of these names sets the indexes that selectName returns below: bankId is 0,
     * accountName 1 and accountNumber 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("bankId", "accountName",
        "accountNumber")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "bankId")

    public override fun fromJson(reader: JsonReader): CreateUpdateBankDto {
        reader.beginObject()
        var bankId_: String? = null
        var accountName_: String? = null
        var accountNumber_: String? = null
        while (reader.hasNext()) {
            // A key repeated in the input is read again, so its last value wins. If the value
            // adapter returns null for a present key, unexpectedNull is thrown at once.
            when (reader.selectName(this.options)) {
                0 -> bankId_ =
                    this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("bankId", "bankId",
                        reader)
                1 -> accountName_ =
                    this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("accountName",
                        "accountName", reader)
                2 -> accountNumber_ =
                    this.stringAdapter.fromJson(reader) ?: throw unexpectedNull("accountNumber",
                        "accountNumber", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the unknown name and its whole value, nested or not, are consumed so
                    // that the next hasNext sees the following key. For example,
                    // {"bankId":"b1","extra":{"x":1},"accountName":"A"} skips extra entirely.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and throws missingProperty here. In the
        // example above, accountNumber is absent, so the call fails even though the other two keys
        // parsed.
        return CreateUpdateBankDto(
            bankId = bankId_ ?: throw missingProperty("bankId", "bankId", reader),
            accountName = accountName_ ?: throw missingProperty("accountName", "accountName", reader),
            accountNumber = accountNumber_ ?: throw missingProperty("accountNumber",
                    "accountNumber", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: CreateUpdateBankDto?) {
        if (value_ == null) {
            // The adapter rejects a null object instead of writing JSON null; nullable use needs
            // the nullSafe wrapper that the message names.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bankId")
        this.stringAdapter.toJson(writer, value_.bankId)
        writer.name("accountName")
        this.stringAdapter.toJson(writer, value_.accountName)
        writer.name("accountNumber")
        this.stringAdapter.toJson(writer, value_.accountNumber)
        writer.endObject()
    }

    public override fun toString(): String = "GeneratedJsonAdapter(CreateUpdateBankDto)"
}
