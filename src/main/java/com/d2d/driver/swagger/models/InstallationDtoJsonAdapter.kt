/*
 * Moshi adapter that converts between a JSON object and InstallationDto. It reads eleven keys in
 * any order and writes them back in a fixed order. fromJson matches each key against the options
 * table and decodes its value with one of three shared delegate adapters. It also records, in a
 * bitmask, which fields that have Kotlin defaults were present. When every defaulted field was
 * read, it calls the primary constructor directly. Otherwise it calls the synthetic defaults
 * constructor, found by reflection and cached, and passes the bitmask so that unread fields take
 * their declared defaults. registrationToken has no default and must appear with a non-null value.
 */
package com.d2d.driver.swagger.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import kotlin.collections.emptySet

class InstallationDtoJsonAdapter(moshi: Moshi) : JsonAdapter<InstallationDto>() {
    /**
     * Holds the reflective defaults constructor after its first lookup. It is volatile so that
     * other threads see the cached value; two threads racing on the first lookup only repeat the
     * same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<InstallationDto>? = null

    /**
     * The index of each name here is what selectName returns, so this order must stay aligned with
     * the branches in fromJson: 0 is id, 1 is registrationToken, and so on up to 10 for timeZone.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "registrationToken", "localeIdentifier", "badge", "apiVersion", "appIdentifier", "appName",
        "deviceType", "device", "appVersion", "timeZone"
    )

    /**
     * Only id is read and written through this adapter, which makes it the one string field
     * allowed to hold JSON null; the name argument labels Moshi error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    /**
     * One adapter serves all ten non-id string fields, and a null result from it is rejected by
     * the elvis checks in fromJson.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "registrationToken"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "badge")

    override fun fromJson(reader: JsonReader): InstallationDto {
        reader.beginObject()

        // One cleared bit per field that was read and thus needs no default value
        var mask0 = -1
        var id: String? = null
        var registrationToken: String? = null
        var localeIdentifier: String? = null
        // Zero is only a placeholder: if the badge key is absent, its bit stays set and the
        // defaults constructor supplies the declared default instead.
        var badge = 0
        var apiVersion: String? = null
        var appIdentifier: String? = null
        var appName: String? = null
        var deviceType: String? = null
        var device: String? = null
        var appVersion: String? = null
        var timeZone: String? = null
        // Keys are handled as they arrive, so a repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    // id may be read as JSON null, and its bit is still cleared, so an explicit
                    // null replaces the default rather than using it.
                    mask0 = mask0 and 0x1.inv()
                }

                // This branch clears no bit because registrationToken has no default; its absence
                // is caught after the loop by missingProperty instead.
                1 ->
                    registrationToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "registrationToken",
                        "registrationToken",
                        reader
                    )

                2 -> {
                    localeIdentifier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "localeIdentifier",
                        "localeIdentifier", reader
                    )
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    badge = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "badge",
                        "badge", reader
                    )
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    apiVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "apiVersion",
                        "apiVersion", reader
                    )
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    appIdentifier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "appIdentifier",
                        "appIdentifier", reader
                    )
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    appName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "appName",
                        "appName", reader
                    )
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    deviceType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "deviceType",
                        "deviceType", reader
                    )
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    device = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "device",
                        "device", reader
                    )
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    appVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "appVersion",
                        "appVersion", reader
                    )
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    timeZone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "timeZone",
                        "timeZone", reader
                    )
                    mask0 = mask0 and 0x400.inv()
                }
            }
        }
        reader.endObject()
        // Every field with a default value was read, so the primary constructor can be used
        if (mask0 == 0x7FD.inv()) {
            // This is reached when mask0 has every bit set except bits 0 and 2 to 10, meaning
            // every defaulted field was read. For example, with all eleven keys present mask0
            // becomes -1 and not 0x7FD, which matches. Without timeZone, bit 0x400 stays set and
            // control falls through to the reflective path. The casts hold because each of these
            // fields was null-checked when it was read.
            return InstallationDto(
                id = id,
                registrationToken = registrationToken
                    ?: throw Util.missingProperty("registrationToken", "registrationToken", reader),
                localeIdentifier = localeIdentifier as String,
                badge = badge,
                apiVersion = apiVersion as String,
                appIdentifier = appIdentifier as String,
                appName = appName as String,
                deviceType = deviceType as String,
                device = device as String,
                appVersion = appVersion as String,
                timeZone = timeZone as String
            )
        }
        // Fields left unread get their default values through the synthetic defaults constructor
        val localConstructor: Constructor<InstallationDto> = this.constructorRef
            ?: InstallationDto::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The synthetic constructor takes the eleven values, then mask0, whose set bits select the
        // declared default for that parameter, then a null marker, so placeholders such as badge 0
        // are ignored when their bit is set. Bit 1 is always set, but registrationToken has no
        // default for it to select.
        return localConstructor.newInstance(
            id,
            registrationToken ?: throw Util.missingProperty("registrationToken", "registrationToken", reader),
            localeIdentifier,
            badge,
            apiVersion,
            appIdentifier,
            appName,
            deviceType,
            device,
            appVersion,
            timeZone,
            mask0,
            null
        )
    }

    /**
     * Writes all eleven keys in the same fixed order regardless of input order; a null dto throws
     * NullPointerException unless the adapter is wrapped with nullSafe.
     */
    override fun toJson(writer: JsonWriter, dto: InstallationDto?) {
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, dto.id)
        writer.name("registrationToken")
        stringAdapter.toJson(writer, dto.registrationToken)
        writer.name("localeIdentifier")
        stringAdapter.toJson(writer, dto.localeIdentifier)
        writer.name("badge")
        intAdapter.toJson(writer, dto.badge)
        writer.name("apiVersion")
        stringAdapter.toJson(writer, dto.apiVersion)
        writer.name("appIdentifier")
        stringAdapter.toJson(writer, dto.appIdentifier)
        writer.name("appName")
        stringAdapter.toJson(writer, dto.appName)
        writer.name("deviceType")
        stringAdapter.toJson(writer, dto.deviceType)
        writer.name("device")
        stringAdapter.toJson(writer, dto.device)
        writer.name("appVersion")
        stringAdapter.toJson(writer, dto.appVersion)
        writer.name("timeZone")
        stringAdapter.toJson(writer, dto.timeZone)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(InstallationDto)"
    }
}
