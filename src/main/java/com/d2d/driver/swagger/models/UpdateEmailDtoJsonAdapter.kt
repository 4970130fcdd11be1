package com.d2d.driver.swagger.models

import com.squareup.moshi.f_2
import com.squareup.moshi.k_2
import com.squareup.moshi.q_2
import com.squareup.moshi.t_2

import oc.q0_2

/**
 * All three fields are nullable with no defaults, so missing keys simply stay null and no mask is
 * needed.
 */
class UpdateEmailDtoJsonAdapter(
  moshi: t_2,
) : f_2<UpdateEmailDto>() {
  /**
   * Indices 0 to 2 follow this order and map to the when branches in fromJson.
   */
  private val options: k_2.a_2 = k_2.a_2.a("currentEmail", "newEmail", "verifyCode")

  private val nullableStringAdapter: f_2<String?> = moshi.f(String::class.java, q0_2.b(),
      "currentEmail")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("UpdateEmailDto").append(')') }

  override fun fromJson(reader: k_2): UpdateEmailDto {
    var currentEmail: String? = null
    var newEmail: String? = null
    var verifyCode: String? = null
    reader.b()
    while (reader.f()) {
      when (reader.L(options)) {
        -1 -> {
          // Unknown names and their values are skipped, so extra keys never cause an error.
          reader.U()
          reader.Z()
        }
        0 -> currentEmail = nullableStringAdapter.fromJson(reader)
        1 -> newEmail = nullableStringAdapter.fromJson(reader)
        2 -> verifyCode = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.d()
    return UpdateEmailDto(
      currentEmail = currentEmail,
      newEmail = newEmail,
      verifyCode = verifyCode,
    )
  }

  /**
   * A null dto throws; callers wanting null output must wrap the adapter with nullSafe().
   */
  override fun toJson(writer: q_2, dto: UpdateEmailDto?) {
    if (dto == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.m("currentEmail")
    nullableStringAdapter.toJson(writer, dto.currentEmail)
    writer.m("newEmail")
    nullableStringAdapter.toJson(writer, dto.newEmail)
    writer.m("verifyCode")
    nullableStringAdapter.toJson(writer, dto.verifyCode)
    writer.e()
  }
}
