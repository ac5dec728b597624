/*
 * Checks the home screen through Host: the server it names, the guide that connects, the update
 * dialog on a first start and the guards that refuse or drop taps. State is read from optimal, the
 * stored "global" config, AppState and Robolectric's dialog and toast shadows.
 */
package com.eg.zero

import android.widget.TextView
import app.vpn.setup.VpnBootstrap
import com.eg.zero.activities.MainActivity
import com.eg.zero.activities.ServerAc
import com.eg.zero.activities.SettingAc
import com.eg.zero.activities.WinAc
import com.eg.zero.post.optimal
import com.eg.zero.tools.KvTools
import com.eg.zero.tools.getGlobal
import com.eg.zero.tools.showDialogUp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import state.AppState
import vpn.open.cores.bean.State

/** J6: the home screen. */
class HomeTest : AppTest() {
    @Test
    fun homeShowsTheOptimalServerAndTheGuideConnectsOnTap() {
        val main = home()
        host.run()
        // Before any connection, home_state shows the optimal server's alissServer name.
        assertEquals(optimal!!.servers!!.alissServer, main.findViewById<TextView>(R.id.home_state).text.toString())
        assertTrue(host.screen().contains("Sponsored"))
        host.tap("@guide")
        assertTrue(host.runUntil { host.top is WinAc })
        assertEquals(State.CONNECTED, VpnBootstrap.state)
    }

    @Test
    fun theUpdateDialogShowsOnTheFirstStartBelowStartVersion() {
        // The first start is built step by step instead of calling home(), since the dialog shows
        // only on that start.
        consent()
        loadConfig()
        loadServers()
        host.launch()
        assertTrue(host.runUntil { host.top is MainActivity })
        // The expected line is the dialog line of Host.screen, with the title and message joined
        // by " | ".
        assertTrue(host.screen().contains("dialog: Update available | A new version is out."))
        host.tap("Later")
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // Later starts do not show it again.
        assertTrue(AppState.isDialogUpShown)
    }

    @Test
    fun anUpdateDialogNotNeededAtOneCallShowsAtALaterOneThatNeedsIt() {
        val main = home()
        val config = KvTools.getString("global")
        // With startVersion lowered to 1, no dialog may show. After the stored config is put back,
        // a second call on the same activity shows it.
        KvTools.put("global", config.replace("\"startVersion\":2", "\"startVersion\":1"))
        showDialogUp(main)
        assertFalse(host.screen().contains("dialog:"))
        KvTools.put("global", config)
        showDialogUp(main)
        assertTrue(host.screen().contains("dialog: Update available"))
    }

    @Test
    fun navigationIsRefusedWhileConnecting() {
        home()
        // withSlowServer keeps the connection in progress, so the server tap comes while
        // connecting and must bring the toast and no ServerAc.
        withSlowServer {
            host.tap("@guide")
            host.run(100)
            host.tap("@home_server")
            host.run(100)
            assertEquals("VPN is connecting, please wait a moment.", ShadowToast.getTextOfLatestToast())
            assertFalse(host.activities.any { it is ServerAc })
        }
    }

    @Test
    fun theGuideHoldsTheOtherTaps() {
        home()
        // With the guide on, tapping Settings leaves MainActivity on top.
        host.tap("Settings")
        host.run()
        assertTrue(host.top is MainActivity)
    }

    @Test
    fun repeatedTapsAreDropped() {
        home(guide = false)
        host.run(600)
        // The two taps come with no looper run between them, so only the first may open SettingAc.
        host.tap("Settings")
        host.tap("Settings")
        host.run()
        assertEquals(1, host.activities.count { it is SettingAc })
    }
}
