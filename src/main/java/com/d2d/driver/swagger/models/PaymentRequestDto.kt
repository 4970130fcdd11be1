/*
 * Payment request with a required id and amount and optional status and timestamp strings. Moshi
 * maps it to JSON through its generated adapter, and it is Parcelable for passing between Android
 * components.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true,
)
public data class PaymentRequestDto(
    public val id: String,
    public val amount: Double,
    public val status: String?,
    public val createdAt: String?,
    public val updatedAt: String?,
) : Parcelable {
    public override fun describeContents(): Int = 0

    /**
     * The optional strings may be null, which writeString accepts; the write order must match the
     * read order in createFromParcel.
     */
    public override fun writeToParcel(out: Parcel, flags: Int): Unit {
        out.writeString(id)
        out.writeDouble(amount)
        out.writeString(status)
        out.writeString(createdAt)
        out.writeString(updatedAt)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<PaymentRequestDto> = object : Parcelable.Creator<PaymentRequestDto> {
            public override fun createFromParcel(parcel: Parcel): PaymentRequestDto =
                PaymentRequestDto(
                    id = parcel.readString()!!,
                    amount = parcel.readDouble(),
                    status = parcel.readString(),
                    createdAt = parcel.readString(),
                    updatedAt = parcel.readString(),
                )

            public override fun newArray(size: Int): Array<PaymentRequestDto?> = arrayOfNulls(size)
        }
    }
}
