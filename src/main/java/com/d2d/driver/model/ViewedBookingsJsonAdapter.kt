/*
 * Converts ViewedBookings to and from a JSON object with bookings and lastClearedDate. fromJson
 * records in a bit mask which names appeared. It then calls the primary constructor, or, when some
 * names were absent, a reflective constructor that fills in defaults for the missing ones. That
 * constructor is looked up once and cached for later calls.
 */
package com.d2d.driver.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ViewedBookingsJsonAdapter(moshi: Moshi) : JsonAdapter<ViewedBookings>() {
    private val options: JsonReader.Options = JsonReader.Options.of("bookings", "lastClearedDate")
    private val nullableListOfStringAdapter: JsonAdapter<MutableList<String>?> =
        moshi.adapter(
            Types.newParameterizedType(MutableList::class.java, String::class.java),
            emptySet(), "bookings")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "lastClearedDate")
    /**
     * Volatile so a constructor cached by one thread is seen by others; if two threads race, the
     * constructor is simply looked up twice.
     */
    @Volatile
    private var constructorRef: Constructor<ViewedBookings>? = null


    override fun fromJson(reader: JsonReader): ViewedBookings {
        // Starts with all bits set; clearing bit 0 marks bookings as seen and clearing bit 1 marks
        // lastClearedDate as seen.
        var mask = 0xFFFFFFFF.toInt()
        var bookings: MutableList<String>? = null
        var lastClearedDate: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    bookings = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    lastClearedDate = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
            }
        }
        reader.endObject()

        // Both low bits end cleared only when both names were read; an explicit JSON null still
        // counts as read and stays null.
        if (mask == 0xFFFFFFFC.toInt()) {
            // Every parameter was read, no defaults needed.
            return ViewedBookings(bookings, lastClearedDate)
        }
        // Some parameters are missing; use the synthetic constructor that applies defaults.
        val localConstructor: Constructor<ViewedBookings> = constructorRef
            ?: ViewedBookings::class.java.getDeclaredConstructor(
                MutableList::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
        // Each set bit tells the constructor to use that parameter's default. For example, if only
        // bookings appeared, bit 1 is still set, so lastClearedDate takes its default. The
        // trailing null fills the marker parameter.
        return localConstructor.newInstance(bookings, lastClearedDate, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: ViewedBookings?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bookings")
        nullableListOfStringAdapter.toJson(writer, value.bookings)
        writer.name("lastClearedDate")
        nullableStringAdapter.toJson(writer, value.lastClearedDate)
        writer.endObject()
    }

    override fun toString(): String {
        var result = "GeneratedJsonAdapter(ViewedBookings)".length
        return StringBuilder(result).apply {
            append("GeneratedJsonAdapter(").append("ViewedBookings").append(')')
        }.toString()
    }
}
