package com.d2d.driver.swagger.models

import com.squareup.moshi.f_2
import com.squareup.moshi.k_2
import com.squareup.moshi.q_2
import com.squareup.moshi.t_2
import com.squareup.moshi.v_2

import ic.c_2

import oc.q0_2

/**
 * ADAPTER for [SpotlightDto]
 */
class SpotlightDtoJsonAdapter(moshi: t_2) : f_2<SpotlightDto>() {
    /**
     * The branch numbers in fromJson follow this order, with id at 0 and products at 4.
     */
    private val options: k_2.a_2 = k_2.a_2.a("id", "description", "backgroundColor", "icon", "products")

    private val stringAdapter: f_2<String> = moshi.f(String::class.java, q0_2.b(), "id")
    private val nullableStringAdapter: f_2<String?> = moshi.f(String::class.java, q0_2.b(), "description")
    private val nullableFileDtoAdapter: f_2<FileDto?> = moshi.f(FileDto::class.java, q0_2.b(), "icon")
    /**
     * The list adapter is looked up with a parameterized List of ProductDto type so that each
     * element is decoded as a ProductDto.
     */
    private val nullableListOfProductDtoAdapter: f_2<List<ProductDto>?> = moshi.f(v_2.j(List::class.java, ProductDto::class.java), q0_2.b(), "products")

    override fun fromJson(reader: k_2): SpotlightDto {
        reader.b()
        var id: String? = null
        var description: String? = null
        var backgroundColor: String? = null
        var icon: FileDto? = null
        var products: List<ProductDto>? = null
        while (reader.f()) {
            when (reader.L(options)) {
                -1 -> {
                    reader.U()
                    reader.Z()
                }
                // Only id is required. A JSON null for it fails here, and a missing key fails when
                // the object is built.
                0 -> id = stringAdapter.fromJson(reader) ?: throw c_2.t("id", "id", reader)
                1 -> description = nullableStringAdapter.fromJson(reader)
                2 -> backgroundColor = nullableStringAdapter.fromJson(reader)
                3 -> icon = nullableFileDtoAdapter.fromJson(reader)
                4 -> products = nullableListOfProductDtoAdapter.fromJson(reader)
            }
        }
        reader.d()
        // Optional fields left unset stay null, so a missing key and an explicit null give the
        // same result.
        return SpotlightDto(id = id ?: throw c_2.l("id", "id", reader),
            description = description, backgroundColor = backgroundColor,
            icon = icon, products = products)
    }

    override fun toJson(writer: q_2, dto: SpotlightDto?) {
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.m("id")
        stringAdapter.toJson(writer, dto.id)
        writer.m("description")
        nullableStringAdapter.toJson(writer, dto.description)
        writer.m("backgroundColor")
        nullableStringAdapter.toJson(writer, dto.backgroundColor)
        writer.m("icon")
        nullableFileDtoAdapter.toJson(writer, dto.icon)
        writer.m("products")
        // Null optional fields are still written as keys, so the output always contains all five
        // names.
        nullableListOfProductDtoAdapter.toJson(writer, dto.products)
        writer.e()
    }

    /**
     * 21 for the prefix, 12 for the type name and 1 for the parenthesis make the capacity 34.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("SpotlightDto").append(')')
    }
}
