/*
 * Converts LocationDto to and from a JSON object with five nullable keys. fromJson reads keys in
 * any order through a fixed name table and skips unknown keys. It records in a bit mask which keys
 * appeared, then picks a direct or reflective constructor call from that mask. toJson writes all
 * five names in a fixed order, passing each value to a shared String or LatLngDto adapter taken
 * from Moshi.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import kotlin.collections.emptySet

class LocationDtoJsonAdapter(moshi: Moshi) : JsonAdapter<LocationDto>() {

    /**
     * The order of these names sets the index that selectName returns, so it must match the branch
     * numbers 0 to 4 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("subLocality", "locality", "line", "country", "coordinate")

    private val nullableStringAdapter: JsonAdapter<kotlin.String?> = moshi.adapter(kotlin.String::class.java, emptySet(), "subLocality")

    private val nullableLatLngDtoAdapter: JsonAdapter<LatLngDto?> = moshi.adapter(LatLngDto::class.java, emptySet(), "coordinate")

    /**
     * Caches the reflectively found defaults constructor after the first lookup. Volatile makes a
     * value stored by one thread visible to others. Threads racing on the first lookup each store
     * an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<LocationDto>? = null

    override fun toString(): kotlin.String {
        return buildString(33) { append("GeneratedJsonAdapter(").append("LocationDto").append(')') }
    }

    override fun fromJson(reader: JsonReader): LocationDto {
        var subLocality: kotlin.String? = null
        var locality: kotlin.String? = null
        var line: kotlin.String? = null
        var country: kotlin.String? = null
        var coordinate: LatLngDto? = null

        // Starts with every bit set. Each key read clears its own bit, from bit 0 for subLocality
        // to bit 4 for coordinate. For example, reading only locality and country leaves
        // 0xfffffff5, which is -11.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    subLocality = nullableStringAdapter.fromJson(reader)

                    mask0 = mask0 and 0xfffffffeL.toInt()
                }
                1 -> {
                    locality = nullableStringAdapter.fromJson(reader)

                    mask0 = mask0 and 0xfffffffdL.toInt()
                }
                2 -> {
                    line = nullableStringAdapter.fromJson(reader)

                    mask0 = mask0 and 0xfffffffbL.toInt()
                }
                3 -> {
                    country = nullableStringAdapter.fromJson(reader)

                    mask0 = mask0 and 0xfffffff7L.toInt()
                }
                4 -> {
                    coordinate = nullableLatLngDtoAdapter.fromJson(reader)

                    mask0 = mask0 and 0xffffffefL.toInt()
                }
                -1 -> {
                    // An unknown key has both its name and its value skipped, so the loop resumes
                    // at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // 0xffffffe0 means bits 0 to 4 are all cleared, so every key was present. JSON with only
        // "line" leaves 0xfffffffb, which fails this test and takes the reflective path.
        if (mask0 == 0xffffffe0L.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly

            return LocationDto(subLocality = subLocality, locality = locality, line = line, country = country, coordinate = coordinate)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
                    LocationDto::class.java.getDeclaredConstructor(
                        kotlin.String::class.java,
                        kotlin.String::class.java,
                        kotlin.String::class.java,
                        kotlin.String::class.java,
                        LatLngDto::class.java,
                        kotlin.Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // The trailing null fills the marker parameter. Set bits in mask0 tell the synthetic
            // constructor which parameters take their defaults. Since every default here is null,
            // the result matches the direct path.
            return localConstructor.newInstance(subLocality, locality, line, country, coordinate, mask0, null)
        }
    }

    /**
     * A null value is rejected rather than written, so callers that need to write null must wrap
     * this adapter with nullSafe.
     */
    override fun toJson(writer: JsonWriter, `value`: LocationDto?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in the same order as the options table, including properties that hold
        // null.
        writer.beginObject()
        writer.name("subLocality")
        nullableStringAdapter.toJson(writer, `value`.subLocality)

        writer.name("locality")
        nullableStringAdapter.toJson(writer, `value`.locality)

        writer.name("line")
        nullableStringAdapter.toJson(writer, `value`.line)

        writer.name("country")
        nullableStringAdapter.toJson(writer, `value`.country)

        writer.name("coordinate")
        nullableLatLngDtoAdapter.toJson(writer, `value`.coordinate)

        writer.endObject()
    }
}
