/*
 * Drives the app's tool pages through a test host: each test opens a page from the home screen or
 * builds a view by hand, advances host time with host.run or host.runUntil, then checks the views,
 * the activity on top, the requests logged in ApiServer.received and the VpnBootstrap state. Tests
 * also set shared static state (ApiServer.status, atFList) that the code under test reads.
 */
package com.eg.zero

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.vpn.setup.VpnBootstrap
import com.eg.zero.activities.AboutUsAc
import com.eg.zero.activities.LocationReportAc
import com.eg.zero.activities.MainActivity
import com.eg.zero.activities.OptAc
import com.eg.zero.activities.OptReportAc
import com.eg.zero.activities.PolicyAc
import com.eg.zero.activities.ServerAc
import com.eg.zero.activities.SettingAc
import com.eg.zero.activities.SpeedAc
import com.eg.zero.activities.SpeedReportAc
import com.eg.zero.activities.WinAc
import com.eg.zero.beans.Node
import com.eg.zero.beans.Servers
import com.eg.zero.post.atFList
import com.eg.zero.post.optimal
import com.eg.zero.view.ServerAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import standin.ApiServer
import vpn.open.cores.bean.State

/** J9 and J11 to J14: the server list, location, optimise, speed test and settings. */
class ToolPagesTest : AppTest() {
    /**
     * Reads a TextView on the top activity; the !! makes the test throw when no activity is on
     * top.
     */
    private fun text(id: Int) = host.top!!.findViewById<TextView>(id).text.toString()

    /**
     * Opens a tool page from home without the guide. It clears ApiServer.received after the
     * settling run, so later request checks see only what the tap and the page cause.
     */
    private fun openFromHome(label: String) {
        home(guide = false)
        host.run(600)
        ApiServer.received.clear()
        host.tap(label)
        host.run()
    }

    @Test
    fun theServerListShowsTheStoredServersAndAChosenOneIsConnected() {
        openFromHome("@home_server")
        val page = host.top as ServerAc
        // optimal must already be set when the page opens, or the !! throws.
        assertEquals("Fastest Server-" + optimal!!.servers!!.groupSer, text(R.id.ser_fast))
        val list = page.findViewById<RecyclerView>(R.id.sList)
        host.run(100)
        assertEquals(4, list.adapter!!.itemCount)
        // Refresh: the spinner shows while the list reloads, and hides after.
        ApiServer.received.clear()
        host.tap("Refresh")
        host.run(50)
        // The refresh must send a "vp" request, and the spinner must then end GONE.
        assertTrue(host.runUntil { ApiServer.received.any { it.first == "vp" } })
        assertTrue(host.runUntil { page.findViewById<View>(R.id.anim).visibility == View.GONE })
        // A refresh that fails hides it too.
        ApiServer.status = 500
        host.tap("Refresh")
        assertTrue(host.runUntil { page.findViewById<View>(R.id.anim).visibility == View.GONE })
        // The last row is chosen: the home screen connects to it.
        val chosen = (list.adapter as ServerAdapter).list.last { it.servers!!.countryAbbr != "jp" }
        (list.adapter as ServerAdapter).onClick.invoke((list.adapter as ServerAdapter).list.indexOf(chosen))
        assertTrue(host.runUntil { host.top is WinAc && VpnBootstrap.state == State.CONNECTED })
        assertEquals(chosen.servers!!.vpIp, VpnBootstrap.currentProfile!!.ip)
    }

    @Test
    fun theServerRowsShowHalfThePingInItsColourBandAndMarkTheSelectedOne() {
        host.launch()
        // Pings 150, 250, 700 and 1000 must show 75, 125, 350 and 1000 ms. So only the first three
        // are halved, and 1000 stays whole.
        val adapter = ServerAdapter(host.app, listOf(150, 250, 700, 1000).map {
            Node(it, Servers("", "", "us", "g$it", "us", 0, "", "", "", "", "", "", "10.0.0.$it", 1))
        })
        // Marks the second node as selected, so only row 1 should show i_selected_round.
        atFList = adapter.list[1]
        val parent = FrameLayout(host.app)
        val rows = (0 until 4).map {
            // Each row gets its own holder, created and bound by hand with view type equal to its
            // position.
            val holder = adapter.onCreateViewHolder(parent, it)
            adapter.onBindViewHolder(holder, it)
            holder.itemView
        }
        val shown = rows.map { it.findViewById<TextView>(R.id.item_ping) }
        assertEquals(listOf("75ms", "125ms", "350ms", "1000ms"), shown.map { it.text.toString() })
        // Colours are compared as ints. 75 ms must be #C9FF60, 125 ms #FFAB60, and 350 and 1000 ms
        // both #FF6060.
        assertEquals(listOf("#C9FF60", "#FFAB60", "#FF6060", "#FF6060").map { Color.parseColor(it) }, shown.map { it.currentTextColor })
        assertEquals(listOf(R.mipmap.i_notselected_round, R.mipmap.i_selected_round, R.mipmap.i_notselected_round, R.mipmap.i_notselected_round),
            rows.map { shadowOf(it.findViewById<ImageView>(R.id.item_cb).drawable).createdFromResId })
    }

    @Test
    fun theLocationPageShowsTheGeoIpAnswer() {
        openFromHome("Location")
        assertTrue(host.top is LocationReportAc)
        // The other fields are read only once the IP has appeared, so they come from the same
        // answer.
        assertTrue(host.runUntil { text(R.id.reportIp) == "127.0.0.1" })
        assertEquals("Springfield", text(R.id.report_city))
        assertEquals("US", text(R.id.report_country))
        assertEquals("Oregon", text(R.id.report_region))
        val map = host.top!!.findViewById<android.webkit.WebView>(R.id.reportWeb)
        // Robolectric's shadow gives the last URL the WebView loaded.
        assertTrue(shadowOf(map).lastLoadedUrl.contains("maps"))
        // The map page is drawn by its scripts.
        assertTrue(map.settings.javaScriptEnabled)
    }

    @Test
    fun optimiseTicksItsStepsReloadsTheListAndReports() {
        openFromHome("Optimise")
        val opt = host.top as OptAc
        // The steps are read on the OptAc kept from before, after the report has opened.
        assertTrue(host.runUntil { host.top is OptReportAc })
        (1..4).forEach {
            // Ids are looked up by name, so the layout needs ImageViews iv1 to iv4.
            val step = opt.findViewById<ImageView>(opt.resources.getIdentifier("iv$it", "id", opt.packageName))
            assertEquals(R.drawable.ok, shadowOf(step.drawable).createdFromResId)
        }
        assertTrue(ApiServer.received.any { it.first == "vp" })
        // Its report: home reconnects to the optimal; speed opens the speed test.
        host.tap("Connect")
        assertTrue(host.runUntil { host.top is WinAc && VpnBootstrap.state == State.CONNECTED })
        // Connect has left the report, so it is reopened directly to test its Speed test button.
        host.open(Intent(host.app, OptReportAc::class.java))
        host.tap("Speed test")
        host.run()
        assertTrue(host.top is SpeedAc)
        assertTrue(host.runUntil { host.top is SpeedReportAc })
    }

    @Test
    fun optimiseWaitsInTheBackgroundAndReportsOnce() {
        openFromHome("Optimise")
        host.background()
        host.run(6000)
        // No OptReportAc may exist anywhere in the stack while the app is in the background.
        assertFalse(host.activities.any { it is OptReportAc })
        // Back in front (through the hot start's splash) its steps go on, and focus gains start no more.
        host.foreground()
        assertTrue(host.runUntil(20000) { host.top is OptReportAc })
        // A further run must not start a second OptReportAc.
        host.run(5500)
        assertEquals(1, host.activities.count { it is OptReportAc })
    }

    @Test
    fun theSpeedTestShowsItsFiguresThenItsReport() {
        openFromHome("Speed test")
        assertTrue(host.top is SpeedAc)
        // The figure must first show as digits followed by Kb/S within 3000.
        assertTrue(host.runUntil(3000) { text(R.id.speed_num).matches(Regex("\\d+Kb/S")) })
        assertTrue(host.runUntil { host.top is SpeedReportAc })
        // toInt throws if anything but digits remains after the suffix is removed.
        assertTrue(text(R.id.speed_num).removeSuffix("Kb/S").toInt() in 200..600)
        host.tap("Optimise")
        host.run()
        assertTrue(host.top is OptAc)
        assertTrue(host.runUntil { host.top is OptReportAc })
    }

    @Test
    fun settingsLeadToAboutAndPolicyAndShareTheStoreLink() {
        openFromHome("Settings")
        assertTrue(host.top is SettingAc)
        host.run(600)
        host.tap("About")
        host.run()
        assertTrue(host.top is AboutUsAc)
        host.tap("Privacy policy")
        host.run()
        assertTrue(host.top is PolicyAc)
        host.back()
        host.run()
        host.back()
        assertTrue(host.runUntil { host.top is SettingAc })
        host.run(600)
        host.tap("Share")
        host.run()
        // single() fails the test unless exactly one intent went outside the app.
        val chooser = host.outside.single()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the share intent in EXTRA_INTENT.
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://play.google.com/store/apps/details?id=com.eg.zero", shared.getStringExtra(Intent.EXTRA_TEXT))
        host.tap("< Settings")
        assertTrue(host.runUntil { host.top is MainActivity })
    }
}
