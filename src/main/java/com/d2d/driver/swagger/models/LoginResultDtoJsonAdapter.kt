package com.d2d.driver.swagger.models

import com.squareup.moshi.f_2
import com.squareup.moshi.k_2
import com.squareup.moshi.q_2
import com.squareup.moshi.t_2

import ic.c_2

import oc.q0_2

/**
 * Needs both a user object and a session token, and throws if either is missing or null.
 */
class LoginResultDtoJsonAdapter(moshi: t_2) : f_2<LoginResultDto>() {

    private val options: k_2.a_2 = k_2.a_2.a("user", "sessionToken")

    private val userDtoAdapter: f_2<UserDto> = moshi.f(UserDto::class.java, q0_2.b(), "user")

    private val stringAdapter: f_2<kotlin.String> = moshi.f(kotlin.String::class.java, q0_2.b(), "sessionToken")

    override fun toString(): kotlin.String {
        return buildString(36) { append("GeneratedJsonAdapter(").append("LoginResultDto").append(')') }
    }

    /**
     * Unknown keys are skipped, and the last value wins when a key repeats.
     */
    override fun fromJson(reader: k_2): LoginResultDto {
        var user: UserDto? = null
        var sessionToken: kotlin.String? = null

        reader.b()

        while (reader.f()) {
            when (reader.L(options)) {
                0 -> {
                    // A JSON null user fails here, instead of reaching the constructor.
                    user = userDtoAdapter.fromJson(reader) ?: throw c_2.t("user", "user", reader)
                }
                1 -> {
                    sessionToken = stringAdapter.fromJson(reader) ?: throw c_2.t("sessionToken", "sessionToken", reader)
                }
                -1 -> {
                    reader.U()
                    reader.Z()
                }
            }
        }

        reader.d()
        // Throws if the object ended without one of the two keys.
        return LoginResultDto(
            user = user ?: throw c_2.l("user", "user", reader),
            sessionToken = sessionToken ?: throw c_2.l("sessionToken", "sessionToken", reader)
        )
    }

    override fun toJson(writer: q_2, `value`: LoginResultDto?) {
        if (`value` == null) {
            throw kotlin.NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.b()
        writer.m("user")
        userDtoAdapter.toJson(writer, `value`.user)

        writer.m("sessionToken")
        stringAdapter.toJson(writer, `value`.sessionToken)

        writer.e()
    }
}
