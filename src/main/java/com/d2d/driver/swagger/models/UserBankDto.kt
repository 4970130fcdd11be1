/*
 * A driver's saved bank account, read from JSON by Moshi and parcelled by Parcelize.
 */
package com.d2d.driver.swagger.models

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class UserBankDto(

    val id: String,

    val bank: BankDto,

    val accountName: String?,

    val accountNumber: String?
) : Parcelable
