/*
 * Reads and writes RequestBalanceBodyDto as a JSON object with the keys amount, fileId and
 * adminBankInfoId. amount is required: a JSON null or a missing key throws, and any other key may
 * be absent. fromJson tracks the two optional keys in a bit mask and then picks either the direct
 * constructor or a reflective defaults constructor. toJson always writes all three keys.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class RequestBalanceBodyDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<RequestBalanceBodyDto>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of("amount", "fileId", "adminBankInfoId")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "amount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "fileId")

  @Volatile
  private var constructorRef: Constructor<RequestBalanceBodyDto>? = null

  public override fun fromJson(reader: JsonReader): RequestBalanceBodyDto {
    var amount: Double? = null
    var fileId: String? = null
    var adminBankInfoId: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A present but null amount fails here with unexpectedNull; amount has no mask bit because
        // it has no default.
        0 -> {
          // amount
          amount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
              reader)
        }
        // fileId clears bit 1 and adminBankInfoId clears bit 2; bit 0 is never touched.
        1 -> {
          // fileId
          fileId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          // adminBankInfoId
          adminBankInfoId = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff9 is -1 with bits 1 and 2 cleared, so both optional keys were read. {"amount":5}
    // leaves mask0 at -1 and takes the reflective branch, where both ids get their defaults; a
    // missing amount throws missingProperty in either branch.
    return if (mask0 == 0xfffffff9.toInt()) {
      RequestBalanceBodyDto(
          amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
          fileId = fileId,
          adminBankInfoId = adminBankInfoId
      )
    } else {
      // javaPrimitiveType matches the constructor's primitive double parameter; the lookup result
      // is cached in constructorRef.
      val localConstructor: Constructor<RequestBalanceBodyDto> = this.constructorRef ?:
          RequestBalanceBodyDto::class.java.getDeclaredConstructor(Double::class.javaPrimitiveType,
          String::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
          amount ?: throw Util.missingProperty("amount", "amount", reader),
          fileId,
          adminBankInfoId,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, dto: RequestBalanceBodyDto?) {
    // Null input throws; wrap with nullSafe() to allow null.
    if (dto == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    doubleAdapter.toJson(writer, dto.amount)
    writer.name("fileId")
    nullableStringAdapter.toJson(writer, dto.fileId)
    writer.name("adminBankInfoId")
    nullableStringAdapter.toJson(writer, dto.adminBankInfoId)
    writer.endObject()
  }

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("RequestBalanceBodyDto").append(')') }
}
