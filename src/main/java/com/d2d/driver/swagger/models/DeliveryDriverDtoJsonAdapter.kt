/*
 * Converts DeliveryDriverDto objects to and from JSON through Moshi, handing each field's value to
 * a child adapter that the constructor obtains once from the Moshi instance. Reading matches each
 * name against a fixed options table and stores the value in a nullable local. The DTO is built
 * only after the closing brace, so keys may arrive in any order. The id, owner and active fields
 * are required: a JSON null or a missing key throws. The other six accept null or absence. Writing
 * emits all nine names in one fixed order.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class DeliveryDriverDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeliveryDriverDto>() {

    /**
     * The position of each name here is the index selectName returns, and it must match the branch
     * numbers in fromJson; for example "address" is index 7, so reordering this list means
     * renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options
            .of("id", "owner", "vehicleTypes", "bankInfos", "active", "numberOfRatings", "mannerTimelineRating",
                    "address", "plateNumber")

    /**
     * Only id uses this non-null String adapter, and fromJson rejects a null result explicitly.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val userDtoAdapter: JsonAdapter<UserDto> =
        moshi.adapter(UserDto::class.java, emptySet(), "owner")

    /**
     * Building the parameterized type List<VehicleTypeDto> lets Moshi supply an element adapter
     * for VehicleTypeDto instead of reading untyped values.
     */
    private val nullableListOfVehicleTypeDtoAdapter: JsonAdapter<List<VehicleTypeDto>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                VehicleTypeDto::class.java,
            ),
            emptySet(),
            "vehicleTypes"
        )

    private val nullableListOfUserBankDtoAdapter: JsonAdapter<List<UserBankDto>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                UserBankDto::class.java,
            ),
            emptySet(),
            "bankInfos"
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "active")

    /**
     * javaObjectType asks for the boxed Double so the adapter's type can carry null;
     * numberOfRatings and mannerTimelineRating share this one instance.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "numberOfRatings")
    /**
     * Serves both address and plateNumber.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "address")

    override fun fromJson(reader: JsonReader): DeliveryDriverDto {
        // Every local starts as null, so after the loop a null required field means its key never
        // appeared.
        var id: String? = null
        var owner: UserDto? = null
        var vehicleTypes: List<VehicleTypeDto>? = null
        var bankInfos: List<UserBankDto>? = null
        var active: Boolean? = null
        var numberOfRatings: Double? = null
        var mannerTimelineRating: Double? = null
        var address: String? = null
        var plateNumber: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the options index of the next name, or -1 when the name is not
            // listed; a repeated key simply overwrites the earlier value.
            when (reader.selectName(options)) {
                // A JSON null for a required field fails here through unexpectedNull, before the
                // rest of the object is read.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> owner = userDtoAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("owner", "owner", reader)
                // Optional fields keep a JSON null as null without any error.
                2 -> vehicleTypes = nullableListOfVehicleTypeDtoAdapter.fromJson(reader)
                3 -> bankInfos = nullableListOfUserBankDtoAdapter.fromJson(reader)
                4 -> active = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("active", "active", reader)
                5 -> numberOfRatings = nullableDoubleAdapter.fromJson(reader)
                6 -> mannerTimelineRating = nullableDoubleAdapter.fromJson(reader)
                7 -> address = nullableStringAdapter.fromJson(reader)
                8 -> plateNumber = nullableStringAdapter.fromJson(reader)

                -1 -> {
                    // The name and value of an unlisted key are skipped, so {"id":"a","x":1,...}
                    // parses as if x were absent.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared is still null here and triggers missingProperty; for
        // example, an object with id and owner but no active throws.
        return DeliveryDriverDto(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            owner = owner ?: throw Util.missingProperty("owner", "owner", reader),
            vehicleTypes = vehicleTypes,
            bankInfos = bankInfos,
            active = active ?: throw Util.missingProperty("active", "active", reader),
            numberOfRatings = numberOfRatings,
            mannerTimelineRating = mannerTimelineRating,
            address = address,
            plateNumber = plateNumber
        )
    }

    override fun toJson(writer: JsonWriter, value: DeliveryDriverDto?) {
        // This adapter cannot write a null DTO; callers that need null output must wrap it with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("owner")
        userDtoAdapter.toJson(writer, value.owner)
        writer.name("vehicleTypes")
        nullableListOfVehicleTypeDtoAdapter.toJson(writer, value.vehicleTypes)
        writer.name("bankInfos")
        nullableListOfUserBankDtoAdapter.toJson(writer, value.bankInfos)
        writer.name("active")
        booleanAdapter.toJson(writer, value.active)
        writer.name("numberOfRatings")
        nullableDoubleAdapter.toJson(writer, value.numberOfRatings)
        writer.name("mannerTimelineRating")
        nullableDoubleAdapter.toJson(writer, value.mannerTimelineRating)
        writer.name("address")
        nullableStringAdapter.toJson(writer, value.address)
        writer.name("plateNumber")
        nullableStringAdapter.toJson(writer, value.plateNumber)
        writer.endObject()
    }

    /**
     * Yields the label GeneratedJsonAdapter(DeliveryDriverDto), used when the adapter is printed.
     */
    override fun toString(): String =
        StringBuilder(39).apply {
            append("GeneratedJsonAdapter(")
            append("DeliveryDriverDto")
            append(')')
        }.toString()
}
