package com.d2d.driver.swagger.models

import com.squareup.moshi.f_2
import com.squareup.moshi.k_2
import com.squareup.moshi.q_2
import com.squareup.moshi.t_2

import oc.q0_2

/**
 * Reads and writes LatLngDto; both coordinates are optional, so no field is ever required.
 */
class LatLngDtoJsonAdapter(moshi: t_2) : f_2<LatLngDto>() {
    private val options: k_2.a_2 = k_2.a_2.a("lat", "lng")

    /**
     * The boxed Double type lets JSON null map to a null coordinate instead of failing.
     */
    private val nullableDoubleAdapter: f_2<Double?> = moshi.f(
        Double::class.javaObjectType,
        q0_2.b(),
        "lat"
    )

    override fun fromJson(reader: k_2): LatLngDto {
        reader.b()

        var lat: Double? = null
        var lng: Double? = null
        while (reader.f()) {
            when (reader.L(options)) {
                -1 -> {
                    reader.U()
                    reader.Z()
                }

                0 ->
                    lat = nullableDoubleAdapter.fromJson(reader)

                1 ->
                    lng = nullableDoubleAdapter.fromJson(reader)
            }
        }
        reader.d()
        // Missing keys leave lat or lng null, so an empty object gives a LatLngDto with both null.
        return LatLngDto(
            lat = lat,
            lng = lng
        )
    }

    override fun toJson(writer: q_2, dto: LatLngDto?) {
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.m("lat")
        nullableDoubleAdapter.toJson(writer, dto.lat)
        writer.m("lng")
        nullableDoubleAdapter.toJson(writer, dto.lng)
        writer.e()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LatLngDto)"
    }
}
