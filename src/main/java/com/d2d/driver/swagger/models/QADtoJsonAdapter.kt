/*
 * Reads and writes QADto as a JSON object with the keys id, question and answer, all through one
 * shared nullable-string adapter. fromJson records in a bit mask which keys appeared. When every
 * key appeared it calls the constructor directly; otherwise it calls a reflective constructor that
 * takes the mask, so the class's default values fill the absent parameters. toJson writes all
 * three keys, nulls included.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class QADtoJsonAdapter(moshi: Moshi) : JsonAdapter<QADto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "question", "answer")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<QADto>? = null

  public override fun fromJson(reader: JsonReader): QADto {
    var id: String? = null
    var question: String? = null
    var answer: String? = null
    // Starts with every bit set; each key read clears its own bit: id clears bit 0, question bit
    // 1, answer bit 2.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // id
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          // question
          question = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          // answer
          answer = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both name and value lets unexpected keys pass without failing the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 is -1 with the low three bits cleared, reached only when all three keys were
    // read; JSON holding only id leaves 0xfffffffe and goes to the reflective branch.
    return if (mask0 == 0xfffffff8.toInt()) {
      QADto(
          id = id,
          question = question,
          answer = answer
      )
    } else {
      // Looked up on first need and kept in constructorRef; the trailing Int and marker parameters
      // match the Kotlin defaults constructor, which reads the mask to decide which arguments to
      // replace with defaults.
      val localConstructor: Constructor<QADto> = this.constructorRef ?:
          QADto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          id,
          question,
          answer,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, dto: QADto?) {
    // A null dto throws here; callers that need null output wrap the adapter with nullSafe().
    if (dto == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, dto.id)
    writer.name("question")
    nullableStringAdapter.toJson(writer, dto.question)
    writer.name("answer")
    nullableStringAdapter.toJson(writer, dto.answer)
    writer.endObject()
  }

  public override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("QADto").append(')') }
}
