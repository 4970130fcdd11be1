/*
 * Holds the three required strings for a phone login (number, Firebase UID and token) for Moshi
 * JSON and Parcelable passing.
 */
package com.d2d.driver.swagger.models

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class LoginWithPhoneDto(
val phoneNumber: kotlin.String,
val firebaseAuthUID: kotlin.String,
val firebaseAuthToken: kotlin.String
): Parcelable {

}
