package com.d2d.driver.swagger.models

import com.squareup.moshi.f_2
import com.squareup.moshi.k_2
import com.squareup.moshi.q_2
import com.squareup.moshi.t_2

import ic.c_2

import oc.q0_2

/**
 * ADAPTER for [SignUpPhoneNumberDto]
 */
class SignUpPhoneNumberDtoJsonAdapter(moshi: t_2) : f_2<SignUpPhoneNumberDto>() {
    /**
     * The index of each name here is the branch number used in fromJson, so reordering or
     * inserting names means renumbering the when branches to match.
     */
    private val options: k_2.a_2 = k_2.a_2.a("fullName", "password", "phoneNumber",
        "firebaseAuthUID", "firebaseAuthToken")

    private val stringAdapter: f_2<String> = moshi.f(String::class.java, q0_2.b(), "fullName")
    
    /**
     * Unknown keys hit branch -1, and their names and values are skipped rather than failing the
     * parse.
     */
    override fun fromJson(reader: k_2): SignUpPhoneNumberDto {
        reader.b()
        var fullName: String? = null
        var password: String? = null
        var phoneNumber: String? = null
        var firebaseAuthUID: String? = null
        var firebaseAuthToken: String? = null
        while (reader.f()) {
            when (reader.L(options)) {
                -1 -> {
                    reader.U()
                    reader.Z()
                }
                // A JSON null for a present key fails here at once, unlike a missing key, which
                // fails only after the whole object is read.
                0 -> fullName = stringAdapter.fromJson(reader) ?: throw c_2.t("fullName", "fullName", reader)
                1 -> password = stringAdapter.fromJson(reader) ?: throw c_2.t("password", "password", reader)
                2 -> phoneNumber = stringAdapter.fromJson(reader) ?: throw c_2.t("phoneNumber", "phoneNumber", reader)
                3 -> firebaseAuthUID = stringAdapter.fromJson(reader) ?: throw c_2.t("firebaseAuthUID", "firebaseAuthUID", reader)
                4 -> firebaseAuthToken = stringAdapter.fromJson(reader) ?: throw c_2.t("firebaseAuthToken", "firebaseAuthToken", reader)
            }
        }
        reader.d()
        // Every field is required, so an object missing any one of the five keys fails, even when
        // all the others are present.
        return SignUpPhoneNumberDto(
            fullName = fullName ?: throw c_2.l("fullName", "fullName", reader),
            password = password ?: throw c_2.l("password", "password", reader),
            phoneNumber = phoneNumber ?: throw c_2.l("phoneNumber", "phoneNumber", reader),
            firebaseAuthUID = firebaseAuthUID ?: throw c_2.l("firebaseAuthUID", "firebaseAuthUID", reader),
            firebaseAuthToken = firebaseAuthToken ?: throw c_2.l("firebaseAuthToken", "firebaseAuthToken", reader)
        )
    }

    override fun toJson(writer: q_2, dto: SignUpPhoneNumberDto?) {
        if (dto == null) {
            // Only a null DTO is rejected here; a null value for the whole object must go through
            // a null-safe wrapper instead.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.m("fullName")
        stringAdapter.toJson(writer, dto.fullName)
        writer.m("password")
        stringAdapter.toJson(writer, dto.password)
        writer.m("phoneNumber")
        stringAdapter.toJson(writer, dto.phoneNumber)
        writer.m("firebaseAuthUID")
        stringAdapter.toJson(writer, dto.firebaseAuthUID)
        writer.m("firebaseAuthToken")
        stringAdapter.toJson(writer, dto.firebaseAuthToken)
        writer.e()
    }

    /**
     * The capacity 42 is the length of the result: 21 for the prefix, 20 for the type name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("SignUpPhoneNumberDto").append(')')
    }
}
