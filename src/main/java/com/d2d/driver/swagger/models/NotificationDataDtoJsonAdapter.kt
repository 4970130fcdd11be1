/*
 * Converts NotificationDataDto to and from a JSON object with two optional string keys. fromJson
 * records which keys appeared in a two-bit mask and calls the primary constructor when both did.
 * Otherwise it uses Kotlin's defaults constructor, found by reflection once and cached in a
 * volatile field, so absent keys take the data class default of null.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class NotificationDataDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationDataDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("action", "bookingNumber")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "action")

    @Volatile
    private var constructorRef: Constructor<NotificationDataDto>? = null

    /**
     * 41 is the exact length: 21 for GeneratedJsonAdapter( plus 19 for NotificationDataDto plus 1
     * for the parenthesis.
     */
    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("NotificationDataDto").append(')') }

    override fun fromJson(reader: JsonReader): NotificationDataDto? = reader.run {
        var action: String? = null
        var bookingNumber: String? = null
        // Bit 0 tracks action and bit 1 tracks bookingNumber; a key present with JSON null still
        // clears its bit.
        var mask0 = -1
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    action = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    bookingNumber = nullableStringAdapter.fromJson(this)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // 0xfffffffc means both bits are cleared. With only action present, mask0 is 0xfffffffe
        // and bit 1 stays set, so the constructor below fills bookingNumber with its default.
        if (mask0 == 0xfffffffc.toInt()) {
            return NotificationDataDto(
                action = action,
                bookingNumber = bookingNumber
            )
        } else {
            // The arguments passed are the two strings, the mask and a null marker, matching the
            // parameter types looked up here.
            val localConstructor: Constructor<NotificationDataDto> =
                this@NotificationDataDtoJsonAdapter.constructorRef ?: NotificationDataDto::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this@NotificationDataDtoJsonAdapter.constructorRef = it }
            val result: NotificationDataDto = localConstructor.newInstance(
                action,
                bookingNumber,
                mask0,
                null
            )
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value_: NotificationDataDto?): Unit = writer.run {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        beginObject()
        name("action")
        nullableStringAdapter.toJson(this, value_.action)

        name("bookingNumber")
        nullableStringAdapter.toJson(this, value_.bookingNumber)

        endObject()
    }
}
