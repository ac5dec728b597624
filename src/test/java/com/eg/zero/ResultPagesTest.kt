/*
 * Checks where the buttons of WinAc, BreakAc and LoserAc lead, and when leaving them shows the
 * "sconnect" ad. Pages are reached by connecting or opened with host.open and then tapped, and
 * each tool page must run on to its report. A shown ad is detected in Adjust.tracked through
 * connectAdShown. AppState.isOrganic decides whether the ad shows at all.
 */
package com.eg.zero

import android.content.Intent
import app.vpn.setup.VpnBootstrap
import com.adjust.sdk.Adjust
import com.eg.zero.activities.BreakAc
import com.eg.zero.activities.LoserAc
import com.eg.zero.activities.MainActivity
import com.eg.zero.activities.OptAc
import com.eg.zero.activities.OptReportAc
import com.eg.zero.activities.SpeedReportAc
import com.eg.zero.activities.ServerAc
import com.eg.zero.activities.SpeedAc
import com.eg.zero.activities.WinAc
import com.eg.zero.adtools.AdListsTools
import com.eg.zero.beans.Node
import com.eg.zero.post.atFList
import com.eg.zero.tools.KvTools
import com.google.android.gms.ads.AdStandIn
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import state.AppState
import vpn.open.cores.bean.State

/** J10: the buttons of WinAc, BreakAc and LoserAc. */
class ResultPagesTest : AppTest() {
    /**
     * This is true once any tracked entry with this event prefix mentions sconnect.
     */
    private fun connectAdShown() = Adjust.tracked.any { it.startsWith("event 2jqll8") && it.contains("sconnect") }

    @Test
    fun winAcLeadsToOptimiseAndSpeedAndItsBackShowsTheExtraAdToANonOrganicUser() {
        val win = connected()
        // Tapping opt opens OptAc and finishes the WinAc behind it.
        host.tap("@opt")
        host.run()
        assertTrue(host.top is OptAc)
        assertTrue(win.isFinishing)
        // Each tool runs to its report (its timed steps go on in any case).
        assertTrue(host.runUntil { host.top is OptReportAc })
        // WinAc is opened again directly for the next button, since the previous one was finished.
        host.open(Intent(host.app, WinAc::class.java))
        host.tap("@speed")
        host.run()
        assertTrue(host.top is SpeedAc)
        assertTrue(host.runUntil { host.top is SpeedReportAc })
        // The sconnect ad is loaded for the new WinAc and given time before Back. Back must then
        // show it to this non-organic user within 3 s.
        AdListsTools.loadAds("sconnect", host.open(Intent(host.app, WinAc::class.java)))
        host.run()
        host.tap("< Back")
        assertTrue(host.runUntil(3000) { connectAdShown() })
    }

    @Test
    fun anOrganicUserGetsNoExtraAdOnLeavingTheResults() {
        // isOrganic is set before home(), so each page is left with the ad loaded but never shown,
        // and each Back must still finish its page.
        AppState.isOrganic = true
        home()
        for (page in listOf(WinAc::class.java, BreakAc::class.java, LoserAc::class.java)) {
            val activity = host.open(Intent(host.app, page))
            AdListsTools.loadAds("sconnect", activity)
            host.run()
            host.tap("< Back")
            host.run(300)
            assertTrue(activity.isFinishing)
        }
        assertFalse(Adjust.tracked.joinToString("\n"), connectAdShown())
    }

    @Test
    fun breakAcLeadsToSpeedAndOptimise() {
        home()
        for ((button, next, report) in listOf(Triple("@speed", SpeedAc::class.java, SpeedReportAc::class.java),
                Triple("@opt", OptAc::class.java, OptReportAc::class.java))) {
            // Each round opens a fresh BreakAc, because the button finishes the page it is tapped
            // on.
            val page = host.open(Intent(host.app, BreakAc::class.java))
            host.tap(button)
            host.run()
            assertTrue(next.isInstance(host.top))
            assertTrue(page.isFinishing)
            assertTrue(host.runUntil { report.isInstance(host.top) })
        }
    }

    @Test
    fun loserAcListsTheServersOrTriesTheOptimalAgain() {
        home()
        val nodes: List<Node> = Gson().fromJson(KvTools.getString("vp"), object : TypeToken<List<Node>>() {}.type)
        // With the jp node chosen, the guide tap lands on LoserAc.
        atFList = nodes.first { it.servers!!.countryAbbr == "jp" }
        host.tap("@guide")
        assertTrue(host.runUntil { host.top is LoserAc })
        host.tap("Server list")
        host.run()
        assertTrue(host.top is ServerAc)
        host.back()
        assertTrue(host.runUntil { host.top is MainActivity })
        // LoserAc is opened again directly so its second button can be tried.
        host.open(Intent(host.app, LoserAc::class.java))
        host.tap("Try again")
        // It reconnects to the optimal of the stored FCountry list.
        assertTrue(host.runUntil { host.top is WinAc })
        assertEquals(State.CONNECTED, VpnBootstrap.state)
        // The new atFList must belong to one of the FCountry countries, us or gb.
        assertTrue(atFList!!.servers!!.countryAbbr in setOf("us", "gb"))
    }

    @Test
    fun tryAgainReconnectsEvenWhenTheCachedAdFailsToShow() {
        home()
        val loser = host.open(Intent(host.app, LoserAc::class.java))
        AdListsTools.loadAds("sconnect", loser)
        host.run()
        // The loaded ad's id is added to failingShowIds, so showing it fails. Try again must still
        // reach WinAc and finish LoserAc.
        AdStandIn.failingShowIds.add(AdListsTools.adMap["sconnect"]!!.id!!)
        host.tap("Try again")
        assertTrue(host.runUntil { host.top is WinAc })
        assertTrue(loser.isFinishing)
    }
}
