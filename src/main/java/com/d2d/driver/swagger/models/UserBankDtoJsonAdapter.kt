/*
 * Moshi adapter for UserBankDto as a JSON object with id, bank, accountName and accountNumber.
 * Reading matches keys by index against a prebuilt options table and skips unknown keys. Once the
 * object ends, it checks that the required id and bank were present. Writing goes through the same
 * field adapters in a fixed order.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserBankDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserBankDto>() {
    /**
     * The order of the names sets the indexes that fromJson switches on: 0 id, 1 bank, 2
     * accountName, 3 accountNumber.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "bank",
        "accountName", "accountNumber")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    private val bankDtoAdapter: JsonAdapter<BankDto> = moshi.adapter(BankDto::class.java,
        emptySet(), "bank")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "accountName")

    override fun fromJson(reader: JsonReader): UserBankDto {
        var id: String? = null
        var bank: BankDto? = null
        var accountName: String? = null
        var accountNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for id or bank throws at once, while a missing key is
                // caught after the loop.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                "id", reader)
                1 -> bank = bankDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "bank", "bank", reader)
                // Null is accepted for both account fields. A repeated key keeps its last value.
                2 -> accountName = nullableStringAdapter.fromJson(reader)
                3 -> accountNumber = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required keys that never appeared throw here. For example, {"id":"a"} with no bank fails
        // with a missing-property error for bank.
        reader.endObject()
        return UserBankDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            bank = bank ?: throw Util.missingProperty("bank", "bank", reader),
            accountName = accountName,
            accountNumber = accountNumber)
    }

    override fun toJson(writer: JsonWriter, value_: UserBankDto?) {
        // A null value cannot be written directly; wrapping the adapter with nullSafe() writes
        // JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("bank")
        bankDtoAdapter.toJson(writer, value_.bank)
        writer.name("accountName")
        // A null account field appears as JSON null only when the writer serializes nulls;
        // otherwise the name and value are dropped.
        nullableStringAdapter.toJson(writer, value_.accountName)
        writer.name("accountNumber")
        nullableStringAdapter.toJson(writer, value_.accountNumber)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
         append("GeneratedJsonAdapter(").append("UserBankDto").append(')') }
}
