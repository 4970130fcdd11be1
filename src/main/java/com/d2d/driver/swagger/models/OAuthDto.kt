/*
 * Carries the fields of an OAuth token request. The companion builds the two kinds of request:
 * login fills username and password, and refreshToken fills only refresh_token. Both set
 * grant_type and the companion's client constants. The class is also Parcelable, and writes and
 * reads its six fields in declaration order.
 */
package com.d2d.driver.swagger.models

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OAuthDto(
    val username: String?,
    val password: String?,
    val refresh_token: String?,
    val grant_type: String, // password: login, refresh_token: get new token from refresh
    val client_id: String,
    val client_secret: String
) : Parcelable {

    companion object {

        val GRANT_TYPE_PASSWORD = "password"
        val GRANT_TYPE_REFRESH_TOKEN = "refresh_token"
        val CLIENT_ID = "YOUR_CLIENT_ID"
        val CLIENT_SECRET = "YOUR_CLIENT_SECRET"

        /**
         * Builds a password grant, so refresh_token stays null.
         */
        fun login(username: String, password: String) = OAuthDto(
            username = username,
            password = password,
            refresh_token = null,
            grant_type = GRANT_TYPE_PASSWORD,
            client_id = CLIENT_ID,
            client_secret = CLIENT_SECRET
        )

        /**
         * Builds a refresh grant with username and password null. For example, refreshToken("r1")
         * gives grant_type "refresh_token".
         */
        fun refreshToken(refreshToken: String) = OAuthDto(
            username = null,
            password = null,
            refresh_token = refreshToken,
            grant_type = GRANT_TYPE_REFRESH_TOKEN,
            client_id = CLIENT_ID,
            client_secret = CLIENT_SECRET
        )

        @JvmField
        val CREATOR: Parcelable.Creator<OAuthDto> = object : Parcelable.Creator<OAuthDto> {
            // Reads the strings in the order writeToParcel wrote them. The last three use !!
            // because those properties are non-null and so are always written with a value.
            override fun createFromParcel(source: Parcel) = OAuthDto(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
            )
            override fun newArray(size: Int) = arrayOfNulls<OAuthDto?>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * The write order must match the read order in createFromParcel, or the fields will be
     * swapped.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(username)
        writeString(password)
        writeString(refresh_token)
        writeString(grant_type)
        writeString(client_id)
        writeString(client_secret)
    }
}
