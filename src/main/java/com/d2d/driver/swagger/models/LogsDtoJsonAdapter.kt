/*
 * Reads and writes LogsDto as a JSON object with ten optional keys: eight strings and two numbers.
 * fromJson fills local variables from matching keys and records in a bitmask which keys appeared.
 * When all ten appeared it calls the constructor directly; otherwise it uses a reflectively found
 * constructor so LogsDto's own defaults fill the gaps. That constructor is cached in a volatile
 * field shared by all calls. toJson writes every property back under the same names, in a fixed
 * order.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class LogsDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LogsDto>() {
    /**
     * Option indexes 0 to 9 match the when branches in fromJson and the bit each branch clears in
     * mask0, so reordering names here shifts both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("booked", "pending", "accepted",
            "itemPrice", "delivering", "editByDriver", "newItemPrice", "editByMerchant", "paidAt",
            "requestedAt")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "booked")

    /**
     * javaObjectType requests the boxed Double type, which can hold the null a nullable property
     * needs.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "itemPrice")

    @Volatile
    private var constructorRef: Constructor<LogsDto>? = null

    /**
     * Capacity 29 is the exact result length: 21 characters for GeneratedJsonAdapter( plus 7 for
     * LogsDto plus the closing parenthesis.
     */
    override fun toString(): String = buildString(29) {
            append("GeneratedJsonAdapter(").append("LogsDto").append(')') }

    override fun fromJson(reader: JsonReader): LogsDto? = reader.run {
        var booked: String? = null
        var pending: String? = null
        var accepted: String? = null
        var itemPrice: Double? = null
        var delivering: String? = null
        var editByDriver: String? = null
        var newItemPrice: Double? = null
        var editByMerchant: String? = null
        var paidAt: String? = null
        var requestedAt: String? = null
        // Starts with all 32 bits set, and each key found clears bit i for option i, so a set bit
        // in the low ten marks an absent property. A key sent with an explicit JSON null still
        // clears its bit, so that null is kept rather than replaced by a default. A repeated key
        // overwrites the earlier value.
        var mask0 = -1
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    booked = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    pending = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    accepted = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    itemPrice = nullableDoubleAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    delivering = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    editByDriver = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    newItemPrice = nullableDoubleAdapter.fromJson(this)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    editByMerchant = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    paidAt = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    requestedAt = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    // skipValue consumes the whole value, including nested objects or arrays, so
                    // the loop resumes at the next key.
                    skipValue()
                }
            }
        }
        endObject()
        // 0xfffffc00 is -1 with the low ten bits cleared, meaning every key was present. For
        // example, if only booked and paidAt arrive, bits 0 and 8 are cleared, mask0 becomes
        // 0xfffffefe, and the else branch runs.
        if (mask0 == 0xfffffc00.toInt()) {
            return LogsDto(
                booked = booked,
                pending = pending,
                accepted = accepted,
                itemPrice = itemPrice,
                delivering = delivering,
                editByDriver = editByDriver,
                newItemPrice = newItemPrice,
                editByMerchant = editByMerchant,
                paidAt = paidAt,
                requestedAt = requestedAt
            )
        } else {
            // Looks up Kotlin's synthetic defaults constructor: the ten property types, then an
            // Int whose set bits name the parameters to default, then a marker parameter that is
            // passed as null.
            val localConstructor: Constructor<LogsDto> = this@LogsDtoJsonAdapter.constructorRef ?:
                    LogsDto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                    String::class.java, Double::class.javaObjectType, String::class.java,
                    String::class.java, Double::class.javaObjectType, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this@LogsDtoJsonAdapter.constructorRef = it }
            val result: LogsDto = localConstructor.newInstance(
                booked,
                pending,
                accepted,
                itemPrice,
                delivering,
                editByDriver,
                newItemPrice,
                editByMerchant,
                paidAt,
                requestedAt,
                mask0,
                null
            )
            return result
        }
    }

    /**
     * Null properties go through the nullable adapters, so whether they appear as JSON null or are
     * dropped depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: LogsDto?): Unit = writer.run {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        beginObject()
        name("booked")
        nullableStringAdapter.toJson(this, value_.booked)

        name("pending")
        nullableStringAdapter.toJson(this, value_.pending)

        name("accepted")
        nullableStringAdapter.toJson(this, value_.accepted)

        name("itemPrice")
        nullableDoubleAdapter.toJson(this, value_.itemPrice)

        name("delivering")
        nullableStringAdapter.toJson(this, value_.delivering)

        name("editByDriver")
        nullableStringAdapter.toJson(this, value_.editByDriver)

        name("newItemPrice")
        nullableDoubleAdapter.toJson(this, value_.newItemPrice)

        name("editByMerchant")
        nullableStringAdapter.toJson(this, value_.editByMerchant)

        name("paidAt")
        nullableStringAdapter.toJson(this, value_.paidAt)

        name("requestedAt")
        nullableStringAdapter.toJson(this, value_.requestedAt)

        endObject()
    }
}
