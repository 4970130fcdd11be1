/*
 * Robolectric tests of the balance screens: the transaction list, payout requests, bank account
 * entry and top-ups, each run after logging in on a fresh StubServer. rows() sees only the
 * RecyclerView children that are laid out, which is why the tall h2000dp screen is used. Screens
 * opened by a click are taken from the shadow's started intents and built with Robolectric, as the
 * device would start them. Results are checked in views, toasts and the server's state.
 */
package com.d2d.driver.balance

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.util.createShellIntent
import com.d2d.driver.MainActivity
import com.d2d.driver.idleUntil
import com.d2d.driver.launchMain
import com.d2d.driver.logInAs
import com.d2d.driver.startServerForApp
import com.d2d.driver.ui.ShellActivity
import com.d2done.driver.R
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import server.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class MoneyTest {
    private lateinit var server: StubServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun logIn() {
        server = startServerForApp()
        logInAs(PHONE)
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
    }

    private fun waitUntil(condition: () -> Boolean) {
        // Unlike a plain wait, a timeout here fails the test at the point that was waited for.
        assertTrue(idleUntil(condition = condition))
    }

    private fun balanceTab(): MainActivity {
        val main = launchMain().get()
        main.findViewById<View>(R.id.bottomNav).findViewById<View>(R.id.balanceFragment).performClick()
        waitUntil { main.findViewById<View>(R.id.transactions_list) != null }
        return main
    }

    /** Clicks the view and opens the ShellActivity that the click started, as the device would. */
    private fun Activity.open(id: Int): ActivityController<ShellActivity> {
        // Drops earlier starts first, so the intent taken after the click is the one the click
        // produced.
        drainStarted()
        click(id)
        // Peeking leaves the intent in place for nextStartedActivity below.
        waitUntil { shadowOf(this).peekNextStartedActivity() != null }
        return Robolectric.buildActivity(ShellActivity::class.java, shadowOf(this).nextStartedActivity).setup()
    }

    private fun Activity.openRow(row: View): Intent {
        // performClick returns true only when a click listener ran. The started intent is returned
        // without being built, so the caller chooses when to start it.
        assertTrue(row.findViewById<View>(R.id.itemRoot).performClick())
        return shadowOf(this).nextStartedActivity
    }

    /** Drops what the screen started before (its notification-permission request). */
    private fun Activity.drainStarted() {
        // Each call removes one entry, so the empty loop runs until both the for-result list and
        // the plain list are exhausted.
        while (shadowOf(this).nextStartedActivityForResult != null || shadowOf(this).nextStartedActivity != null) Unit
    }

    private fun Activity.click(id: Int) = assertTrue(findViewById<View>(id).performClick())
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun Activity.rows(id: Int) = findViewById<RecyclerView>(id).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString()
    /**
     * Finds this driver's record under the server's lock. The result is null once bankInfo has
     * been removed.
     */
    private fun bankInfo() = synchronized(server) { server.state().let { s -> (s["drivers"] as List<*>).map { it as Map<*, *> }.first { it["phoneNumber"] == PHONE } }["bankInfo"] as Map<*, *>? }

    /**
     * Dialogs live in the child fragment manager of the nav host's current destination, not in the
     * activity's, so the lookup walks down to that level.
     */
    private fun FragmentActivity.dialogs() =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<DialogFragment>()

    private fun FragmentActivity.pickBank(query: String) {
        val picker = dialogs().single()
        // Typing fires the picker's text listener, which refilters the list.
        picker.requireView().findViewById<EditText>(R.id.bank_search_edit).setText(query)
        // Lets the filtered list and its rows be applied before they are read.
        ShadowLooper.idleMainLooper()
        val list = picker.requireView().findViewById<RecyclerView>(R.id.bank_list)
        // The query must narrow the picker to exactly one bank, so the click below hits that bank.
        assertEquals(1, list.adapter!!.itemCount)
        list.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun balanceTabShowsTotalsAndDatedTransactionsEachOpeningItsDetails() {
        val main = balanceTab()
        // Eight transactions and a $16.30 remaining balance show that the balance data has fully
        // loaded.
        waitUntil { main.rows(R.id.transactions_list).size == 8 && main.text(R.id.remaining_balance_text) == "$16.30" }
        assertEquals(listOf("$5.00", "$0.70"), listOf(main.text(R.id.requested_balance_text), main.text(R.id.commission_fee_text)))
        val rows = main.rows(R.id.transactions_list)
        // The first row shows its date header; the second shares that date, so its header is
        // hidden.
        assertEquals(listOf(true, false), rows.take(2).map { it.findViewById<View>(R.id.date).isShown })
        assertEquals(listOf("Top-up", "$20.00"), rows[7].let { listOf(it.text(R.id.title), it.text(R.id.amount)) })

        Thread.sleep(1000)
        // The last row, the $20.00 top-up, opens its transaction details in a new shell.
        val refill = Robolectric.buildActivity(ShellActivity::class.java, main.openRow(rows[7])).setup().get()
        waitUntil { refill.text(R.id.transaction_number_text) == "#TX-000101" }
        assertEquals(listOf("$20.00", "Paid"), listOf(refill.text(R.id.amount_text), refill.text(R.id.status_text)))
        assertTrue(refill.findViewById<View>(R.id.date_box_layout).isShown && refill.text(R.id.paid_date_text).isNotEmpty())
        // A top-up has no booking, so the booking row stays hidden.
        assertFalse(refill.findViewById<View>(R.id.booking_id_layout).isShown)
        refill.click(R.id.attachment_btn)
        // The attachment opens the proof file's URL on the stub server.
        assertEquals(server.baseUrl() + "files/f-proof", shadowOf(refill).nextStartedActivity.data.toString())

        Thread.sleep(1000)
        val booking = Robolectric.buildActivity(ShellActivity::class.java, main.openRow(rows[0])).setup().get()
        waitUntil { booking.text(R.id.booking_id_text) == "#BK23990" }
        // From a booking transaction, tapping the booking id opens that booking's delivery
        // details.
        booking.click(R.id.booking_id_layout)
        val opened = shadowOf(booking).nextStartedActivity
        assertEquals(R.id.deliveryDetailFragment, opened.getIntExtra("fragment", 0))
        assertEquals("BK23990", opened.getBundleExtra("bundle")!!.getString("bookingNumber"))
    }

    @Test
    fun payoutWithinTheBalanceIsAcceptedAndListedAsRequesting() {
        val requests = balanceTab().open(R.id.request_balance_layout)
        val screen = requests.get()
        waitUntil { screen.rows(R.id.request_list).size == 2 && screen.text(R.id.remaining_balance) == "$16.30" }
        assertEquals(listOf("Requesting", "Paid"), screen.rows(R.id.request_list).map { it.text(R.id.status) })

        val form = screen.open(R.id.request_button).get()
        // The button starts disabled while the amount is empty. Typing "." enables it, and
        // clicking it must leave the button enabled.
        assertFalse(form.findViewById<View>(R.id.request_button).isEnabled)
        form.type(R.id.request_edit, ".")
        form.click(R.id.request_button)
        assertTrue(form.findViewById<View>(R.id.request_button).isEnabled)
        form.type(R.id.request_edit, "20")
        form.click(R.id.request_button)
        // The $11.30 cap equals the $16.30 remaining less the $5.00 already requested, as shown on
        // the balance tab.
        waitUntil { toast()?.startsWith("You can ask for at most $11.30") == true }
        form.type(R.id.request_edit, "11.30")
        form.click(R.id.request_button)
        waitUntil { form.isFinishing }
        assertEquals("Success", toast())

        // Pausing and resuming the requests screen makes it load again.
        requests.pause().resume()
        // The requested total becomes $5.00 + $11.30 = $16.30, and a third request appears at the
        // top.
        waitUntil { screen.rows(R.id.request_list).size == 3 && screen.text(R.id.requested_balance) == "$16.30" }
        assertEquals("Requesting", screen.rows(R.id.request_list)[0].text(R.id.status))
        assertEquals("$11.30", screen.rows(R.id.request_list)[0].text(R.id.amount))
    }

    @Test
    fun withNoBankAccountTheBankScreenComesFirstAndItsSavedAccountPrefillsItNextTime() {
        // Removes this driver's bank account on the server so the payout path has to ask for one.
        synchronized(server) { server.state().let { s -> (s["drivers"] as List<*>).map { it as MutableMap<*, *> }.first { it["phoneNumber"] == PHONE }.remove("bankInfo") } }
        val requests = balanceTab().open(R.id.request_balance_layout).get()
        waitUntil { requests.rows(R.id.request_list).size == 2 }
        requests.drainStarted()
        requests.click(R.id.request_button)
        // The bank screen is started for a result, so the request flow can continue once the
        // account is saved.
        waitUntil { shadowOf(requests).peekNextStartedActivityForResult() != null }
        assertEquals("Please input your bank info first", toast())
        val bankIntent = shadowOf(requests).nextStartedActivityForResult.intent
        assertEquals(R.id.bankFragment, bankIntent.getIntExtra("fragment", 0))

        val bank = Robolectric.buildActivity(ShellActivity::class.java, bankIntent).setup().get()
        // The screen's own load of the account must end before typing, as its empty answer clears the fields.
        waitUntil { bank.text(R.id.bank_name_edit).isEmpty() && !bank.findViewById<View>(R.id.save_button).isEnabled &&
            GlobalContext.get().get<OkHttpClient>().dispatcher.runningCallsCount() == 0 }
        // Tapping the bank name opens the picker, and pickBank then chooses the single match for
        // "acl".
        bank.click(R.id.bank_name_edit)
        ShadowLooper.idleMainLooper()
        bank.pickBank("acl")
        assertEquals("ACLEDA Bank", bank.text(R.id.bank_name_edit))
        bank.type(R.id.account_name_edit, "SOK DARA")
        bank.type(R.id.account_number_edit, "0001-22")
        // Saving is enabled only after the bank, account name and account number are all filled.
        waitUntil { bank.findViewById<View>(R.id.save_button).isEnabled }
        bank.click(R.id.save_button)
        waitUntil { bank.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(bank).resultCode)
        val created = bankInfo()!!
        assertEquals(listOf("bank-acleda", "SOK DARA", "0001-22"), listOf(created["bankId"], created["accountName"], created["accountNumber"]))

        // Hands the bank screen's OK back to the requests screen, which then opens the payout
        // form.
        shadowOf(requests).receiveResult(bankIntent, Activity.RESULT_OK, null)
        ShadowLooper.idleMainLooper()
        assertEquals(R.id.requestBalanceFormFragment, shadowOf(requests).nextStartedActivity.getIntExtra("fragment", 0))

        // Reopening the same intent must prefill the saved account from the server.
        val again = Robolectric.buildActivity(ShellActivity::class.java, bankIntent).setup().get()
        waitUntil { again.text(R.id.account_number_edit) == "0001-22" }
        assertEquals(listOf("ACLEDA Bank", "SOK DARA"), listOf(again.text(R.id.bank_name_edit), again.text(R.id.account_name_edit)))
        again.type(R.id.account_number_edit, "0001-33")
        again.click(R.id.save_button)
        waitUntil { again.isFinishing }
        // Saving again updates the same account record, keeping its id, rather than adding a new
        // one.
        assertEquals(listOf(created["id"], "0001-33"), bankInfo()!!.let { listOf(it["id"], it["accountNumber"]) })
    }

    @Test
    fun theBankPickerUpWhenTheScreenIsRecreatedClosesAndOpensAgain() {
        val bank = Robolectric.buildActivity(ShellActivity::class.java, createShellIntent(app, R.id.bankFragment)).setup()
        // The screen counts as loaded when the stored account number shows and no request is still
        // running.
        val loaded = { bank.get().text(R.id.account_number_edit) == "001 234 567" && GlobalContext.get().get<OkHttpClient>().dispatcher.runningCallsCount() == 0 }
        waitUntil(loaded)
        bank.get().click(R.id.bank_name_edit)
        ShadowLooper.idleMainLooper()
        assertEquals(1, bank.get().dialogs().size)
        // The picker cannot survive recreation and closes itself, so the rebuilt screen shows no
        // dialog but can open a new picker.
        bank.recreate()
        waitUntil(loaded)
        assertTrue(bank.get().dialogs().isEmpty())
        bank.get().click(R.id.bank_name_edit)
        ShadowLooper.idleMainLooper()
        bank.get().pickBank("acl")
        assertEquals("ACLEDA Bank", bank.get().text(R.id.bank_name_edit))
    }

    @Test
    fun topUpWithAccountAndProofPhotoIsSubmittedAndListed() {
        val refills = balanceTab().open(R.id.refill_balance_layout)
        val screen = refills.get()
        // One top-up is already on the server before this test submits another.
        waitUntil { screen.rows(R.id.recycler).size == 1 }

        val form = screen.open(R.id.refill_button).get()
        form.type(R.id.refill_edit, "7.50")
        // The click is retried on every poll until a dialog appears, so it succeeds once the form
        // can open the bank picker.
        waitUntil { form.findViewById<View>(R.id.bank_layout).performClick() && form.dialogs().isNotEmpty() }
        form.pickBank("acleda")
        // Choosing a bank shows that bank's account number to pay into.
        assertEquals("0001-01-123456-7-8", form.text(R.id.account_number))

        form.click(R.id.photo_pick)
        val chooser = shadowOf(form).nextStartedActivityForResult.intent
        // A 40×30 PNG written to the cache serves as the proof photo returned from the chooser.
        val photo = File(app.cacheDir, "receipt.png").also { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", it) }
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        waitUntil { form.findViewById<View>(R.id.show_id_layout).isShown && form.findViewById<View>(R.id.refill_button).isEnabled }
        // An amount of "." disables submitting even with a photo attached, and "7.50" enables it
        // again.
        form.type(R.id.refill_edit, ".")
        assertFalse(form.findViewById<View>(R.id.refill_button).isEnabled)
        form.type(R.id.refill_edit, "7.50")
        assertTrue(form.findViewById<View>(R.id.refill_button).isEnabled)

        form.click(R.id.refill_button)
        waitUntil { form.isFinishing }
        val sent = synchronized(server) { (server.state()["refills"] as List<*>).map { it as Map<*, *> }.last() }
        // The amount is compared as a double, since the stored JSON number's type may vary.
        assertEquals(listOf(7.5, "abi-acleda", "requesting"), listOf((sent["amount"] as Number).toDouble(), sent["adminBankInfoId"], sent["status"]))

        // Resuming reloads the top-ups, placing the new one first as Requesting.
        refills.pause().resume()
        waitUntil { screen.rows(R.id.recycler).size == 2 }
        assertEquals(listOf("Requesting", "$7.50"), screen.rows(R.id.recycler)[0].let { listOf(it.text(R.id.status), it.text(R.id.amount)) })
    }

    private companion object {
        const val PHONE = "+85512345678"
    }
}
