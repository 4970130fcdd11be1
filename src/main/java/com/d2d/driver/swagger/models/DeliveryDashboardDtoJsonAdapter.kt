/*
 * Converts the JSON object for a delivery dashboard to and from DeliveryDashboardDto with Moshi,
 * covering twelve numeric fields: four cancel rates and four item totals as Int, and four
 * commission totals as Double. fromJson matches keys through a fixed option table and records in a
 * bit mask which fields it has seen. It then builds the object through the plain constructor when
 * every field arrived, or else through a defaults constructor that it finds by reflection and
 * passes the mask. toJson writes all twelve fields back in the option-table order.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class DeliveryDashboardDtoJsonAdapter(moshi: Moshi) : JsonAdapter<DeliveryDashboardDto>() {
    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(").append("DeliveryDashboardDto").append(')') }

    @Volatile
    private var constructorRef: Constructor<DeliveryDashboardDto>? = null

    /**
     * Key order fixes the index selectName returns, and each index must match its branch in
     * fromJson and its bit there: index n clears bit 1 shl n, so totalItemsYesterday at index 11
     * clears 2048.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("cancelRateLastMonth", "cancelRateThisMonth", "cancelRateToday", "cancelRateYesterday",
            "totalCommissionLastMonth", "totalCommissionThisMonth", "totalCommissionToday", "totalCommissionYesterday",
            "totalItemsLastMonth", "totalItemsThisMonth", "totalItemsToday", "totalItemsYesterday")

    /**
     * One Int adapter serves all eight Int fields; the field name passed is the first field that
     * uses it.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet<Annotation>(), "cancelRateLastMonth")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet<Annotation>(), "totalCommissionLastMonth")

    /**
     * Reads one JSON object; unknown keys are skipped, an explicit null for any known key throws
     * through unexpectedNull, and a repeated key overwrites the earlier value without changing the
     * mask further.
     */
    override fun fromJson(reader: JsonReader): DeliveryDashboardDto {
        // The 0 and 0.0 starting values only fill argument slots for the defaults constructor,
        // which ignores the argument of any field whose mask bit is still set.
        var cancelRateLastMonth: Int? = 0
        var cancelRateThisMonth: Int? = 0
        var cancelRateToday: Int? = 0
        var cancelRateYesterday: Int? = 0
        var totalCommissionLastMonth: Double? = 0.0
        var totalCommissionThisMonth: Double? = 0.0
        var totalCommissionToday: Double? = 0.0
        var totalCommissionYesterday: Double? = 0.0
        var totalItemsLastMonth: Int? = 0
        var totalItemsThisMonth: Int? = 0
        var totalItemsToday: Int? = 0
        var totalItemsYesterday: Int? = 0
        // All bits start set; reading a field clears its own bit among the low twelve, so a bit
        // still set afterwards means that key never appeared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    cancelRateLastMonth = intAdapter.fromJson(reader) ?: throw unexpectedNull("cancelRateLastMonth",
                            "cancelRateLastMonth", reader)
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    cancelRateThisMonth = intAdapter.fromJson(reader) ?: throw unexpectedNull("cancelRateThisMonth",
                            "cancelRateThisMonth", reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    cancelRateToday = intAdapter.fromJson(reader) ?: throw unexpectedNull("cancelRateToday",
                            "cancelRateToday", reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    cancelRateYesterday = intAdapter.fromJson(reader) ?: throw unexpectedNull("cancelRateYesterday",
                            "cancelRateYesterday", reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    totalCommissionLastMonth = doubleAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "totalCommissionLastMonth", "totalCommissionLastMonth", reader)
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    totalCommissionThisMonth = doubleAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "totalCommissionThisMonth", "totalCommissionThisMonth", reader)
                    mask0 = mask0 and (32.inv())
                }
                6 -> {
                    totalCommissionToday = doubleAdapter.fromJson(reader) ?: throw unexpectedNull("totalCommissionToday",
                            "totalCommissionToday", reader)
                    mask0 = mask0 and (64.inv())
                }
                7 -> {
                    totalCommissionYesterday = doubleAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "totalCommissionYesterday", "totalCommissionYesterday", reader)
                    mask0 = mask0 and (128.inv())
                }
                8 -> {
                    totalItemsLastMonth = intAdapter.fromJson(reader) ?: throw unexpectedNull("totalItemsLastMonth",
                            "totalItemsLastMonth", reader)
                    mask0 = mask0 and (256.inv())
                }
                9 -> {
                    totalItemsThisMonth = intAdapter.fromJson(reader) ?: throw unexpectedNull("totalItemsThisMonth",
                            "totalItemsThisMonth", reader)
                    mask0 = mask0 and (512.inv())
                }
                10 -> {
                    totalItemsToday = intAdapter.fromJson(reader) ?: throw unexpectedNull("totalItemsToday",
                            "totalItemsToday", reader)
                    mask0 = mask0 and (1024.inv())
                }
                11 -> {
                    totalItemsYesterday = intAdapter.fromJson(reader) ?: throw unexpectedNull("totalItemsYesterday",
                            "totalItemsYesterday", reader)
                    mask0 = mask0 and (2048.inv())
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4096 is -1 with its low twelve bits cleared, meaning every field was read, so the !!
        // casts cannot fail and the plain constructor is enough. Example: if only totalItemsToday
        // is missing, bit 1024 stays set, mask0 is -3072 and the defaults path runs.
        if (mask0 == -4096) {
            return DeliveryDashboardDto(cancelRateLastMonth!!, cancelRateThisMonth!!, cancelRateToday!!,
                cancelRateYesterday!!, totalCommissionLastMonth!!, totalCommissionThisMonth!!, totalCommissionToday!!,
                totalCommissionYesterday!!, totalItemsLastMonth!!, totalItemsThisMonth!!, totalItemsToday!!,
                totalItemsYesterday!!)
        } else {
            // The parameter list is the twelve field types, then one Int for the mask, then the
            // marker type; it must match the synthetic constructor Kotlin emits for constructors
            // with default values, or getDeclaredConstructor throws NoSuchMethodException.
            val localConstructor: Constructor<DeliveryDashboardDto> = this.constructorRef ?:
                DeliveryDashboardDto::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
                Double::class.javaPrimitiveType, Double::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The trailing null fills the marker slot; Kotlin's synthetic constructor substitutes
            // the declared default for every parameter whose bit is still set in mask0.
            return localConstructor.newInstance(cancelRateLastMonth, cancelRateThisMonth, cancelRateToday, cancelRateYesterday,
            totalCommissionLastMonth, totalCommissionThisMonth, totalCommissionToday, totalCommissionYesterday, totalItemsLastMonth,
            totalItemsThisMonth, totalItemsToday, totalItemsYesterday, mask0, null)
        }
    }

    /**
     * Each call writes every field in option-table order, so JSON produced here always carries all
     * twelve keys and reads back through the plain-constructor path of fromJson.
     */
    override fun toJson(writer: JsonWriter, value_: DeliveryDashboardDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cancelRateLastMonth")
        intAdapter.toJson(writer, value_.cancelRateLastMonth)
        writer.name("cancelRateThisMonth")
        intAdapter.toJson(writer, value_.cancelRateThisMonth)
        writer.name("cancelRateToday")
        intAdapter.toJson(writer, value_.cancelRateToday)
        writer.name("cancelRateYesterday")
        intAdapter.toJson(writer, value_.cancelRateYesterday)
        writer.name("totalCommissionLastMonth")
        doubleAdapter.toJson(writer, value_.totalCommissionLastMonth)
        writer.name("totalCommissionThisMonth")
        doubleAdapter.toJson(writer, value_.totalCommissionThisMonth)
        writer.name("totalCommissionToday")
        doubleAdapter.toJson(writer, value_.totalCommissionToday)
        writer.name("totalCommissionYesterday")
        doubleAdapter.toJson(writer, value_.totalCommissionYesterday)
        writer.name("totalItemsLastMonth")
        intAdapter.toJson(writer, value_.totalItemsLastMonth)
        writer.name("totalItemsThisMonth")
        intAdapter.toJson(writer, value_.totalItemsThisMonth)
        writer.name("totalItemsToday")
        intAdapter.toJson(writer, value_.totalItemsToday)
        writer.name("totalItemsYesterday")
        intAdapter.toJson(writer, value_.totalItemsYesterday)
        writer.endObject()
    }
}
