/*
 * Drives the driver app's address screens under Robolectric against a StubServer that each test
 * starts from a seed JSON file, then checks what the app wrote into the server's in-memory state.
 * The @Before step maps a session token straight to DRIVER in that state and stores the server URL
 * and the same token in the app's preferences, so every screen opened afterwards talks to this
 * server as that driver without a login flow. Tests open ShellActivity at a destination through
 * open or openEditor, act on views, and poll with waitFor until the UI or the server settles.
 * Server state is read and changed only inside synchronized(server).
 */
package com.d2d.driver.address

import android.Manifest
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import address.AddressViewModel
import app.util.ShellNavigator
import com.d2d.driver.MainActivity
import com.d2d.driver.idleUntil
import com.d2d.driver.launchMain
import com.d2d.driver.swagger.models.AddressDto
import com.d2d.driver.swagger.models.LatLngDto
import com.d2d.driver.swagger.models.LocationDto
import com.d2d.driver.ui.ShellActivity
import com.d2done.driver.R
import com.google.android.gms.location.LocationServices
import java.nio.file.Paths
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.StubServer

@RunWith(RobolectricTestRunner::class)
class AddressBookTest {

    private lateinit var server: StubServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun logInAgainstServer() {
        server = StubServer.start(0, Paths.get("stubs/server/seed.json"))
        // The "address-test" token is planted in the server's sessions map and must match the
        // sessionToken written to the preferences below.
        synchronized(server) { (server.state()["sessions"] as MutableMap<String, Any>)["address-test"] = DRIVER }
        // commit() writes synchronously, so the URL and token are stored before any activity built
        // later reads them.
        app.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit()
            .putString("serverUrl", server.baseUrl()).putString("sessionToken", "address-test").commit()
    }

    @After
    fun stop() {
        // Stopping Koin clears its global context, so the next test's application start finds it
        // empty.
        stopKoin()
        server.stop()
    }

    @Test
    fun listsTheDriversAddressesPageByPage() {
        synchronized(server) {
            val addresses = server.state()["addresses"] as MutableList<Any>
            // Adds eleven more addresses for DRIVER. For i = 1..11 the day is i % 9 + 1, giving
            // 2..9 and then 1, 2, 3, so the date string always has a single-digit day. The seeded
            // addresses for DRIVER plus these eleven make the 13 items awaited below.
            for (i in 1..11) addresses.add(mutableMapOf("id" to "old-$i", "driver" to DRIVER, "name" to "Old place $i", "type" to "work", "primary" to false, "createdAt" to "2020-01-0${i % 9 + 1}T00:00:00.000Z"))
        }
        val list = open(R.id.addressFragment).get().findViewById<RecyclerView>(R.id.recycler_view)
        // itemCount is the adapter's total, not the laid-out children, so the wait passes only
        // once every page has been loaded.
        waitFor { list.adapter!!.itemCount == 13 }
        assertEquals("Vattanac Capital, Monivong Blvd, Phnom Penh", list.getChildAt(0).text(R.id.address_name))
        // The stored type "work" is expected to show as "Work".
        assertEquals("Work", list.getChildAt(0).text(R.id.address_type))
    }

    @Test
    fun addsAnAddressFromTheMap() {
        // A null address opens the editor for a new entry. The geocoder shadow set in openEditor
        // turns the mocked position into LINE, so addressText showing LINE means the editor has
        // resolved the device location.
        val shell = openEditor(null)
        waitFor { shell.get().window.decorView.text(R.id.addressText) == LINE }
        shell.get().findViewById<View>(R.id.workButton).performClick()
        shell.get().findViewById<View>(R.id.saveButton).performClick()
        waitFor { shell.get().isFinishing }
        val added = addresses().single { it["name"] == LINE }
        assertEquals("work", added["type"])
        // The saved coordinate must equal the mocked device location from openEditor.
        assertEquals(mapOf("lat" to 11.5621, "lng" to 104.9160), (added["googleMapData"] as Map<*, *>)["coordinate"])
    }

    @Test
    fun addsTheSpotThatTheMapIsPannedTo() {
        val shell = openEditor(null)
        waitFor { shell.get().window.decorView.text(R.id.addressText) == LINE }
        // Real time passes and then the main looper runs whatever was posted, so the map is set up
        // before it is touched.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        // The map container's first child gets a synthetic drag at x = 100: down at y = 100, then
        // move and up at y = 300, which is 200 pixels downward.
        val map = shell.get().findViewById<ViewGroup>(R.id.map).getChildAt(0)
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 300f, MotionEvent.ACTION_UP to 300f))
            map.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100f, y, 0))
        // The editor is the NavHost child manager's primary navigation fragment, and its private
        // lazy viewModel is read through lazyField.
        val editor = shell.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
        val viewModel = editor.lazyField("viewModel") as AddressViewModel
        // A missing location counts as 0.0, so the wait continues until a location exists whose
        // latitude is above the starting 11.5621.
        waitFor { (viewModel.locationDto?.coordinate?.lat ?: 0.0) > 11.5621 }
        shell.get().findViewById<View>(R.id.workButton).performClick()
        shell.get().findViewById<View>(R.id.saveButton).performClick()
        waitFor { shell.get().isFinishing }
        val coordinate = (addresses().single { it["name"] == LINE }["googleMapData"] as Map<*, *>)["coordinate"] as Map<*, *>
        // The coordinate map is printed as the failure message.
        assertTrue(coordinate.toString(), (coordinate["lat"] as Number).toDouble() > 11.5621)
    }

    @Test
    fun editsAnAddress() {
        // The existing address adr-2 starts as type "work" with a different name. The test expects
        // the geocoded LINE to replace the name and the home button to change the type.
        val work = AddressDto("adr-2", "Vattanac Capital, Monivong Blvd, Phnom Penh", "work", false,
            LocationDto("Daun Penh", "Phnom Penh", "Vattanac Capital, Monivong Blvd, Phnom Penh", "Cambodia", LatLngDto(11.5716, 104.9195)))
        val shell = openEditor(work)
        waitFor { shell.get().window.decorView.text(R.id.addressText) == LINE }
        shell.get().findViewById<View>(R.id.homeButton).performClick()
        shell.get().findViewById<View>(R.id.saveButton).performClick()
        waitFor { shell.get().isFinishing }
        val edited = addresses().single { it["id"] == "adr-2" }
        // Comparing a Pair checks the name and the type in a single assertion.
        assertEquals(LINE to "home", edited["name"] to edited["type"])
    }

    @Test
    fun makesAnAddressTheDefault() {
        val list = open(R.id.addressFragment).get().findViewById<RecyclerView>(R.id.recycler_view)
        // Two laid-out rows are the seeded addresses for DRIVER.
        waitFor { list.childCount == 2 }
        list.row("Vattanac Capital, Monivong Blvd, Phnom Penh")!!.findViewById<View>(R.id.set_default_btn).performClick()
        // The server must record adr-2 as the only primary address before the test waits for the
        // row's default label to appear.
        waitFor { addresses().single { it["primary"] == true }["id"] == "adr-2" }
        waitFor { list.row("Vattanac Capital, Monivong Blvd, Phnom Penh")?.findViewById<View>(R.id.default_label)?.visibility == View.VISIBLE }
    }

    @Test
    fun deletesAnAddress() {
        val list = open(R.id.addressFragment).get().findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { list.childCount == 2 }
        list.row("St. 271, Toul Tompoung, Phnom Penh")!!.findViewById<View>(R.id.delete_btn).performClick()
        waitFor { list.adapter!!.itemCount == 1 }
        // After the delete, only adr-2 remains among DRIVER's addresses on the server.
        assertEquals(listOf("adr-2"), addresses().map { it["id"] })
    }

    @Test
    fun theAccountTabsAddressesRowOpensTheList() {
        val main = launchMain().get()
        main.findViewById<View>(R.id.accountFragment).performClick()
        // performClick returns true only when a click listener ran, so this also waits until the
        // account tab has rendered the addresses row.
        waitFor { main.findViewById<View>(R.id.addresses)?.performClick() == true }
        // Started intents are drained in order until one targets addressFragment. first() throws
        // if the queue runs out without a match.
        val intent = generateSequence { shadowOf(main).nextStartedActivity }.first { it.getIntExtra("fragment", 0) == R.id.addressFragment }
        // Robolectric does not launch started activities by itself, so the captured intent is
        // built into a ShellActivity here.
        val list = Robolectric.buildActivity(ShellActivity::class.java, intent).setup().get().findViewById<RecyclerView>(R.id.recycler_view)
        waitFor { list.childCount == 2 }
    }

    /**
     * Builds the shell intent for the destination and runs the full setup lifecycle.
     */
    private fun open(destination: Int, args: android.os.Bundle? = null): ActivityController<ShellActivity> =
        Robolectric.buildActivity(ShellActivity::class.java, ShellNavigator.createShellIntent(app, destination, args)).setup()

    /** The editor with the device at a known place, which the geocoder turns into LINE. */
    private fun openEditor(address: AddressDto?): ActivityController<ShellActivity> {
        // Permission and mock location are set before the activity is created, so the editor finds
        // both in place.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        LocationServices.getFusedLocationProviderClient(app).setMockLocation(Location("test").apply { latitude = 11.5621; longitude = 104.9160 })
        val shell = Robolectric.buildActivity(ShellActivity::class.java,
            ShellNavigator.createShellIntent(app, R.id.addressEditFragment, address?.let { bundleOf("address" to it) })).create()
        val host = shell.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager
        // Running the pending transactions attaches the NavHost's start fragment, so
        // primaryNavigationFragment is non-null.
        host.executePendingTransactions()
        val editor = host.primaryNavigationFragment!!
        // Any reverse-geocode call on the editor's geocoder now returns one Address whose first
        // line is LINE.
        shadowOf(editor.lazyField("geocoder") as Geocoder).setFromLocation(listOf(Address(Locale.US).apply { setAddressLine(0, LINE) }))
        return shell.start().postCreate(null).resume().visible()
    }

    /** The value of the editor's private lazy property [name]. */
    private fun Any.lazyField(name: String) = (javaClass.getDeclaredField("$name\$delegate").apply { isAccessible = true }.get(this) as Lazy<*>).value

    /**
     * filter builds a new list inside the lock, but the address maps in it are still the server's
     * own.
     */
    private fun addresses() = synchronized(server) { (server.state()["addresses"] as List<Map<String, Any?>>).filter { it["driver"] == DRIVER } }

    /**
     * Only laid-out children are searched, and the result is null when no row shows that name.
     */
    private fun RecyclerView.row(name: String) = (0 until childCount).map { getChildAt(it) }.firstOrNull { it.text(R.id.address_name) == name }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Fails the test when idleUntil reports false.
     */
    private fun waitFor(condition: () -> Boolean) {
        assertTrue(idleUntil(condition = condition))
    }

    private companion object {
        /**
         * DRIVER is the driver key used in the sessions and addresses maps.
         */
        const val DRIVER = "+85512345678"
        const val LINE = "St. 19, Daun Penh, Phnom Penh"
    }
}
