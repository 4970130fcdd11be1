package com.d2d.driver.swagger.models

import com.squareup.moshi.f_2
import com.squareup.moshi.k_2
import com.squareup.moshi.q_2
import com.squareup.moshi.t_2

import ic.c_2

import oc.q0_2

/**
 * Needs both keys with non-null string values, and throws on a missing key or an explicit null.
 */
class LoginDtoJsonAdapter(moshi: t_2) : f_2<LoginDto>() {

    private val options: k_2.a_2 = k_2.a_2.a("emailOrPhoneNumber", "password")

    private val stringAdapter: f_2<kotlin.String> = moshi.f(kotlin.String::class.java, q0_2.b(), "emailOrPhoneNumber")

    override fun toString(): kotlin.String {
        return buildString(30) { append("GeneratedJsonAdapter(").append("LoginDto").append(')') }
    }

    /**
     * Locals stay nullable until the end so that a missing key can be told apart from a value that
     * was read.
     */
    override fun fromJson(reader: k_2): LoginDto {
        var emailOrPhoneNumber: kotlin.String? = null
        var password: kotlin.String? = null

        reader.b()

        while (reader.f()) {
            when (reader.L(options)) {
                0 -> {
                    // An explicit JSON null fails at once here, instead of at construction, with
                    // the reader's path in the error.
                    emailOrPhoneNumber = stringAdapter.fromJson(reader) ?: throw c_2.t("emailOrPhoneNumber", "emailOrPhoneNumber", reader)
                }
                1 -> {
                    password = stringAdapter.fromJson(reader) ?: throw c_2.t("password", "password", reader)
                }
                -1 -> {
                    reader.U()
                    reader.Z()
                }
            }
        }

        reader.d()
        // A key absent from the object reaches this point as null and throws the missing-property
        // error.
        return LoginDto(
            emailOrPhoneNumber = emailOrPhoneNumber ?: throw c_2.l("emailOrPhoneNumber", "emailOrPhoneNumber", reader),
            password = password ?: throw c_2.l("password", "password", reader)
        )
    }

    override fun toJson(writer: q_2, `value`: LoginDto?) {
        if (`value` == null) {
            throw kotlin.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.b()
        writer.m("emailOrPhoneNumber")
        stringAdapter.toJson(writer, `value`.emailOrPhoneNumber)

        writer.m("password")
        stringAdapter.toJson(writer, `value`.password)

        writer.e()
    }
}
