/*
 * TxnDtoJsonAdapter converts TxnDto to and from JSON with Moshi, handing each field to a
 * sub-adapter fetched once from the Moshi instance at construction. fromJson matches each key
 * against the options table by index, collects values in local variables, and only builds the
 * TxnDto after the whole object is read, so required fields can be checked at the end. toJson
 * writes every field, in the same order as the options table, including the nullable ones. The
 * indices in fromJson's when branches are tied to the position of each name in options.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TxnDtoJsonAdapter (
    moshi: Moshi
) : JsonAdapter<TxnDto>() {

    /**
     * Each name's position here is the number selectName returns and the branch it takes in
     * fromJson, so reordering or inserting names would route values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
        "createdAt",
        "updatedAt",
        "type",
        "amount",
        "data",
        "transactionNumber",
        "attachment",
        "logs")

    /**
     * This one adapter serves both id and transactionNumber, even though it was requested under
     * "id".
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(),
        "id")

    /**
     * Shared by createdAt, updatedAt and type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(),
        "createdAt")

    /**
     * javaObjectType asks for the boxed Double so a JSON null can come back as null instead of a
     * primitive.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
        emptySet(),
        "amount")

    private val bookingDataDtoAdapter: JsonAdapter<BookingDataDto> =
        moshi.adapter(BookingDataDto::class.java, emptySet(), "data")

    private val nullableFileDtoAdapter: JsonAdapter<FileDto?> = moshi.adapter(FileDto::class.java,
        emptySet(),
        "attachment")

    private val nullableLogsDtoAdapter: JsonAdapter<LogsDto?> = moshi.adapter(LogsDto::class.java,
        emptySet(),
        "logs")

    override fun fromJson(reader: JsonReader): TxnDto {
        var id: kotlin.String? = null
        var createdAt: kotlin.String? = null
        var updatedAt: kotlin.String? = null
        var type: kotlin.String? = null
        var amount: kotlin.Double? = null
        var data: BookingDataDto? = null
        var transactionNumber: kotlin.String? = null
        var attachment: FileDto? = null
        var logs: LogsDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the matching index in options, or -1 for a key not in the table.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped, name and value, so extra server fields are ignored
                    // instead of failing the parse.
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for a required field fails here at once, while an absent key
                    // fails later in the constructor call: {"id":null} throws unexpectedNull, {}
                    // throws missingProperty for id.
                    id = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("id", "id", reader)
                }

                // Nullable fields stay null when absent and accept JSON null; if a key appears
                // twice, the later value overwrites the earlier one.
                1 -> createdAt = nullableStringAdapter.fromJson(reader)
                2 -> updatedAt = nullableStringAdapter.fromJson(reader)
                3 -> type = nullableStringAdapter.fromJson(reader)
                4 -> amount = nullableDoubleAdapter.fromJson(reader)
                5 -> {
                    data = bookingDataDtoAdapter.fromJson(reader) ?: throw
                            // The error reports the property as "data_" with JSON name "data".
                            Util.unexpectedNull("data_", "data", reader)
                }

                6 -> {
                    transactionNumber = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("transactionNumber", "transactionNumber", reader)
                }

                7 -> attachment = nullableFileDtoAdapter.fromJson(reader)
                8 -> logs = nullableLogsDtoAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Required-field checks run only here, after endObject, so missingProperty is raised once
        // the whole object has been consumed.
        return TxnDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            createdAt = createdAt,
            updatedAt = updatedAt,
            type = type,
            amount = amount,
            data = data ?: throw Util.missingProperty("data_", "data", reader),
            transactionNumber = transactionNumber
                    ?: throw Util.missingProperty("transactionNumber", "transactionNumber", reader),
            attachment = attachment,
            logs = logs
        )
    }

    /**
     * A null top-level value is rejected with an exception rather than written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: TxnDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Nullable fields are handed to their adapters even when null, so each key is always
        // emitted.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("createdAt")
        nullableStringAdapter.toJson(writer, value_.createdAt)
        writer.name("updatedAt")
        nullableStringAdapter.toJson(writer, value_.updatedAt)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("amount")
        nullableDoubleAdapter.toJson(writer, value_.amount)
        writer.name("data")
        bookingDataDtoAdapter.toJson(writer, value_.data)
        writer.name("transactionNumber")
        stringAdapter.toJson(writer, value_.transactionNumber)
        writer.name("attachment")
        nullableFileDtoAdapter.toJson(writer, value_.attachment)
        writer.name("logs")
        nullableLogsDtoAdapter.toJson(writer, value_.logs)
        writer.endObject()
    }

    /**
     * 28 is only the initial capacity of the builder.
     */
    override fun toString(): String =
        buildString(28) { append("GeneratedJsonAdapter(").append("TxnDto").append(')') }
}
