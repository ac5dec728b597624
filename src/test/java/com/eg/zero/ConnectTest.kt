/*
 * Drives the connect flow through Host and checks where each outcome lands: a working connection
 * reaches WinAc, an unanswered server reaches LoserAc, a confirmed or timed-out disconnect reaches
 * BreakAc, and a server switch reconnects without BreakAc. Most tests start from helpers such as
 * connected, connectedAtHome and home. They then tap views by text or id, run the main looper with
 * host.runUntil until the expected activity is on top, and read VpnBootstrap.state. Reports sent
 * to ApiServer are read back through uploads(), which parses each "uploading" body and keeps only
 * those for the current atFList server.
 */
package com.eg.zero

import android.widget.TextView
import app.vpn.setup.VpnBootstrap
import com.eg.zero.activities.BreakAc
import com.eg.zero.activities.LoserAc
import com.eg.zero.activities.MainActivity
import com.eg.zero.activities.WinAc
import com.eg.zero.activities.getBeginTime
import com.eg.zero.activities.setBeginTime
import com.eg.zero.activities.setOverTime
import com.eg.zero.beans.Node
import com.eg.zero.post.atFList
import com.eg.zero.tools.KvTools
import com.eg.zero.tools.LiveTools
import com.eg.zero.tools.reNav
import com.google.gson.Gson
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration
import standin.ApiServer
import vpn.open.cores.bean.State
import vpnmodel.VpnStateInfo

/** J7 and J8: connect, fail, disconnect and switch servers. */
class ConnectTest : AppTest() {
    /** The reports of this test's server (one of an earlier test can still come in). */
    private fun uploads() = ApiServer.received.filter { it.first == "uploading" }.map { JsonParser.parseString(it.second).asJsonObject }
        .filter { it.getAsJsonObject("serv_info").get("remoteIp")?.asString == atFList?.servers?.vpIp }

    /**
     * connected() returns the WinAc page, whose server and IP texts must match the node in
     * atFList; a begin time above 0 must also have been set by then.
     */
    @Test
    fun connectReachesWinAcAndUploadsTheReport() {
        val win = connected()
        assertEquals(atFList!!.servers!!.groupSer, win.findViewById<TextView>(R.id.win_ser).text.toString())
        assertEquals(atFList!!.servers!!.vpIp, win.findViewById<TextView>(R.id.win_ip).text.toString())
        assertTrue(getBeginTime() > 0)
        // The live speeds come from the engine's keepalive.
        assertTrue(host.runUntil { win.findViewById<TextView>(R.id.win_load).text.endsWith("B/s") })
        // The upload comes after the page opens, so it gets its own wait of up to 6 s. The check
        // expects stateLink 1 in the first note of a connection that worked.
        assertTrue(host.runUntil(6000) { uploads().isNotEmpty() })
        val info = uploads().last().getAsJsonObject("serv_info")
        assertEquals(atFList!!.servers!!.vpIp, info.get("remoteIp").asString)
        assertEquals(1, info.getAsJsonArray("noteList")[0].asJsonObject.get("stateLink").asInt)
    }

    @Test
    fun aServerThatDoesNotAnswerReachesLoserAcAndUploadsTheReport() {
        home()
        // The jp node of the stored "vp" list is made atFList, so the guide tap connects to the
        // server this test expects not to answer.
        atFList = Gson().fromJson<List<Node>>(KvTools.getString("vp"), object : com.google.gson.reflect.TypeToken<List<Node>>() {}.type)
            .first { it.servers!!.countryAbbr == "jp" }
        host.tap("@guide")
        assertTrue(host.runUntil { host.top is LoserAc })
        assertEquals(State.DISCONNECTED, VpnBootstrap.state)
        assertTrue(host.runUntil(6000) { uploads().isNotEmpty() })
        val notes = uploads().last().getAsJsonObject("serv_info").getAsJsonArray("noteList")
        // All three reported notes must carry stateLink 0.
        assertEquals(3, notes.size())
        assertTrue(notes.all { it.asJsonObject.get("stateLink").asInt == 0 })
    }

    @Test
    fun disconnectAsksFirstThenShowsTheBreakReport() {
        connectedAtHome()
        // The first tap on home_not only asks. Cancel must close the question and leave the VPN
        // connected, and the second tap followed by Disconnect goes on to BreakAc.
        host.tap("@home_not")
        assertTrue(host.screen().contains("Do you want to disconnect?"))
        host.tap("Cancel")
        assertFalse(host.screen().contains("Do you want to disconnect?"))
        assertEquals(State.CONNECTED, VpnBootstrap.state)
        host.tap("@home_not")
        host.tap("Disconnect")
        assertTrue(host.runUntil { host.top is BreakAc })
        assertEquals(State.DISCONNECTED, VpnBootstrap.state)
        // BreakAc shows the city of the server that was connected, and its back leads home to the
        // idle "TAP TO CONNECT" state.
        assertTrue(host.screen().contains(atFList!!.servers!!.app_city))
        host.back()
        assertTrue(host.runUntil { host.top is MainActivity })
        assertTrue(host.screen().contains("TAP TO CONNECT"))
    }

    @Test
    fun theMaximumConnectionTimeDisconnects() {
        connectedAtHome()
        // MaxConTime is 60 minutes in the stand-in's config.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(59))
        assertEquals(State.CONNECTED, VpnBootstrap.state)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2))
        assertTrue(host.runUntil { host.top is BreakAc })
        assertEquals(State.DISCONNECTED, VpnBootstrap.state)
    }

    @Test
    fun theBreakReportShowsTheSessionAsHoursMinutesSeconds() {
        // Each round sets the begin and over times millis apart and builds BreakAc directly.
        // 3725000 ms is 1 h 2 min 5 s, 360000000 ms is 100 h, so hours are neither wrapped at 24
        // nor cut to two digits, and 999 ms rounds down to 00:00:00.
        for ((millis, shown) in listOf(3725000L to "01:02:05", 360000000L to "100:00:00", 999L to "00:00:00")) {
            setBeginTime(1000)
            setOverTime(1000 + millis)
            val page = Robolectric.buildActivity(BreakAc::class.java).setup().get()
            assertEquals(shown, page.findViewById<TextView>(R.id.break_load).text.toString())
        }
    }

    @Test
    fun aServerSwitchReconnectsWithoutTheBreakReport() {
        connectedAtHome()
        // other is the first stored node with a different IP that is not jp, so the switch goes to
        // a server expected to answer.
        val other = Gson().fromJson<List<Node>>(KvTools.getString("vp"), object : com.google.gson.reflect.TypeToken<List<Node>>() {}.type)
            .first { it.servers!!.vpIp != atFList!!.servers!!.vpIp && it.servers!!.countryAbbr != "jp" }
        atFList = other
        // Posting to reConnLive asks for the switch. The test passes once WinAc is on top with the
        // new node's ip as the current profile and no BreakAc has opened on the way; the host log
        // is the failure message.
        LiveTools.reConnLive.postValue(other)
        assertTrue(host.log.joinToString("\n"), host.runUntil { host.top is WinAc && VpnBootstrap.currentProfile?.ip == other.servers!!.vpIp })
        assertFalse(host.log.joinToString("\n"), host.activities.any { it is BreakAc })
    }

    @Test
    fun onlyOneToThreeConfigsAreReported() {
        val main = home()
        // Lists of 0, 2 and 4 state infos are sent. Only the 2-entry list falls in the 1-to-3
        // range, so after the first upload and one more second exactly one report, with 2 notes,
        // must have arrived.
        for (n in listOf(0, 2, 4)) main.sendService(ArrayList((0 until n).map { VpnStateInfo(it, 1, 5, 0) }))
        assertTrue(host.runUntil(6000) { uploads().isNotEmpty() })
        host.run(1000)
        assertEquals(listOf(2), uploads().map { it.getAsJsonObject("serv_info").getAsJsonArray("noteList").size() })
    }

    @Test
    fun reNavWaitsReNavSecondsAfterTheStoredTime() {
        // ReNav 0 lets reNav pass at once. With ReNav 30, a "renav" time stored just now is too
        // early, and one stored 31 s ago passes.
        KvTools.put("global", "{\"ReNav\":0}")
        assertTrue(reNav())
        KvTools.put("global", "{\"ReNav\":30}")
        KvTools.put("renav", System.currentTimeMillis())
        assertFalse(reNav())
        KvTools.put("renav", System.currentTimeMillis() - 31000)
        assertTrue(reNav())
    }
}
