/*
 * TxnDto holds one transaction with its booking data, optional attachment and logs, and can be
 * passed between Android components as a Parcel. writeToParcel writes the fields in a fixed order,
 * and CREATOR.createFromParcel reads them back in that same order, so the two must always change
 * together. The nullable Double and the nullable nested objects are each preceded by an int flag,
 * 0 for null and 1 for present, while strings rely on writeString/readString to carry null
 * themselves.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TxnDto (

    val id: kotlin.String,

    val createdAt: kotlin.String?,

    val updatedAt: kotlin.String?,

    val type: kotlin.String?,

    val amount: kotlin.Double?,

    val data: BookingDataDto,

    val transactionNumber: kotlin.String,

    val attachment: FileDto?,

    val logs: LogsDto?

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TxnDto> = object : Parcelable.Creator<TxnDto> {
            // The !! on id and transactionNumber holds because writeToParcel takes them from
            // non-null properties, and data is read with no flag because it is always written; for
            // amount = 12.5 the parcel holds 1 then 12.5, for null only 0, and the reader skips
            // readDouble.
            override fun createFromParcel(parcel: Parcel): TxnDto {
                return TxnDto(
                    id = parcel.readString()!!,
                    createdAt = parcel.readString(),
                    updatedAt = parcel.readString(),
                    type = parcel.readString(),
                    amount = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    data = parcelableCreator<BookingDataDto>().createFromParcel(parcel),
                    transactionNumber = parcel.readString()!!,
                    attachment = if (parcel.readInt() == 0) null else parcelableCreator<FileDto>().createFromParcel(parcel),
                    logs = if (parcel.readInt() == 0) null else parcelableCreator<LogsDto>().createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<TxnDto?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any field added here needs the matching read at the same position in createFromParcel, or
     * every later read is shifted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeString(createdAt)
        writeString(updatedAt)
        writeString(type)
        if (amount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeDouble(amount)
        }
        // data is non-null, so it is written directly with no presence flag.
        data.writeToParcel(this, flags)
        writeString(transactionNumber)
        if (attachment == null) {
            writeInt(0)
        } else {
            writeInt(1)
            attachment.writeToParcel(this, flags)
        }
        if (logs == null) {
            writeInt(0)
        } else {
            writeInt(1)
            logs.writeToParcel(this, flags)
        }
    }
}
