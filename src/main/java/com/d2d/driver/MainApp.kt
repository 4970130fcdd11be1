/*
 * Sets up the application process: on creation it starts Koin, builds a connectivity LiveData,
 * initialises Places and starts push registration. Push registration is a chain of three steps: it
 * gets the Firebase installation id, then the FCM token, then makes a PromoApi call on the IO
 * dispatcher, and a successful call stores the id in AppPreferences. The object also holds
 * LiveData that other components write to, and it runs its coroutines in the MainScope it
 * delegates to.
 */
package com.d2d.driver

import android.app.Application
import android.net.ConnectivityManager
import android.os.Build
import androidx.lifecycle.MutableLiveData
import app.core.AppModule
import app.core.AppPreferences
import app.network.ConnectivityTracker
import app.network.LegacyConnectivityTracker
import app.util.ApiResultHandler
import com.d2d.driver.swagger.apis.PromoApi
import com.d2d.driver.swagger.models.InstallationDto
import com.d2done.driver.R
import com.google.android.libraries.places.api.Places
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

class MainApp : Application(), CoroutineScope by MainScope() {

    val pendingBookingCount = MutableLiveData<Int>()
    /**
     * PushService posts Unit here for each notification whose channel id is not default, so
     * observers get the event itself and no data.
     */
    val newBookingEvent = MutableLiveData<Unit>()
    /**
     * PushService posts Unit here when a message's data action is admin_reject_booking.
     */
    val rejectedBookingEvent = MutableLiveData<Unit>()

    /**
     * This is set in onCreate by initConnectivity, and reading it before then throws.
     */
    lateinit var isConnected: MutableLiveData<Boolean>

    private fun initConnectivity() {
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // API 24 and above use ConnectivityTracker, while older devices use the legacy tracker,
        // which also takes the app context; observe() supplies the LiveData in both cases.
        isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ConnectivityTracker(cm)
        } else {
            LegacyConnectivityTracker(this, cm)
        }.observe()
    }

    /**
     * Initialize the Places SDK
     */
    private fun initPlaces() {
        Places.initialize(this, getString(R.string.google_maps_key))
    }

    override fun onCreate() {
        super.onCreate()
        // Koin must start first, because saveInstallation and the other components resolve their
        // dependencies through it.
        initKoin()
        initConnectivity()
        initPlaces()
        // This returns at once, and the registration finishes later through task callbacks.
        registerPushToken()
    }

    private fun initKoin() {
        startKoin {
            androidLogger(Level.ERROR)
            androidContext(this@MainApp)
            modules(AppModule.getAppModule())
        }
    }

    /**
     * Grab the Firebase installation id and the FCM token,
     * send them to PromoApi and save the installation id on success
     */
    private fun registerPushToken() {
        val app = this
        // Any failed task or null result ends the chain without a log or a retry, so registration
        // is next tried on the next process start.
        FirebaseInstallations.getInstance().id.addOnCompleteListener { taskInstallation ->
            if (taskInstallation.isSuccessful) {
                taskInstallation.result?.let { iId ->
                    // grab firebase token
                    FirebaseMessaging.getInstance().token.addOnCompleteListener { taskFcmToken ->
                        if (taskFcmToken.isSuccessful) {
                            taskFcmToken.result?.let { fcmToken ->
                                app.saveInstallation(iId, fcmToken)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun saveInstallation(iId: String, fcmToken: String) {
        // call remote
        val api = getKoin().get<PromoApi>()
        val moshi = getKoin().get<Moshi>()
        val prefs = getKoin().get<AppPreferences>()
        val version = packageManager.getPackageInfo(packageName, 0).versionName
        launch(Dispatchers.IO) {
            try {
                api.sendFirebaseToken(
                    iId,
                    InstallationDto(registrationToken = fcmToken, appIdentifier = packageName, appName = getString(R.string.app_name), appVersion = version)
                ).apply {
                    // Only a success stores the installation id, so a failed call leaves the
                    // stored id unchanged.
                    ApiResultHandler.notifyResult(this, moshi) { success, body, error ->
                        println(">>> [app] register push token: success? $success, error:$error, body: $body")
                        if (success) {
                            prefs.setInstallationId(iId)
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception from the call is printed and swallowed here, so it never reaches
                // the scope and no id is stored.
                e.printStackTrace()
            }
        }
    }


}
