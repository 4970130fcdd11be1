package com.d2d.driver

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import com.google.firebase.messaging.RemoteMessage
import java.nio.file.Paths
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import repo.UserRepo
import server.StubServer

/** Starts the replacement server on a free port and points the app at it (the stored `serverUrl`). */
fun startServerForApp(): StubServer {
    val server = StubServer.start(0, Paths.get("stubs/server/seed.json"))
    RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
        .edit().putString("serverUrl", server.baseUrl()).commit()
    return server
}

/** Logs [phone] in through the app's UserRepo with the sign-in stand-in's token for it. */
fun logInAs(phone: String) {
    runBlocking { GlobalContext.get().get<UserRepo>().loginWithPhone(phone, "uid", "stub-id-token:$phone") }
}

/** The intent that the launcher starts the app with. */
fun launcherIntent(): Intent = RuntimeEnvironment.getApplication().let { it.packageManager.getLaunchIntentForPackage(it.packageName)!! }

/** Starts MainActivity with [intent] (the launcher's by default) and brings it to the resumed state. */
fun launchMain(intent: Intent = launcherIntent()): ActivityController<MainActivity> =
    Robolectric.buildActivity(MainActivity::class.java, intent).setup()

/** Idles the main looper until [condition] holds or [millis] have passed; says whether it held. */
fun idleUntil(millis: Long = 5000, condition: () -> Boolean): Boolean {
    val deadline = System.currentTimeMillis() + millis
    while (true) {
        ShadowLooper.idleMainLooper()
        if (condition()) return true
        if (System.currentTimeMillis() >= deadline) return false
        Thread.sleep(50)
    }
}

/** Hands [payload] to the app's PushService as a message from Firebase, and idles the main looper. */
fun push(vararg payload: Pair<String, String>) {
    Robolectric.setupService(PushService::class.java).onMessageReceived(RemoteMessage(bundleOf(*payload)))
    ShadowLooper.idleMainLooper()
}
