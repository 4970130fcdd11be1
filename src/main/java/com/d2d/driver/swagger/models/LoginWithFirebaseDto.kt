/*
 * Wraps one required Firebase auth token string for Moshi JSON and Android Parcelable transfer.
 */
package com.d2d.driver.swagger.models

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class LoginWithFirebaseDto(
val firebaseAuthToken: kotlin.String
): Parcelable {

}
