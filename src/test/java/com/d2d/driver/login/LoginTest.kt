/*
 * Walks the phone-and-SMS login from MainActivity's launch through the login screens against a
 * StubServer, then checks the session in AppPreferences. Each login screen is opened for result in
 * its own ShellActivity. openNext takes the pending start-for-result from the opener and builds it
 * with launch, and Opened.close later hands the finished screen's result back, closing from the
 * innermost screen outward. The SMS code is read from PhoneAuthProvider.lastSentCode, which setup
 * clears. The main looper's clock is advanced to reach the resend state. The companion's helpers
 * are public, so other tests can reuse the same login flow.
 */
package com.d2d.driver.login

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.os.bundleOf
import app.core.AppPreferences
import app.core.ViewIds
import app.util.createShellIntent
import com.d2d.driver.MainActivity
import com.d2d.driver.idleUntil
import com.d2d.driver.startServerForApp
import com.d2d.driver.ui.ShellActivity
import com.d2done.driver.R
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthProvider
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper
import server.StubServer

/** Log in by phone and SMS code from the app's start, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    private lateinit var server: StubServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        server = startServerForApp()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // lastSentCode is static and outlives a test, so it is reset before each test.
        PhoneAuthProvider.lastSentCode = null
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
    }

    @Test
    fun logInWithPhoneAndSmsCode() {
        val (main, gate) = openLoginGate()
        gate.activity.findViewById<View>(ViewIds.ID_PHONE_LOGIN).performClick()
        val phoneScreen = openNext(gate.activity)
        phoneScreen.activity.type(ViewIds.ID_PHONE, "01234")
        // Five digits leave continue disabled. The nine-digit 012345678 is then expected in the
        // instruction as +85512345678, with its leading 0 replaced by the +855 prefix.
        assertFalse(phoneScreen.activity.findViewById<View>(ViewIds.ID_CONTINUE).isEnabled)
        phoneScreen.activity.type(ViewIds.ID_PHONE, "012345678")
        phoneScreen.activity.findViewById<View>(ViewIds.ID_CONTINUE).performClick()
        val code = openNext(phoneScreen.activity)
        waitFor { PhoneAuthProvider.lastSentCode != null && code.activity.isShown(R.id.code_expire_timer) }
        assertTrue(code.activity.findViewById<TextView>(R.id.confirm_instruction_text).text.contains("+85512345678"))

        // Types a code that differs from the sent one: 111111 if 000000 was sent, otherwise
        // 000000.
        code.activity.type(R.id.phone_code_edit, if (PhoneAuthProvider.lastSentCode == "000000") "111111" else "000000")
        code.activity.findViewById<View>(R.id.confirm_submit_button).performClick()
        waitFor { code.activity.snackbarText()?.contains("verification code used to create the phone auth credential is invalid") == true }

        // Resend must still be hidden 119 seconds of looper time after the code screen started,
        // and shown after 124.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(119))
        assertFalse(code.activity.isShown(R.id.resend_view))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(code.activity.isShown(R.id.resend_view))
        // Cleared so the wait below sees only the resent code.
        PhoneAuthProvider.lastSentCode = null
        code.activity.findViewById<View>(R.id.confirm_resend_button).performClick()
        waitFor { PhoneAuthProvider.lastSentCode != null && code.activity.isShown(R.id.code_expire_timer) }

        code.activity.type(R.id.phone_code_edit, PhoneAuthProvider.lastSentCode!!)
        code.activity.findViewById<View>(R.id.confirm_submit_button).performClick()
        waitFor { code.activity.isFinishing }
        // The Firebase ID token must not appear in any log message.
        val idToken = FirebaseAuth.getInstance().currentUser!!.getIdToken(false).result!!.token!!
        assertTrue(ShadowLog.getLogs().none { it.msg.contains(idToken) })
        val prefs = GlobalContext.get().get<AppPreferences>()
        // The stored session token must be one the server issued, and the owner id must be the
        // driver's userId.
        assertTrue(server.sessionTokens().contains(prefs.getSessionToken()))
        assertEquals(server.driver("+85512345678")["userId"], prefs.getDriverOwnerId())

        // Results go back from the code screen outward. The main activity must still be running
        // afterwards.
        code.close()
        phoneScreen.close()
        gate.close()
        assertFalse(main.isFinishing)
    }

    @Test
    fun numberThatIsNotADriverShowsTheServersMessage() {
        // Opens the code screen directly for an unregistered number. The server's refusal shows,
        // the progress bar is hidden, and no code is sent.
        val code = launch(createShellIntent(app, R.id.loginCodeFragment, bundleOf("phone" to "+85511000000")))
        waitFor { code.snackbarText() == "The phone number +85511000000 is not registered as a driver." }
        assertFalse(code.isShown(R.id.progress_bar))
        assertNull(PhoneAuthProvider.lastSentCode)
    }

    @Test
    fun termsAndPrivacyOpenThePageScreenWithTheirSlugs() {
        val phoneScreen = launch(createShellIntent(app, R.id.loginPhoneFragment))
        // Each link starts a ShellActivity at pageFragment, with its slug in the "bundle" extra.
        for ((link, slug) in listOf(ViewIds.ID_TERMS to "term-and-condition", ViewIds.ID_PRIVACY to "privacy-policy")) {
            phoneScreen.findViewById<View>(link).performClick()
            val page = shadowOf(phoneScreen).nextStartedActivity
            assertEquals(ShellActivity::class.java.name, page.component?.className)
            assertEquals(R.id.pageFragment, page.getIntExtra("fragment", 0))
            assertEquals(slug, page.getBundleExtra("bundle")?.getString("slug"))
        }
    }

    /** A screen opened for result by [from], in its own ShellActivity as the app opens it. */
    class Opened(val from: Activity, val requestCode: Int, val activity: Activity)

    companion object {
        /**
         * first throws when no driver has that phone number.
         */
        fun StubServer.driver(phone: String) = synchronized(this) {
            (state()["drivers"] as List<*>).map { it as Map<*, *> }.first { it["phoneNumber"] == phone }
        }

        /**
         * Builds MainActivity from a launcher intent and returns it paired with the first screen
         * it opens for result.
         */
        fun openLoginGate(): Pair<Activity, Opened> {
            val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity::class.java)
            val main = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
            return main to openNext(main)
        }

        fun launch(intent: Intent): Activity = Robolectric.buildActivity(ShellActivity::class.java, intent).setup().get()

        fun openNext(from: Activity): Opened {
            // Idling first runs posted work, so the start-for-result has been recorded. Its
            // request code is kept for close.
            ShadowLooper.idleMainLooper()
            val started = shadowOf(from).nextStartedActivityForResult
            return Opened(from, started.requestCode, launch(started.intent))
        }

        /** Hands the finished screen's result back to the screen that opened it. */
        fun Opened.close() {
            // The screen must have finished before its result code and intent are delivered to the
            // opener's onActivityResult.
            assertTrue(activity.isFinishing)
            shadowOf(from).callOnActivityResult(requestCode, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
            ShadowLooper.idleMainLooper()
        }

        fun waitFor(condition: () -> Boolean) {
            assertTrue(idleUntil(condition = condition))
        }

        fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

        fun Activity.isShown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

        /**
         * Null when no snackbar is showing.
         */
        fun Activity.snackbarText() = findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()
    }
}
