/*
 * Moshi adapter for PickUpDropOffDto that respects the Kotlin default of vehicleTypeId. fromJson
 * gathers the three properties along with a bit mask that records whether the defaulted parameter
 * was present. If vehicleTypeId appeared, it calls the normal constructor. Otherwise it calls the
 * synthetic defaults constructor by reflection, so the declared default is applied. That
 * constructor is looked up on first need and kept in constructorRef for later calls.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PickUpDropOffDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PickUpDropOffDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("pickUp", "dropOff",
        "vehicleTypeId")

    /**
     * pickUp and dropOff use separately requested adapters so that pickUp rejects null while
     * dropOff accepts it.
     */
    private val deliveryLocationDtoAdapter: JsonAdapter<DeliveryLocationDto> =
        moshi.adapter<DeliveryLocationDto>(DeliveryLocationDto::class.java, emptySet(), "pickUp")

    private val nullableDeliveryLocationDtoAdapter: JsonAdapter<DeliveryLocationDto?> =
        moshi.adapter<DeliveryLocationDto?>(DeliveryLocationDto::class.java, emptySet(), "dropOff")

    private val nullableStringAdapter: JsonAdapter<kotlin.String?> =
        moshi.adapter<kotlin.String?>(kotlin.String::class.java, emptySet(), "vehicleTypeId")

    /**
     * Volatile so that a constructor cached by one thread is visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<PickUpDropOffDto>? = null

    override fun fromJson(reader: JsonReader): PickUpDropOffDto {
        var pickUp: DeliveryLocationDto? = null
        var dropOff: DeliveryLocationDto? = null
        var vehicleTypeId: kotlin.String? = null
        reader.beginObject()
        // All bits set means the defaulted parameter is still unset; bit 2 (value 4) stands for
        // vehicleTypeId, the third constructor parameter.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> pickUp = deliveryLocationDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pickUp", "pickUp", reader)
                1 -> {
                    // dropOff has no default, so reading it leaves the mask unchanged; an explicit
                    // JSON null simply leaves it null.
                    dropOff = nullableDeliveryLocationDtoAdapter.fromJson(reader)
                }
                2 -> {
                    vehicleTypeId = nullableStringAdapter.fromJson(reader)
                    // Clears bit 2 even when the value is JSON null, so an explicit null overrides
                    // the default instead of falling back to it.
                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffb is -5. For example, {"pickUp":{…},"vehicleTypeId":"car"} leaves mask at -5
        // and takes the direct path, while {"pickUp":{…}} leaves mask at -1 and goes through
        // reflection.
        return if (mask == 0xfffffffb.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            PickUpDropOffDto(
                pickUp = pickUp ?: throw Util.missingProperty("pickUp", "pickUp", reader),
                dropOff = dropOff,
                vehicleTypeId = vehicleTypeId
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PickUpDropOffDto> = this.constructorRef ?:
                PickUpDropOffDto::class.java.getDeclaredConstructor(DeliveryLocationDto::class.java,
                    DeliveryLocationDto::class.java, kotlin.String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Arguments follow the synthetic constructor's signature: the three properties, then
            // the mask telling it which defaults to apply, then null for the marker parameter.
            localConstructor.newInstance(
                pickUp ?: throw Util.missingProperty("pickUp", "pickUp", reader),
                dropOff,
                vehicleTypeId,
                mask,
                null
            )
        }
    }

    /**
     * Writes all three keys in declaration order; a null dropOff or vehicleTypeId goes through the
     * nullable adapters.
     */
    override fun toJson(writer: JsonWriter, value: PickUpDropOffDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pickUp")
        deliveryLocationDtoAdapter.toJson(writer, value.pickUp)

        writer.name("dropOff")
        nullableDeliveryLocationDtoAdapter.toJson(writer, value.dropOff)

        writer.name("vehicleTypeId")
        nullableStringAdapter.toJson(writer, value.vehicleTypeId)

        writer.endObject()
    }

    /**
     * 38 = 21-character prefix + 16-character class name + closing parenthesis.
     */
    override fun toString(): kotlin.String = buildString(38) {
        append("GeneratedJsonAdapter(").append("PickUpDropOffDto").append(')')
    }
}
