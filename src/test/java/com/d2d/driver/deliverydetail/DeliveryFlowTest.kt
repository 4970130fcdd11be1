/*
 * Runs the delivery screens end to end under Robolectric. Each test opens ShellActivity on a
 * fragment destination, works its views, dialogs and sheets, and checks both the screen and the
 * booking as StubServer holds it. Setup starts the server, logs in DRIVER, grants fine location
 * and sets a mock position; teardown stops Koin before the server. Robolectric only records the
 * screens the app starts, so the helpers take the recorded Intent, build the next ShellActivity
 * from it with follow, and pass results back with receiveResult. Waits poll through until, and
 * server-side changes go through admin endpoints.
 */
package com.d2d.driver.deliverydetail

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.core.AppHelpers
import app.util.createShellIntent
import com.d2d.driver.idleUntil
import com.d2d.driver.logInAs
import com.d2d.driver.startServerForApp
import com.d2d.driver.swagger.apis.D2dApi
import com.d2d.driver.ui.ShellActivity
import com.d2done.driver.R
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.appbar.MaterialToolbar
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import server.StubServer

/**
 * The delivery work-flow screens, opened in ShellActivity on their destinations as the app opens
 * them, against the replacement server with the seeded driver logged in.
 */
@RunWith(RobolectricTestRunner::class)
class DeliveryFlowTest {
    /**
     * Replaced in each setup; booking, admin and the transaction check all read from it.
     */
    private lateinit var server: StubServer
    /**
     * A getter, so each use fetches the application Robolectric holds at that moment.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun logIn() {
        server = startServerForApp()
        logInAs(DRIVER)
        // Granted before any screen opens, so the map screens can read the mock position set on
        // the next line.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // This point is where the map pickers settle, and it is checked as the saved drop-off
        // latitude 11.56 in the edit test.
        moveTo(11.5600, 104.9250)
    }

    @After
    fun stop() {
        stopKoin()
        server.stop()
    }

    @Test
    fun detailsConfirmArrivalThenStartTheDelivery() {
        // The first wait passes only once the booking has loaded and the button shows the arrival
        // label.
        val detail = open(R.id.deliveryDetailFragment, "bookingNumber" to "BK24001")
        until("booking shown") { detail.text(R.id.confirmButton) == "I've arrived" }
        assertEquals("#BK24001", detail.text(R.id.bookingNumberText))
        detail.click(R.id.confirmButton)
        until("arrived on the server") { booking("BK24001")["driverArrived"] == true }
        // Confirming arrival opens the edit screen, and only its recorded Intent is checked here.
        val edit = detail.nextShell()
        assertEquals(R.id.editDeliveryDetailFragment, edit.getIntExtra("fragment", 0))
        // Hands an OK result from the edit screen back to the detail screen, and that result is
        // what makes it offer the start.
        shadowOf(detail).receiveResult(edit, Activity.RESULT_OK, Intent())
        until("start offered") { detail.text(R.id.confirmButton) == "Start delivery" }
        detail.click(R.id.confirmButton)
        confirm()
        until("screen closed") { detail.isFinishing }
        assertEquals("delivering", booking("BK24001")["status"])
        // After a successful start, the detail screen closes with RESULT_OK for its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).resultCode)
    }

    @Test
    fun holdIsConfirmedAndARefusedHoldShowsTheServersMessage() {
        val detail = open(R.id.deliveryDetailFragment, "bookingNumber" to "BK24003")
        until("hold offered") { detail.findViewById<View>(R.id.holdButton).isShown }
        detail.click(R.id.holdButton)
        confirm()
        until("screen closed") { detail.isFinishing }
        assertEquals("on-hold", booking("BK24003")["status"])

        val other = open(R.id.deliveryDetailFragment, "bookingNumber" to "BK24004")
        until("hold offered") { other.findViewById<View>(R.id.holdButton).isShown }
        // The booking is rejected on the server after the screen has loaded, so the hold request
        // fails and the server's message appears in a toast while the screen stays open.
        admin("admin/bookings/BK24004/reject", "{}")
        other.click(R.id.holdButton)
        confirm()
        until("refusal shown") { ShadowToast.getTextOfLatestToast()?.contains("BK24004 is rejected") == true }
        assertTrue(!other.isFinishing)
    }

    @Test
    fun editSavesTheDetailsThroughPickersAndMapAndCompletionShowsTheNewPrice() {
        // Creates and dispatches a new booking with itemPrice 0, so the fee field can still be
        // edited.
        val number = dispatched("""{"pickUp":{"addressName":"Central Market","latitude":11.5697,"longitude":104.921},
            "dropOff":{"addressName":"Street 51"},"itemPrice":0,"deliveryFee":2,"recipientName":"Dara","recipientPhone":"+85510000001"}""")
        val edit = open(R.id.editDeliveryDetailFragment, "bookingNumber" to number)
        until("booking shown") { edit.text(R.id.address_edit) == "Street 51" }
        edit.type(R.id.name_edit, "Sok Chea")
        edit.type(R.id.phone_edit, "+85512000222")
        edit.type(R.id.fee_edit, "15")
        edit.type(R.id.note_edit, "Fragile, keep upright")
        Thread.sleep(1000)
        edit.click(R.id.item_type_edit)
        pickInSheet("Electronics")
        Thread.sleep(1000)
        edit.click(R.id.weight_edit)
        pickInSheet("< 10kg")
        Thread.sleep(1000)
        edit.click(R.id.address_edit)
        // The address field opens a map picker screen. Its result goes back through receiveResult,
        // as Robolectric does not send it on its own.
        val pickerIntent = edit.nextShell()
        val picker = follow(pickerIntent)
        // A click listener on the confirm button is taken as the sign that the map has its
        // position, which is the mock point set in logIn.
        until("map follows the driver") { picker.findViewById<View>(R.id.btn_confirm_location).hasOnClickListeners() }
        picker.click(R.id.btn_confirm_location)
        until("point checked") { picker.isFinishing }
        shadowOf(edit).receiveResult(pickerIntent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // A fee of "." must be refused with a toast before anything is saved.
        edit.type(R.id.fee_edit, ".")
        edit.click(R.id.save_button)
        assertEquals("Invalid fee", ShadowToast.getTextOfLatestToast())
        edit.type(R.id.fee_edit, "15")
        edit.click(R.id.save_button)
        until("saved") { edit.isFinishing }
        val saved = booking(number)
        assertEquals(listOf("Sok Chea", "+85512000222", "Electronics", "< 10kg", "Fragile, keep upright"),
            listOf("recipientName", "recipientPhone", "itemType", "itemWeight", "deliveryNote").map { saved[it] })
        assertEquals(15.0, (saved["itemPrice"] as Number).toDouble(), 0.0)
        @Suppress("UNCHECKED_CAST") val dropOff = saved["dropOff"] as Map<String, Any?>
        assertEquals(11.56, (dropOff["latitude"] as Number).toDouble(), 1e-6)

        val complete = open(R.id.completeDeliveryFragment, "bookingNumber" to number)
        // Worked total: the saved fee of 15 plus deliveryFee 2 gives $17.00.
        until("total shown") { complete.text(R.id.new_price) == "\$17.00" }
    }

    @Test
    fun editSavesABookingWhosePriceIsAlreadySet() {
        // BK24001 already has a price, so the fee field is disabled, and saving must keep
        // itemPrice at 12.5.
        val edit = open(R.id.editDeliveryDetailFragment, "bookingNumber" to "BK24001")
        until("booking shown") { edit.text(R.id.name_edit) == "Keo Sreyneang" }
        assertTrue(!edit.findViewById<View>(R.id.fee_edit).isEnabled)
        edit.click(R.id.save_button)
        until("saved") { edit.isFinishing }
        assertEquals(12.5, (booking("BK24001")["itemPrice"] as Number).toDouble(), 0.0)
    }

    @Test
    fun aPickerOrConfirmationUpWhenTheScreenIsRecreatedClosesAndTheScreenStaysUsable() {
        // Built without open, because open keeps only the activity and recreate needs the
        // controller.
        val edit = Robolectric.buildActivity(ShellActivity::class.java, createShellIntent(app, R.id.editDeliveryDetailFragment, bundleOf("bookingNumber" to "BK24001"))).setup()
        // The picker sheet is told apart by its rv_list view.
        val pickerUp = { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(R.id.rv_list) != null } }
        until("booking shown") { edit.get().text(R.id.name_edit) == "Keo Sreyneang" }
        Thread.sleep(1000)
        edit.get().click(R.id.weight_edit)
        assertTrue(pickerUp())
        // A picker that was open must not come back after recreation, and the rebuilt screen must
        // still open a new one.
        edit.recreate()
        until("booking shown again") { edit.get().text(R.id.name_edit) == "Keo Sreyneang" }
        assertTrue(!pickerUp())
        Thread.sleep(1000)
        edit.get().click(R.id.weight_edit)
        pickInSheet("< 10kg")
        assertEquals("< 10kg", edit.get().text(R.id.weight_edit))

        val detail = Robolectric.buildActivity(ShellActivity::class.java, createShellIntent(app, R.id.deliveryDetailFragment, bundleOf("bookingNumber" to "BK24003"))).setup()
        until("hold offered") { detail.get().findViewById<View>(R.id.holdButton).isShown }
        // A confirmation is any shown dialog with a non-empty message, the same test confirm uses.
        val confirmationUp = { ShadowDialog.getShownDialogs().any { it.isShowing && !it.findViewById<TextView>(android.R.id.message)?.text.isNullOrEmpty() } }
        detail.get().click(R.id.holdButton)
        assertTrue(confirmationUp())
        detail.recreate()
        until("hold offered again") { detail.get().findViewById<View>(R.id.holdButton).isShown }
        assertTrue(!confirmationUp())
        detail.get().click(R.id.holdButton)
        confirm()
        until("screen closed") { detail.get().isFinishing }
        assertEquals("on-hold", booking("BK24003")["status"])
    }

    @Test
    fun completeShowsTheTotalInDollarsAndRielAndCreditsTheDriver() {
        val complete = open(R.id.completeDeliveryFragment, "bookingNumber" to "BK24003")
        until("riel shown") { complete.findViewById<View>(R.id.price_in_riel).isShown }
        // The expected total is read from the server, itemPrice plus deliveryFee, not from the
        // screen.
        val total = (booking("BK24003")["itemPrice"] as Number).toDouble() + (booking("BK24003")["deliveryFee"] as Number).toDouble()
        assertEquals(AppHelpers.formatPrice(total), complete.text(R.id.new_price))
        // The riel line must contain the total times 4100, formatted by AppHelpers.formatPrice
        // with its second argument true.
        assertTrue(complete.text(R.id.price_in_riel).contains(AppHelpers.formatPrice(total * 4100, true)))
        complete.click(R.id.confirm_button)
        confirm()
        until("screen closed") { complete.isFinishing }
        assertEquals("completed", booking("BK24003")["status"])
        // Reads the server state under the server's monitor, as booking does. Exactly one booking
        // transaction must exist for BK24003.
        val credited = synchronized(server) { server.state()["transactions"] as List<*> }
            .map { it as Map<*, *> }.filter { (it["data"] as? Map<*, *>)?.get("bookingNumber") == "BK24003" && it["type"] == "booking" }
        assertEquals(1, credited.size)
    }

    @Test
    fun incompleteWithAReasonThenReturnTheItem() {
        val incomplete = open(R.id.incompleteDeliveryFragment, "bookingNumber" to "BK24004")
        val reasons = incomplete.findViewById<RecyclerView>(R.id.rcReasons)
        // Waits until four reason rows are laid out; clickRow only sees rows that are attached.
        until("reasons listed") { reasons.childCount == 4 }
        reasons.clickRow(R.id.reasonText, "Wrong drop-off address")
        incomplete.click(R.id.btnSubmit)
        confirm()
        until("screen closed") { incomplete.isFinishing }
        assertEquals("incompleted", booking("BK24004")["status"])
        assertEquals("Wrong drop-off address", booking("BK24004")["incompleteReason"])

        // After the incomplete report, the detail screen offers a return. Once the return is done,
        // the button area is hidden.
        val detail = open(R.id.deliveryDetailFragment, "bookingNumber" to "BK24004")
        until("return offered") { detail.text(R.id.confirmButton) == "Return item" }
        detail.click(R.id.confirmButton)
        confirm()
        until("returned shown") { detail.text(R.id.statusText) == app.getString(R.string.status_returned) }
        assertEquals("returned", booking("BK24004")["status"])
        assertTrue(!detail.findViewById<View>(R.id.buttonLayout).isShown)
    }

    @Test
    fun aTransferFeeRoutesArrivalThroughThePaymentAttachment() {
        // Payment by payway with a transferedFee file, so arrival must go through the payment
        // attachment screen first.
        val number = dispatched("""{"pickUp":{"addressName":"Wat Phnom","latitude":11.5762,"longitude":104.923},
            "dropOff":{"addressName":"Street 63","latitude":11.55,"longitude":104.92},"paymentMethod":"payway",
            "transferedFee":{"id":"f-proof","url":"${server.baseUrl()}files/f-proof"}}""")
        val detail = open(R.id.deliveryDetailFragment, "bookingNumber" to number)
        until("attachment offered") { detail.findViewById<View>(R.id.attachmentButton).isShown }
        detail.click(R.id.attachmentButton)
        // Opened from the attachment button, the screen only shows the file and has no action
        // buttons.
        val viewOnly = follow(detail.nextShell())
        assertTrue(viewOnly.findViewById<View>(R.id.ivAttachment).isShown)
        assertTrue(!viewOnly.findViewById<View>(R.id.button_layout).isShown)

        detail.click(R.id.confirmButton)
        val attachmentIntent = detail.nextShell()
        val attachment = follow(attachmentIntent)
        attachment.click(R.id.btnConfirm)
        assertEquals(Activity.RESULT_OK, shadowOf(attachment).resultCode)
        // Confirming the attachment returns OK. Once passed back, arrival is recorded and the edit
        // screen follows.
        shadowOf(detail).receiveResult(attachmentIntent, Activity.RESULT_OK, null)
        assertEquals(R.id.editDeliveryDetailFragment, detail.nextShell().getIntExtra("fragment", 0))
        assertEquals(true, booking(number)["driverArrived"])
    }

    @Test
    fun deliveryMapRefusesAPointOutsideTheServiceAreaAndTakesASearchedPlace() {
        // Moves the driver far from the starting point, so confirming the map's own position is
        // refused.
        moveTo(13.7563, 100.5018)
        val map = open(R.id.deliveryMapFragment)
        until("map follows the driver") { map.findViewById<View>(R.id.btn_confirm_location).hasOnClickListeners() }
        map.click(R.id.btn_confirm_location)
        until("refusal shown") { dialogMessage() == app.getString(R.string.service_has_not_reach_location) }
        confirm()

        map.findViewById<MaterialToolbar>(R.id.topAppBar).menu.performIdentifierAction(R.id.action_search_address, 0)
        val searchIntent = map.nextShell()
        val search = follow(searchIntent)
        search.type(R.id.search_edit, "royal")
        // Moves the main looper clock 300 ms forward, so work the typed text posted with up to
        // that delay runs before the list is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val places = search.findViewById<RecyclerView>(R.id.search_list)
        until("place listed") { places.childCount == 1 }
        places.clickRow(R.id.place_name, "Royal Palace")
        until("place taken") { search.isFinishing }
        shadowOf(map).receiveResult(searchIntent, Activity.RESULT_OK, shadowOf(search).resultIntent)
        until("place shown") { map.text(R.id.tv_address_line) == "Royal Palace" }
        map.click(R.id.btn_confirm_location)
        until("point taken") { map.isFinishing }
        val picked = shadowOf(map).resultIntent
        assertEquals("Royal Palace", picked.getStringExtra("line"))
        // The latitude is that of the place the server returns for the search, not the driver's
        // position.
        assertEquals(11.5637, picked.getParcelableExtra<LatLng>("location")!!.latitude, 1e-6)
    }

    @Test
    fun mapScreenShowsThePickUpWithCallAndDirectionsAndConfirmsArrival() {
        // The booking is fetched through the app's own D2dApi from Koin and passed as the screen's
        // "booking" argument.
        val map = open(R.id.mapFragment, "booking" to runBlocking { GlobalContext.get().get<D2dApi>().getBooking("BK24001") })
        assertEquals(app.getString(R.string.pick_up_location), map.text(R.id.location_title))
        assertEquals("+85512888111", map.text(R.id.phone_num))
        map.click(R.id.contact_layout)
        assertEquals("tel:+85512888111", map.next { it.action == Intent.ACTION_DIAL }.data.toString())
        map.click(R.id.direction_layout)
        // The directions Intent must end with the pick-up coordinates of BK24001.
        assertTrue(map.next { it.action == Intent.ACTION_VIEW }.data.toString().endsWith("daddr=11.5564,104.9282"))
        map.click(R.id.action_btn)
        val detail = map.nextShell()
        assertEquals(R.id.deliveryDetailFragment, detail.getIntExtra("fragment", 0))
        // The detail screen that opens next is told that arrival has already been confirmed.
        assertEquals(true, detail.getBundleExtra("bundle")!!.getBoolean("isArrived"))
        assertEquals(true, booking("BK24001")["driverArrived"])
    }

    @Test
    fun mapScreenIsUsableAgainWhenTheArrivalIsRefused() {
        val map = open(R.id.mapFragment, "booking" to runBlocking { GlobalContext.get().get<D2dApi>().getBooking("BK24001") })
        // Rejected before the tap, so the arrival call fails. The blocker must then be hidden
        // again and nothing marked as arrived.
        admin("admin/bookings/BK24001/reject", "{}")
        map.click(R.id.action_btn)
        until("screen usable again") { map.findViewById<View>(R.id.view_blocker).visibility == View.GONE }
        assertTrue(booking("BK24001")["driverArrived"] != true)
    }

    @Test
    fun mapScreenStartsAHeldDeliveryAndPutsADeliveryOnHold() {
        // BK24005 is seeded on hold, so the action button starts the delivery directly, with no
        // confirmation.
        val held = open(R.id.mapFragment, "booking" to runBlocking { GlobalContext.get().get<D2dApi>().getBooking("BK24005") })
        assertEquals("Start delivery", held.text(R.id.action_btn))
        held.click(R.id.action_btn)
        until("screen closed") { held.isFinishing }
        assertEquals("delivering", booking("BK24005")["status"])

        // Opened again with a fresh copy of the booking, now in delivery, so the hold button
        // applies.
        val delivering = open(R.id.mapFragment, "booking" to runBlocking { GlobalContext.get().get<D2dApi>().getBooking("BK24005") })
        delivering.click(R.id.onhold_btn)
        confirm()
        until("screen closed") { delivering.isFinishing }
        assertEquals("on-hold", booking("BK24005")["status"])
    }

    /**
     * With no args, bundleOf gives an empty bundle.
     */
    private fun open(destination: Int, vararg args: Pair<String, Any?>): Activity =
        follow(createShellIntent(app, destination, bundleOf(*args)))

    /**
     * setup takes the activity through create, start and resume, so the fragment is on screen when
     * this returns.
     */
    private fun follow(intent: Intent): Activity =
        Robolectric.buildActivity(ShellActivity::class.java, intent).setup().get()

    /**
     * Matches only Intents aimed at ShellActivity, so dial and view Intents are skipped.
     */
    private fun Activity.nextShell(): Intent = next { it.component?.className == ShellActivity::class.java.name }

    /**
     * Drains the activity's queue of started Intents until one matches. Any non-matching Intents
     * ahead of it are consumed and lost, while those after it stay queued. It polls through until,
     * so an Intent started later is still found.
     */
    private fun Activity.next(wanted: (Intent) -> Boolean): Intent {
        var next: Intent? = null
        until("a screen opened") {
            next = generateSequence { shadowOf(this).nextStartedActivity }.firstOrNull(wanted)
            next != null
        }
        // Cannot be null here, since until returns only after a match and fails the test
        // otherwise.
        return next!!
    }

    /**
     * Null when the latest dialog is not an AlertDialog or has no message view.
     */
    private fun dialogMessage() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Idles the main looper after the click, so posted work and the dialogs it opens exist before
     * the next check.
     */
    private fun Activity.click(id: Int) {
        findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Idles first so a dialog posted by the last action is shown, then presses the positive button
     * of the last matching dialog and idles again for what that starts. Throws
     * NoSuchElementException if no such dialog is shown.
     */
    private fun confirm() {
        ShadowLooper.idleMainLooper()
        // The confirmation, not the pending-bookings sheet that ShellActivity may open after it.
        val dialog = ShadowDialog.getShownDialogs().last { it.isShowing && !it.findViewById<TextView>(android.R.id.message)?.text.isNullOrEmpty() }
        (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun Activity.type(id: Int, text: String) {
        // Setting the text runs the view's text watchers the same way typing does.
        findViewById<TextView>(id).text = text
        ShadowLooper.idleMainLooper()
    }

    /**
     * The most recent dialog is taken to be the picker sheet, so this must follow the click that
     * opened it.
     */
    private fun pickInSheet(label: String) {
        ShadowLooper.idleMainLooper()
        ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_list).clickRow(R.id.item_text, label)
    }

    /**
     * Searches only the child views now attached and clicks the first row whose text equals label
     * exactly. first throws if no row matches.
     */
    private fun RecyclerView.clickRow(textId: Int, label: String) {
        (0 until childCount).map { getChildAt(it) }.first { it.findViewById<TextView>(textId).text.toString() == label }.performClick()
        ShadowLooper.idleMainLooper()
    }

    /**
     * Creates the booking with the admin endpoint, then dispatches it to DRIVER, so it appears
     * among that driver's bookings.
     */
    private fun dispatched(json: String): String {
        val number = admin("admin/bookings", json).getString("bookingNumber")
        admin("admin/bookings/$number/dispatch", """{"phoneNumber":"$DRIVER"}""")
        return number
    }

    private fun moveTo(latitude: Double, longitude: Double) {
        // The provider "gps" and these coordinates are what the fused location client hands to the
        // screens that ask for the position.
        LocationServices.getFusedLocationProviderClient(app).setMockLocation(Location("gps").also {
            it.latitude = latitude
            it.longitude = longitude
        })
    }

    /**
     * Copies the top level of the map under the server's monitor, so later server changes do not
     * show through it. Nested maps are still shared.
     */
    private fun booking(number: String): Map<String, Any?> = synchronized(server) { HashMap(server.booking(number)) }

    private fun admin(path: String, json: String): JSONObject {
        val request = Request.Builder().url(server.baseUrl() + path).post(json.toRequestBody("application/json".toMediaType())).build()
        // Blocking POST. The response is closed by use, and its body must be JSON or the parse
        // throws.
        OkHttpClient().newCall(request).execute().use { return JSONObject(it.body!!.string()) }
    }

    /**
     * idleUntil returns false once it gives up, and the label then names the wait in the failure
     * message.
     */
    private fun until(what: String, condition: () -> Boolean) {
        if (!idleUntil(condition = condition)) fail("timed out waiting: $what")
    }

    companion object {
        /**
         * Used both to log in and to dispatch the bookings that the tests create.
         */
        const val DRIVER = "+85512345678"
    }
}
