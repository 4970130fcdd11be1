package com.d2d.driver.swagger.models

import com.squareup.moshi.f_2
import com.squareup.moshi.k_2
import com.squareup.moshi.q_2
import com.squareup.moshi.t_2

import oc.q0_2

/**
 * ADAPTER for [SpecDataDto]
 */
class SpecDataDtoJsonAdapter(moshi: t_2) : f_2<SpecDataDto>() {
    /**
     * The indices follow this list: 0 is name and 1 is value.
     */
    private val options: k_2.a_2 = k_2.a_2.a("name", "value")

    private val nullableStringAdapter: f_2<String?> = moshi.f(String::class.java, q0_2.b(), "name")

    override fun fromJson(reader: k_2): SpecDataDto {
        reader.b()
        var name: String? = null
        var value: String? = null
        while (reader.f()) {
            when (reader.L(options)) {
                -1 -> {
                    // An unknown key and its value are both skipped, so extra fields in the
                    // payload are ignored.
                    reader.U()
                    reader.Z()
                }
                // A JSON null or a missing key both leave the field null, so this type never fails
                // for absent data.
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> value = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.d()
        return SpecDataDto(name, value)
    }

    override fun toJson(writer: q_2, dto: SpecDataDto?) {
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.m("name")
        nullableStringAdapter.toJson(writer, dto.name)
        writer.m("value")
        nullableStringAdapter.toJson(writer, dto.value)
        writer.e()
    }

    /**
     * 21 for the prefix, 11 for the type name and 1 for the parenthesis make the capacity 33.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("SpecDataDto").append(')')
    }
}
