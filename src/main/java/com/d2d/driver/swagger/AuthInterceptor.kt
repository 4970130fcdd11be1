/*
 * OkHttp interceptor that stamps every outgoing request with a JSON content type and the stored
 * installation id and session token, replacing any values the caller set. After the call proceeds,
 * a response with status 900 or 650 clears the stored session token and is handed back with a
 * buffered copy of its body. Preferences, API clients and Moshi come from Koin and are resolved
 * lazily on first use.
 */
package com.d2d.driver.swagger

import android.util.Log
import app.core.AppPreferences
import app.util.ApiResultHandler
import com.d2d.driver.MainApp
import com.d2d.driver.swagger.apis.AuthApi
import com.d2d.driver.swagger.apis.PromoApi
import com.d2d.driver.swagger.models.InstallationDto
import com.d2done.driver.R
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AuthInterceptor : Interceptor, KoinComponent {

    private val app by inject<MainApp>()
    private val prefs by inject<AppPreferences>()
    private val api by inject<PromoApi>()
    private val authApi by inject<AuthApi>()
    private val moshi by inject<Moshi>()

    private fun reinitializeInstallation() {
        try {
            val firebaseInstanceId = prefs.getFirebaseInstanceId() ?: return
            val appPackageName = prefs.getAppPackageName() ?: return
            val appVersionName = prefs.getAppVersionName() ?: return
            runBlocking {
                val deviceUuid = prefs.getOrCreateDeviceUUID()
                val resp = api.sendFirebaseToken(
                    deviceUuid,
                    InstallationDto(
                        appName = app.getString(R.string.app_name),
                        appVersion = appVersionName,
                        appIdentifier = appPackageName,
                        registrationToken = firebaseInstanceId
                    )
                )
                ApiResultHandler.notifyResult(
                    result = resp,
                    moshi
                ) { success, body, error ->
                    Log.d(">>>", ">>> [AuthInterceptor] re-register push token: success? $success, error:$error, body: $body")
                }
            }
        } catch (e: Exception){
            e.printStackTrace()
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val url = chain.request().url.toString()

        // Removing both headers first means a request never keeps a caller-supplied value, and
        // carries none at all when the matching preference is null.
        val request = chain.request().newBuilder()
            .header("Content-Type", "application/json")
            .removeHeader("X-Installation-Id")
            .removeHeader("X-Session-Token")

        prefs.getInstallationId()?.run {
            request.header("X-Installation-Id", this)
        }

        prefs.getSessionToken()?.run {
            request.header("X-Session-Token", this)
        }

        val response = chain.proceed(request.build())

        // Codes 900 and 650 count as a lost session, so clearing the token makes later requests go
        // out without X-Session-Token.
        when (response.code) {
            900, 650 -> {
                prefs.setSessionToken(null)
                // peekBody copies the whole body into memory, which lets the original response be
                // closed while the rebuilt response still has a readable body.
                val body = response.peekBody(Long.MAX_VALUE)
                response.close()
                return response.newBuilder().body(body).build()
            }
        }

        return response
    }
}
