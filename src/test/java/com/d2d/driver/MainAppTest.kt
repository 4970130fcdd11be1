/*
 * Robolectric tests of the app's wiring once startServerForApp has run: Koin definitions,
 * push-token registration, and the headers and session handling of the shared OkHttpClient against
 * StubServer. To record what actually leaves the app, tests copy the client with newBuilder and
 * append a network interceptor. OkHttp runs that interceptor after the client's own interceptors,
 * so it sees their headers. The Retrofit instance is rebuilt on that copy when the calls go
 * through UsersApi.
 */
package com.d2d.driver

import android.os.Looper
import app.core.AppPreferences
import com.google.firebase.messaging.FirebaseMessaging
import com.d2d.driver.swagger.apis.UsersApi
import com.d2d.driver.swagger.models.ProfileDto
import com.d2d.driver.swagger.models.UploadPhotoDto
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import server.StubServer

@RunWith(RobolectricTestRunner::class)
class MainAppTest {

    private lateinit var server: StubServer

    @Before
    fun pointAppAtServer() {
        server = startServerForApp()
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
    }

    @OptIn(KoinInternalApi::class)
    @Test
    fun everyEntryOfTheModuleResolves() {
        val koin = GlobalContext.get()
        // Flattens the definitions of every registered scope and resolves each one by its primary
        // type, with no qualifier or parameters. A definition that cannot be built throws; a null
        // result fails with the type as the message.
        for (definition in koin.scopeRegistry.scopeDefinitions.values.flatMap { it.definitions }) {
            assertNotNull(definition.primaryType.toString(), koin.get<Any>(definition.primaryType, null, null))
        }
    }

    @Test
    fun pushTokenIsRegisteredAndItsInstallationIdSentWithRequests() {
        // Runs the startup work already posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        val koin = GlobalContext.get()
        val prefs = koin.get<AppPreferences>()
        val deadline = System.currentTimeMillis() + 10_000
        // Polls every 20 ms for up to ten seconds, because idling the looper alone may not have
        // saved the id yet.
        while (prefs.getInstallationId() == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val installationId = prefs.getInstallationId()
        assertNotNull(installationId)

        // Reads the server's state under the server's own lock. The installation stored under the
        // saved id must carry the token Firebase currently reports.
        val installation = synchronized(server) { (server.state()["installations"] as Map<*, *>)[installationId] as Map<*, *> }
        assertEquals(FirebaseMessaging.getInstance().token.result, installation["registrationToken"])

        var sentId: String? = null
        val client = koin.get<OkHttpClient>().newBuilder()
            .addNetworkInterceptor { chain -> sentId = chain.request().header("X-Installation-Id"); chain.proceed(chain.request()) }
            .build()
        // The endpoint is incidental; any request should carry the installation id header.
        client.newCall(Request.Builder().url(server.baseUrl() + "v1/setting/startHour").build()).execute().close()
        assertEquals(installationId, sentId)
    }

    @Test
    fun usersApiSendsTheProfileAndPhotoUpdatesAsJsonAndMultipart() {
        val koin = GlobalContext.get()
        val sent = mutableListOf<String>()
        val client = koin.get<OkHttpClient>().newBuilder()
            .addNetworkInterceptor { chain -> chain.request().run { sent += "$method ${url.encodedPath} ${body?.contentType()?.run { "$type/$subtype" }}" }; chain.proceed(chain.request()) }
            .build()
        val api = koin.get<Retrofit>().newBuilder().client(client).build().create(UsersApi::class.java)
        runBlocking {
            // Each call is wrapped in runCatching, so an error or unexpected reply does not stop
            // the next one. Only the outgoing method, path and content type are checked.
            runCatching { api.updateProfile(ProfileDto("Sok Dara", "+85512345678", "2A-1234", null, "Phnom Penh")) }
            runCatching { api.updateProfilePhoto(MultipartBody.Part.createFormData("file", "me.jpg", "jpeg".toRequestBody())) }
            runCatching { api.updateUserPhoto("driver-1", UploadPhotoDto("https://files.example/me.jpg")) }
        }
        // Profile and user photo go as JSON; the profile photo upload goes as multipart form data.
        assertEquals(listOf("PATCH /v1/profile application/json", "PATCH /v1/profile/photo multipart/form-data",
            "PATCH /v1/users/driver-1/photo application/json"), sent)
    }

    @Test
    fun aSessionTheServerDoesNotKnowIsClearedSoLaterRequestsGoWithoutIt() {
        val koin = GlobalContext.get()
        val prefs = koin.get<AppPreferences>()
        prefs.setSessionToken("expired-token")
        // Starts as "unset" so that a missing header, which stores null, is distinguishable from
        // no request at all.
        var sent: String? = "unset"
        val client = koin.get<OkHttpClient>().newBuilder()
            .addNetworkInterceptor { chain -> sent = chain.request().header("X-Session-Token"); chain.proceed(chain.request()) }
            .build()
        val request = Request.Builder().url(server.baseUrl() + "delivery/v1/driver").build()
        // The server rejects the unknown token. The token was still sent, and the app then drops
        // it from preferences.
        client.newCall(request).execute().use { assertTrue(it.body!!.string().contains("Your session has ended")) }
        assertEquals("expired-token", sent)
        assertNull(prefs.getSessionToken())
        // The same request again must go out with no session header.
        client.newCall(request).execute().close()
        assertNull(sent)
    }
}
