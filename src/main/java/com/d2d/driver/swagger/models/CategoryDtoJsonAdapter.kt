/*
 * Converts between JSON objects and CategoryDto with Moshi, using one delegate adapter per field
 * type, each built once in the constructor. fromJson streams the names, stores matched values in
 * locals, skips unknown names, and then builds the result. A bit mask records whether "expanded"
 * appeared. If it did, the primary constructor is called; otherwise the Kotlin defaults
 * constructor is found by reflection, cached and called so CategoryDto's own default fills that
 * field.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class CategoryDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryDto>() {
  /**
   * Order matters: selectName returns an entry's index in this table, and each when branch in
   * fromJson is keyed to that index, so inserting a name means renumbering the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name",
      "level", "descriptions", "bannerImage", "image", "children", "expanded")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "name")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "level")

  private val nullableFileDtoAdapter: JsonAdapter<FileDto?> =
      moshi.adapter(FileDto::class.java, emptySet(), "bannerImage")

  private val nullableListOfCategoryDtoAdapter: JsonAdapter<List<CategoryDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CategoryDto::class.java),
      emptySet(), "children")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "expanded")

  @Volatile
  private var constructorRef: Constructor<CategoryDto>? = null

  /**
   * Capacity 33 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 11
   * for "CategoryDto" and 1 for ")".
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("CategoryDto").append(')') }

  override fun fromJson(reader: JsonReader): CategoryDto? {
    var id: String? = null
    var name: String? = null
    var level: Int? = null
    var descriptions: String? = null
    var bannerImage: FileDto? = null
    var image: FileDto? = null
    var children: List<CategoryDto>? = null
    // Starts as a non-null placeholder because the defaults constructor takes a primitive boolean;
    // while its mask bit stays set, this value is ignored and the declared default is used.
    var expanded: Boolean? = false
    // All bits set means every defaultable parameter still needs its default; only bit 7, for
    // "expanded" as the eighth parameter, is ever cleared.
    var mask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          // An explicit JSON null for id throws here, while a missing id is caught only after the
          // loop, by missingProperty.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }

        1 -> {
          name = nullableStringAdapter.fromJson(reader)
        }

        2 -> {
          level = nullableIntAdapter.fromJson(reader)
        }

        3 -> {
          descriptions = nullableStringAdapter.fromJson(reader)
        }

        4 -> {
          bannerImage = nullableFileDtoAdapter.fromJson(reader)
        }

        5 -> {
          image = nullableFileDtoAdapter.fromJson(reader)
        }

        6 -> {
          children = nullableListOfCategoryDtoAdapter.fromJson(reader)
        }

        7 -> {
          expanded = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expanded",
              "expanded", reader)
          // Value was read, so clear its bit: the default is not needed.
          mask = mask and 0x80.inv()
        }
      }
    }
    reader.endObject()
    // 0xffffff7f is -1 with bit 0x80 cleared, so this holds only when "expanded" was read; for
    // example, {"id":"a"} leaves mask at -1 and takes the reflective branch.
    if (mask == 0xffffff7f.toInt()) {
      // All parameters covered

      return CategoryDto(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          name = name,
          level = level,
          descriptions = descriptions,
          bannerImage = bannerImage,
          image = image,
          children = children,
          expanded = expanded!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          CategoryDto::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, Int::class.javaObjectType, String::class.java,
          FileDto::class.java, FileDto::class.java, List::class.java,
          Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          name,
          level,
          descriptions,
          bannerImage,
          image,
          children,
          expanded,
          mask,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: CategoryDto?) {
    if (value_ == null) {
      throw NullPointerException(
          "value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("level")
    nullableIntAdapter.toJson(writer, value_.level)
    writer.name("descriptions")
    nullableStringAdapter.toJson(writer, value_.descriptions)
    writer.name("bannerImage")
    nullableFileDtoAdapter.toJson(writer, value_.bannerImage)
    writer.name("image")
    nullableFileDtoAdapter.toJson(writer, value_.image)
    writer.name("children")
    nullableListOfCategoryDtoAdapter.toJson(writer, value_.children)
    writer.name("expanded")
    booleanAdapter.toJson(writer, value_.expanded)
    writer.endObject()
  }
}
