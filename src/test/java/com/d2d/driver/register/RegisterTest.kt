/*
 * Drives driver registration end to end under Robolectric, against a stub server that is started
 * fresh for each test. From the login gate it opens the form and fills in name and phone. It picks
 * a birth date in the Material date picker and attaches a photo by faking the chooser's result. It
 * checks that submit enables only once the address is filled. The first submit is rejected as a
 * duplicate phone, the second reaches a confirmation screen, and the stored applicant is then read
 * back from the server.
 */
package com.d2d.driver.register

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.core.ViewIds
import com.d2d.driver.login.LoginTest.Companion.close
import com.d2d.driver.login.LoginTest.Companion.driver
import com.d2d.driver.login.LoginTest.Companion.isShown
import com.d2d.driver.login.LoginTest.Companion.openLoginGate
import com.d2d.driver.login.LoginTest.Companion.openNext
import com.d2d.driver.login.LoginTest.Companion.type
import com.d2d.driver.login.LoginTest.Companion.waitFor
import com.d2d.driver.startServerForApp
import com.d2done.driver.R
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import server.StubServer

/** Register as a new driver from the login gate, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class RegisterTest {

    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = startServerForApp()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun stop() {
        // Koin keeps one global context, so it is stopped after each test to keep its state out of
        // the next one.
        stopKoin()
        server.stop()
    }

    @Test
    fun registerAsANewDriver() {
        val (_, gate) = openLoginGate()
        gate.activity.findViewById<View>(ViewIds.ID_REGISTER).performClick()
        val form = openNext(gate.activity).activity
        form.type(ViewIds.nameEdit, "Keo Sophea")
        form.type(ViewIds.phoneEdit, "012345678")
        pickFirstDayOfMonth(form)
        pickPhoto(form)
        waitFor { form.isShown(ViewIds.showIdLayout) }
        // Name, phone, date and photo are all set, yet submit stays disabled while the address is
        // empty.
        assertFalse(form.findViewById<View>(ViewIds.submitButton).isEnabled)
        form.type(ViewIds.addressEdit, "St 271, Phnom Penh")
        assertTrue(form.findViewById<View>(ViewIds.submitButton).isEnabled)

        form.findViewById<View>(ViewIds.submitButton).performClick()
        // The phone comes back normalized: 012345678 drops its leading 0 and gains +855, giving
        // +85512345678.
        waitFor { ShadowToast.getTextOfLatestToast() == "The phone number +85512345678 is already registered." }
        form.type(ViewIds.phoneEdit, "077123456")
        form.findViewById<View>(ViewIds.submitButton).performClick()
        waitFor { shadowOf(form).peekNextStartedActivityForResult() != null }
        val confirmation = openNext(form)
        confirmation.activity.findViewById<View>(ViewIds.confirmButton).performClick()
        confirmation.close()
        assertTrue(form.isFinishing)

        // The same normalization applies here: 077123456 is stored as +85577123456.
        val applicant = server.driver("+85577123456")
        assertEquals("Keo Sophea", applicant["fullName"])
        // The day may arrive as a JSON number such as 1.0, so it passes through a string and a
        // double before the comparison with day 1.
        assertEquals(1, (applicant["dateOfBirth"] as Map<*, *>)["date"].toString().toDouble().toInt())
        assertEquals(false, applicant["approved"])
        assertTrue(applicant["photoFileId"].toString().isNotEmpty())
    }

    private fun pickFirstDayOfMonth(form: Activity) {
        form.findViewById<View>(ViewIds.dateEdit).performClick()
        ShadowLooper.idleMainLooper()
        // The picker dialog is a child of the navigation host fragment and is found by its tag.
        val picker = (form as FragmentActivity).supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.findFragmentByTag("date_picker") as DialogFragment
        // The month grid is matched by its class's simple name, and the first match in the
        // dialog's view tree is used.
        val month = picker.requireDialog().window!!.decorView.gridViews().first { it.javaClass.simpleName == "MaterialCalendarGridView" }
        // Cells before day 1 hold null items, so the first non-null position is the first day of
        // the month.
        val firstDay = (0 until month.adapter.count).first { month.adapter.getItem(it) != null }
        month.performItemClick(null, firstDay, month.adapter.getItemId(firstDay))
        picker.requireDialog().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun pickPhoto(form: Activity) {
        form.findViewById<View>(ViewIds.photoField).performClick()
        val chooser = shadowOf(form).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.action)
        val photo = File(form.cacheDir, "id-card.png")
        // A real 64x40 PNG is written to the cache so the app can open the file URI it is given
        // back.
        photo.outputStream().use { Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The result carries the chooser's own request code so that the form accepts it.
        shadowOf(form).callOnActivityResult(chooser.requestCode, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
    }

    /**
     * Collects grid views depth first; a view that is neither a grid nor a group adds nothing.
     */
    private fun View.gridViews(): List<GridView> =
        if (this is GridView) listOf(this) else (this as? ViewGroup)?.let { group ->
            (0 until group.childCount).flatMap { group.getChildAt(it).gridViews() }
        } ?: emptyList()
}
