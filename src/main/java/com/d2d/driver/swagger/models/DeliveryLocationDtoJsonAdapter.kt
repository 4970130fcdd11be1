/*
 * Converts DeliveryLocationDto to and from a JSON object with Moshi, with all five properties
 * nullable. fromJson collects each known name into a local variable and skips unknown ones. It
 * then builds the object through the primary constructor, or, when some names were absent, through
 * a reflected defaults constructor cached in constructorRef. toJson writes the five names back in
 * a fixed order.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

@Suppress("ClassName", "RedundantVisibilityModifier", "LocalVariableName",
    "RedundantSemicolon", "FunctionName", "UnusedImport", "REDUNDANT_PROJECTION",
    "DEPRECATION"
)
public class DeliveryLocationDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<DeliveryLocationDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ownerId",
            "longitude",
            "latitude",
            "addressName",
            "landmarkNote")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "ownerId")

    private val nullableDoubleAdapter: JsonAdapter<Double?> =
            moshi.adapter(Double::class.javaObjectType, emptySet(), "longitude")

    @Volatile
    private var constructorRef: Constructor<DeliveryLocationDto>? = null

    /**
     * Capacity 41 is the exact output length: 21 characters of "GeneratedJsonAdapter(", 19 of the
     * class name and one closing parenthesis.
     */
    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("DeliveryLocationDto").append(')')
        }

    override fun fromJson(reader: JsonReader): DeliveryLocationDto {
        var ownerId: String? = null
        var longitude: Double? = null
        var latitude: Double? = null
        var addressName: String? = null
        var landmarkNote: String? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index of the name in options, or -1 for any name not listed
            // there.
            when (reader.selectName(options)) {
                0 -> {
                    ownerId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                // Longitude and latitude leave mask0 untouched, so their presence never affects
                // which constructor is chosen.
                1 -> longitude = nullableDoubleAdapter.fromJson(reader)
                2 -> latitude = nullableDoubleAdapter.fromJson(reader)
                3 -> {
                    addressName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                4 -> {
                    landmarkNote = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000010.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe6 is -1 with bits 0, 3 and 4 cleared (1 + 8 + 16 = 25 = 0x19). So this holds
        // only when ownerId, addressName and landmarkNote all appeared; an explicit JSON null
        // still counts as present.
        return if (mask0 == 0xffffffe6.toInt()) {
            DeliveryLocationDto(
                ownerId = ownerId,
                longitude = longitude,
                latitude = latitude,
                addressName = addressName,
                landmarkNote = landmarkNote
            )
        } else {
            // The constructor's trailing Int receives mask0 and the marker parameter receives
            // null; each bit still set tells Kotlin's defaults constructor to use that parameter's
            // default instead of the argument passed.
            val localConstructor: Constructor<DeliveryLocationDto> = this.constructorRef ?:
                DeliveryLocationDto::class.java.getDeclaredConstructor(String::class.java, Double::class.javaObjectType,
                        Double::class.javaObjectType, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                ownerId,
                longitude,
                latitude,
                addressName,
                landmarkNote,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DeliveryLocationDto?) {
        // Null is rejected outright; callers wanting null output must wrap the adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ownerId")
        nullableStringAdapter.toJson(writer, value_.ownerId)
        writer.name("longitude")
        nullableDoubleAdapter.toJson(writer, value_.longitude)
        writer.name("latitude")
        nullableDoubleAdapter.toJson(writer, value_.latitude)
        writer.name("addressName")
        nullableStringAdapter.toJson(writer, value_.addressName)
        writer.name("landmarkNote")
        nullableStringAdapter.toJson(writer, value_.landmarkNote)
        writer.endObject()
    }
}
