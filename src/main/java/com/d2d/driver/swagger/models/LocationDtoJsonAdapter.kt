package com.d2d.driver.swagger.models

import com.squareup.moshi.f_2
import com.squareup.moshi.k_2
import com.squareup.moshi.q_2
import com.squareup.moshi.t_2

import ic.c_2

import java.lang.reflect.Constructor

import oc.q0_2

/**
 * Reads and writes LocationDto as a JSON object; every field is optional and unknown names are
 * skipped.
 */
class LocationDtoJsonAdapter(moshi: t_2) : f_2<LocationDto>() {

    /**
     * Name order fixes the index returned by reader.L, so it must match the when branches and the
     * mask bits.
     */
    private val options: k_2.a_2 = k_2.a_2.a("subLocality", "locality", "line", "country", "coordinate")

    private val nullableStringAdapter: f_2<kotlin.String?> = moshi.f(kotlin.String::class.java, q0_2.b(), "subLocality")

    /**
     * Nested objects go through the LatLngDto adapter; a JSON null gives a null coordinate.
     */
    private val nullableLatLngDtoAdapter: f_2<LatLngDto?> = moshi.f(LatLngDto::class.java, q0_2.b(), "coordinate")

    /**
     * Volatile so a constructor looked up on one thread is seen by others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<LocationDto>? = null

    override fun toString(): kotlin.String {
        return buildString(33) { append("GeneratedJsonAdapter(").append("LocationDto").append(')') }
    }

    override fun fromJson(reader: k_2): LocationDto {
        var subLocality: kotlin.String? = null
        var locality: kotlin.String? = null
        var line: kotlin.String? = null
        var country: kotlin.String? = null
        var coordinate: LatLngDto? = null

        // Bit i is cleared when option i is read. All five read gives -1 with the low five bits
        // cleared, which is 0xffffffe0.
        var mask0 = -1
        reader.b()

        while (reader.f()) {
            // A result of -1 means an unknown name. Its name and value are both skipped so the
            // loop stays on field boundaries.
            when (reader.L(options)) {
                0 -> {
                    subLocality = nullableStringAdapter.fromJson(reader)

                    // Clears bit 0 even when the value is null, so an explicit null overrides the
                    // default.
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
                    reader.U()
                    reader.Z()
                }
            }
        }

        reader.d()
        // Only when all five fields were present can the plain constructor run; otherwise absent
        // fields need their defaults.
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
                        c_2.c
                    ).also { this.constructorRef = it }
            // The mask tells the defaults constructor which arguments to replace with defaults.
            // The trailing null fills the marker parameter.
            return localConstructor.newInstance(subLocality, locality, line, country, coordinate, mask0, null)
        }
    }

    /**
     * Null properties are written as JSON nulls, so every key is always emitted.
     */
    override fun toJson(writer: q_2, `value`: LocationDto?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.b()
        writer.m("subLocality")
        nullableStringAdapter.toJson(writer, `value`.subLocality)

        writer.m("locality")
        nullableStringAdapter.toJson(writer, `value`.locality)

        writer.m("line")
        nullableStringAdapter.toJson(writer, `value`.line)

        writer.m("country")
        nullableStringAdapter.toJson(writer, `value`.country)

        writer.m("coordinate")
        nullableLatLngDtoAdapter.toJson(writer, `value`.coordinate)

        writer.e()
    }
}
