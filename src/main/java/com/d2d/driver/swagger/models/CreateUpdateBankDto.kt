/*
 * Immutable-by-shape payload carrying a bank id, account name and account number; Moshi and
 * Android parceling both serialize it.
 */
package com.d2d.driver.swagger.models

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize

@JsonClass(generateAdapter = true)
data class CreateUpdateBankDto(
    var bankId: String,
    var accountName: String,
    var accountNumber: String,
): Parcelable
