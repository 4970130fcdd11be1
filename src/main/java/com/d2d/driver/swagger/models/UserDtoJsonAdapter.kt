/*
 * Converts UserDto to and from JSON with Moshi, matching keys by exact name. Reading collects each
 * known key into a local variable, skips unknown keys, and builds the object once the JSON object
 * closes. Writing emits all nine keys in a fixed order. Sub-adapters for strings, booleans, dates
 * of birth and files are obtained once from the Moshi instance when the adapter is constructed,
 * and are reused for every call.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress(
  "DEPRECATION", "unused", "ClassName", "REDUNDANT_PROJECTION", "RedundantExplicitType",
  "LocalVariableName", "RedundantVisibilityModifier", "PublicApiImplicitType", "ProtectedInFinal",
  "RemoveExplicitTypeArguments", "LocalVariableName", "RedundantSetter",
)
class UserDtoJsonAdapter(moshi: Moshi) : JsonAdapter<UserDto>() {
  /**
   * The key order here fixes the indexes that the when branches in fromJson rely on: selectName
   * gives 0 for id through 8 for updatedAt, or -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "enabled", "dateOfBirth",
      "fullName", "phoneNumber", "email", "photo", "createdAt", "updatedAt")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "enabled")

  private val nullableDateOfBirthDtoAdapter: JsonAdapter<DateOfBirthDto?> =
      moshi.adapter(DateOfBirthDto::class.java, emptySet(), "dateOfBirth")

  private val nullableFileDtoAdapter: JsonAdapter<FileDto?> = moshi.adapter(FileDto::class.java,
      emptySet(), "photo")

  override fun fromJson(reader: JsonReader): UserDto {
    reader.beginObject()
    var id: String? = null
    var enabled: Boolean? = null
    var dateOfBirth: DateOfBirthDto? = null
    var fullName: String? = null
    var phoneNumber: String? = null
    var email: String? = null
    var photo: FileDto? = null
    var createdAt: String? = null
    var updatedAt: String? = null
    // A key repeated in the input overwrites the earlier value, and a key that never appears
    // leaves its property null.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> enabled = nullableBooleanAdapter.fromJson(reader)
        2 -> dateOfBirth = nullableDateOfBirthDtoAdapter.fromJson(reader)
        3 -> fullName = nullableStringAdapter.fromJson(reader)
        4 -> phoneNumber = nullableStringAdapter.fromJson(reader)
        5 -> email = nullableStringAdapter.fromJson(reader)
        6 -> photo = nullableFileDtoAdapter.fromJson(reader)
        7 -> createdAt = nullableStringAdapter.fromJson(reader)
        8 -> updatedAt = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value is skipped along with the name so the reader ends up at the next name rather
          // than inside the unknown value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No property is required, so an empty object {} yields a UserDto with all nine fields null.
    return UserDto(
        id = id,
        enabled = enabled,
        dateOfBirth = dateOfBirth,
        fullName = fullName,
        phoneNumber = phoneNumber,
        email = email,
        photo = photo,
        createdAt = createdAt,
        updatedAt = updatedAt
    )
  }

  override fun toJson(writer: JsonWriter, value_: UserDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null properties are passed to the nullable adapters as well; whether they show up as JSON
    // null or are dropped depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("enabled")
    nullableBooleanAdapter.toJson(writer, value_.enabled)
    writer.name("dateOfBirth")
    nullableDateOfBirthDtoAdapter.toJson(writer, value_.dateOfBirth)
    writer.name("fullName")
    nullableStringAdapter.toJson(writer, value_.fullName)
    writer.name("phoneNumber")
    nullableStringAdapter.toJson(writer, value_.phoneNumber)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.name("photo")
    nullableFileDtoAdapter.toJson(writer, value_.photo)
    writer.name("createdAt")
    nullableStringAdapter.toJson(writer, value_.createdAt)
    writer.name("updatedAt")
    nullableStringAdapter.toJson(writer, value_.updatedAt)
    writer.endObject()
  }

  /**
   * The capacity 29 is the exact length of GeneratedJsonAdapter(UserDto).
   */
  override fun toString(): String = buildString(29) {
    append("GeneratedJsonAdapter(").append("UserDto").append(')')
  }
}
