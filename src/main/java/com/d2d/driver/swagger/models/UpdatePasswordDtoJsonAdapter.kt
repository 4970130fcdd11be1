package com.d2d.driver.swagger.models

import com.squareup.moshi.f_2
import com.squareup.moshi.k_2
import com.squareup.moshi.q_2
import com.squareup.moshi.t_2

import ic.c_2

import oc.q0_2

/**
 * Both fields are required: an explicit JSON null and a missing key are reported as separate
 * errors.
 */
class UpdatePasswordDtoJsonAdapter(
  moshi: t_2,
) : f_2<UpdatePasswordDto>() {
  private val options: k_2.a_2 = k_2.a_2.a("currentPassword", "newPassword")

  private val stringAdapter: f_2<String> = moshi.f(String::class.java, q0_2.b(),
      "currentPassword")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("UpdatePasswordDto").append(')') }

  override fun fromJson(reader: k_2): UpdatePasswordDto {
    var currentPassword: String? = null
    var newPassword: String? = null
    reader.b()
    while (reader.f()) {
      when (reader.L(options)) {
        -1 -> {
          reader.U()
          reader.Z()
        }
        // An explicit null value fails here immediately via c_2.t, naming the field and reader
        // position.
        0 -> currentPassword = stringAdapter.fromJson(reader) ?: throw c_2.t("currentPassword",
            "currentPassword", reader)
        1 -> newPassword = stringAdapter.fromJson(reader) ?: throw c_2.t("newPassword",
            "newPassword", reader)
      }
    }
    reader.d()
    // A key never seen leaves its local null, which c_2.l reports as missing once the object is
    // fully read.
    return UpdatePasswordDto(
      currentPassword = currentPassword ?: throw c_2.l("currentPassword",
          "currentPassword", reader),
      newPassword = newPassword ?: throw c_2.l("newPassword", "newPassword", reader),
    )
  }

  /**
   * Null dto throws rather than writing null; use nullSafe() for nullable output.
   */
  override fun toJson(writer: q_2, dto: UpdatePasswordDto?) {
    if (dto == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.b()
    writer.m("currentPassword")
    stringAdapter.toJson(writer, dto.currentPassword)
    writer.m("newPassword")
    stringAdapter.toJson(writer, dto.newPassword)
    writer.e()
  }
}
