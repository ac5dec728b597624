package com.eg.zero

import androidx.lifecycle.LiveData
import app.vpn.setup.VpnBootstrap
import com.eg.zero.activities.MainActivity
import com.eg.zero.activities.WinAc
import com.eg.zero.beans.Node
import java.net.DatagramSocket
import java.net.InetAddress
import com.eg.zero.activities.setShowDialog
import com.eg.zero.adtools.AdListsTools
import com.eg.zero.post.PostTools
import com.eg.zero.post.atFList
import com.eg.zero.post.minFList
import com.eg.zero.post.optimal
import com.eg.zero.tools.AntiShakeUtil
import com.eg.zero.tools.KvTools
import com.eg.zero.tools.LiveTools
import com.eg.zero.tools.upV
import com.google.android.gms.ads.AdStandIn
import state.AppState
import com.adjust.sdk.Adjust
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.ApiServer

/**
 * Base of the tests: each runs on a fresh InItApp that Robolectric creates from the manifest, with
 * the API stand-in serving. The app's start schedules timers that outlive a test (the config
 * reload one second after the start), so a test ends only after that second, and what the
 * stand-ins recorded is cleared for the next.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var host: Host
    private var started = 0L

    @Before
    fun startHost() {
        started = System.currentTimeMillis()
        freshProcess()
        host = Host()
    }

    @After
    fun settle() {
        host.end()
        Thread.sleep(maxOf(0L, started + 1500 - System.currentTimeMillis()))
        FirebaseAnalytics.events.clear()
        Adjust.tracked.clear()
        ApiServer.received.clear()
        ApiServer.status = 200
        Host.freshProcessLifecycle()
    }

    /** Stores the "first" flag, as accepting the consent page does. */
    fun consent() = KvTools.put("first", true)

    /**
     * Loads the stand-in's config through the app's own loadGlobal, and lets the app's own reload,
     * one second after its start, come in too, so that it overwrites nothing later.
     */
    fun loadConfig() {
        PostTools.loadGlobal()
        check(host.runUntil { ApiServer.received.count { it.first == "global" } >= 2 }) { "no config" }
        host.run(200)
    }

    /** Loads and pings the stand-in's server list through the app's own loadVp. */
    fun loadServers() {
        PostTools.loadVp()
        check(host.runUntil { optimal != null }) { "no server list" }
    }

    /**
     * From the launcher to the home screen, with the config and list of the stand-in loaded; with
     * guide false, the config turns the guide off, which otherwise holds every tap but its own.
     */
    fun home(guide: Boolean = true): MainActivity {
        consent()
        loadConfig()
        loadServers()
        if (!guide) KvTools.put("global", KvTools.getString("global").replace("\"LPLinkSW\":true", "\"LPLinkSW\":false"))
        AppState.isDialogUpShown = true
        host.launch()
        check(host.runUntil { host.top is MainActivity }) { host.screen() }
        return host.top as MainActivity
    }

    /** Home, then the guide's tap connects: returns the result page. */
    fun connected(): WinAc {
        home()
        host.tap("@guide")
        check(host.runUntil { host.top is WinAc }) { host.screen() }
        return host.top as WinAc
    }

    /** Connected, and back on the home screen. */
    fun connectedAtHome(): MainActivity {
        connected()
        host.back()
        check(host.runUntil { host.top is MainActivity }) { host.screen() }
        return host.top as MainActivity
    }

    /** Runs [block] with the chosen server one that takes its time: its UDP endpoint never answers. */
    fun withSlowServer(block: () -> Unit) = DatagramSocket(0, InetAddress.getLoopbackAddress()).use { silent ->
        atFList = Node(5, atFList!!.servers!!.copy(vpIp = "127.0.0.1", p_crypt = "udp:${silent.localPort},tcp:${silent.localPort}"))
        block()
    }

    /**
     * Robolectric keeps the app's classes, and so their static state, from test to test; a new
     * process would start them afresh.
     */
    private fun freshProcess() {
        AppState.apply {
            isHotStart = false; isOrganic = false; isSimpleMode = false; isDialogUpShown = false
            finishReport = false; finishOnStop = false; finishBreakOnStop = false
        }
        AdListsTools.adMap.clear()
        AdListsTools.loadingFirst = false; AdListsTools.loadingLocation = false; AdListsTools.loadingConnect = false
        AdListsTools.loadingHome = false; AdListsTools.loadingReport = false
        AdStandIn.failingUnitIds.clear(); AdStandIn.failingShowIds.clear()
        AntiShakeUtil::class.java.getDeclaredField("last").apply { isAccessible = true }.set(AntiShakeUtil, 0L)
        VpnBootstrap.statusListener = null
        VpnBootstrap.stop()
        optimal = null; atFList = null; minFList.clear(); upV = null; setShowDialog(false)
        listOf(PostTools.vsData, PostTools.optimalData, PostTools.noneData, PostTools.ipLive, LiveTools.reConnLive).forEach {
            val data = LiveData::class.java.getDeclaredField("mData").apply { isAccessible = true }
            val unset = LiveData::class.java.getDeclaredField("NOT_SET").apply { isAccessible = true }
            data.set(it, unset.get(null))
            LiveData::class.java.getDeclaredField("mPendingData").apply { isAccessible = true }.set(it, unset.get(null))
            LiveData::class.java.getDeclaredField("mVersion").apply { isAccessible = true }.set(it, -1)
        }
    }

    companion object {

        @JvmStatic
        @BeforeClass
        fun serve() = Host.prepare()
    }
}
