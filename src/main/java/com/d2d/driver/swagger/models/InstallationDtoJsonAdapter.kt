package com.d2d.driver.swagger.models

import com.squareup.moshi.f_2
import com.squareup.moshi.k_2
import com.squareup.moshi.q_2
import com.squareup.moshi.t_2

import ic.c_2

import java.lang.reflect.Constructor

import oc.q0_2

/**
 * Reads and writes InstallationDto; fields are matched by the JSON names listed in options, so
 * their order must line up with the when branches in fromJson.
 */
class InstallationDtoJsonAdapter(moshi: t_2) : f_2<InstallationDto>() {
    /**
     * Cached once per adapter; a race between threads only means the constructor may be looked up
     * twice, both results being equal.
     */
    @Volatile
    private var constructorRef: Constructor<InstallationDto>? = null

    /**
     * Each name's position here is the index that reader.L returns, so reordering these names
     * changes which branch handles which field.
     */
    private val options: k_2.a_2 = k_2.a_2.a(
        "id", "registrationToken", "localeIdentifier", "badge", "apiVersion", "appIdentifier", "appName",
        "deviceType", "device", "appVersion", "timeZone"
    )

    /**
     * One adapter per type is shared by every field of that type; the trailing name is only a
     * label.
     */
    private val nullableStringAdapter: f_2<String?> = moshi.f(
        String::class.java,
        q0_2.b(),
        "id"
    )

    private val stringAdapter: f_2<String> = moshi.f(
        String::class.java,
        q0_2.b(),
        "registrationToken"
    )

    private val intAdapter: f_2<Int> = moshi.f(Int::class.java, q0_2.b(), "badge")

    override fun fromJson(reader: k_2): InstallationDto {
        reader.b()

        // One cleared bit per field that was read and thus needs no default value
        var mask0 = -1
        var id: String? = null
        var registrationToken: String? = null
        var localeIdentifier: String? = null
        var badge = 0
        var apiVersion: String? = null
        var appIdentifier: String? = null
        var appName: String? = null
        var deviceType: String? = null
        var device: String? = null
        var appVersion: String? = null
        var timeZone: String? = null
        // Unknown names give -1 and are skipped together with their value, so extra JSON fields
        // never fail the parse.
        while (reader.f()) {
            when (reader.L(options)) {
                -1 -> {
                    reader.U()
                    reader.Z()
                }

                0 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                // registrationToken clears no mask bit: it has no default and is checked for
                // presence after the loop instead.
                1 ->
                    registrationToken = stringAdapter.fromJson(reader) ?: throw c_2.t(
                        "registrationToken",
                        "registrationToken",
                        reader
                    )

                2 -> {
                    localeIdentifier = stringAdapter.fromJson(reader) ?: throw c_2.t(
                        "localeIdentifier",
                        "localeIdentifier", reader
                    )
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    // A JSON null for badge throws instead of leaving 0, since badge is a
                    // primitive Int.
                    badge = intAdapter.fromJson(reader) ?: throw c_2.t(
                        "badge",
                        "badge", reader
                    )
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    apiVersion = stringAdapter.fromJson(reader) ?: throw c_2.t(
                        "apiVersion",
                        "apiVersion", reader
                    )
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    appIdentifier = stringAdapter.fromJson(reader) ?: throw c_2.t(
                        "appIdentifier",
                        "appIdentifier", reader
                    )
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    appName = stringAdapter.fromJson(reader) ?: throw c_2.t(
                        "appName",
                        "appName", reader
                    )
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    deviceType = stringAdapter.fromJson(reader) ?: throw c_2.t(
                        "deviceType",
                        "deviceType", reader
                    )
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    device = stringAdapter.fromJson(reader) ?: throw c_2.t(
                        "device",
                        "device", reader
                    )
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    appVersion = stringAdapter.fromJson(reader) ?: throw c_2.t(
                        "appVersion",
                        "appVersion", reader
                    )
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    timeZone = stringAdapter.fromJson(reader) ?: throw c_2.t(
                        "timeZone",
                        "timeZone", reader
                    )
                    mask0 = mask0 and 0x400.inv()
                }
            }
        }
        reader.d()
        // Every field with a default value was read, so the primary constructor can be used
        if (mask0 == 0x7FD.inv()) {
            return InstallationDto(
                id = id,
                registrationToken = registrationToken
                    ?: throw c_2.l("registrationToken", "registrationToken", reader),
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
                c_2.c
            ).also { this.constructorRef = it }
        // The mask is passed unchanged so the constructor fills in defaults only for fields whose
        // bits are still set; the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            id,
            registrationToken ?: throw c_2.l("registrationToken", "registrationToken", reader),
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
     * Every field is written, including a null id, so the output always carries all eleven keys.
     */
    override fun toJson(writer: q_2, dto: InstallationDto?) {
        if (dto == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        writer.m("id")
        nullableStringAdapter.toJson(writer, dto.id)
        writer.m("registrationToken")
        stringAdapter.toJson(writer, dto.registrationToken)
        writer.m("localeIdentifier")
        stringAdapter.toJson(writer, dto.localeIdentifier)
        writer.m("badge")
        intAdapter.toJson(writer, dto.badge)
        writer.m("apiVersion")
        stringAdapter.toJson(writer, dto.apiVersion)
        writer.m("appIdentifier")
        stringAdapter.toJson(writer, dto.appIdentifier)
        writer.m("appName")
        stringAdapter.toJson(writer, dto.appName)
        writer.m("deviceType")
        stringAdapter.toJson(writer, dto.deviceType)
        writer.m("device")
        stringAdapter.toJson(writer, dto.device)
        writer.m("appVersion")
        stringAdapter.toJson(writer, dto.appVersion)
        writer.m("timeZone")
        stringAdapter.toJson(writer, dto.timeZone)
        writer.e()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(InstallationDto)"
    }
}
