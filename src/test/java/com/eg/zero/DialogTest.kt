/*
 * Checks the update, disconnect and rate dialogs button by button, reading outcomes from what Host
 * records. Intents that leave the app land in host.outside, and dialogShowing looks at the latest
 * Robolectric dialog. Store handling is set up by registering a resolver for one URI with the
 * shadow package manager, so the market link can be told from the web link. mustForce edits the
 * stored "global" config in place to turn the forced update on or off before a button is tapped.
 */
package com.eg.zero

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import app.vpn.setup.VpnBootstrap
import com.eg.zero.activities.BreakAc
import com.eg.zero.activities.MainActivity
import com.eg.zero.activities.SettingAc
import com.eg.zero.activities.WinAc
import com.eg.zero.activities.isShowDialog
import com.eg.zero.tools.KvTools
import com.eg.zero.tools.showDialog
import com.eg.zero.view.RatingBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import vpn.open.cores.bean.State

/** J15: the update, disconnect and rate dialogs, each button to its action. */
class DialogTest : AppTest() {
    /**
     * These are the two addresses the update and rate buttons can open; which one is expected
     * depends on the one storeTakes registered.
     */
    private val market = "market://details?id=com.eg.zero"
    private val web = "https://play.google.com/store/apps/details?id=com.eg.zero"

    /** A store app on the device that takes [uri]. */
    private fun storeTakes(uri: String) {
        // Registers an activity for ACTION_VIEW of exactly this URI, so the other URI resolves to
        // nothing.
        shadowOf(host.app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(uri)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "store"; name = "store.Details" } })
    }

    /**
     * Rewrites only the mustForce value of the stored config, whatever it was, and keeps the rest
     * as it is.
     */
    private fun mustForce(force: Boolean) =
        KvTools.put("global", KvTools.getString("global").replace(Regex("\"mustForce\":\\w+"), "\"mustForce\":$force"))

    /**
     * This is true only while the most recently created dialog shows, and false when none has been
     * created.
     */
    private val dialogShowing get() = ShadowDialog.getLatestDialog()?.isShowing == true

    /** The first start's home screen, where the update dialog shows, with a store taking [uri]. */
    private fun updateDialogOnHome(uri: String) {
        // Consent, config and server list are stored before launch, so this first start reaches
        // MainActivity, where the update dialog comes up.
        consent()
        loadConfig()
        loadServers()
        storeTakes(uri)
        host.launch()
        check(host.runUntil { host.top is MainActivity })
    }

    @Test
    fun theUpdateButtonOpensTheStoreAndClosesTheDialogUnlessTheUpdateIsForced() {
        updateDialogOnHome(market)
        // With the market registered, Update opens the market URI. Because the update is not
        // forced, it also closes the dialog and isShowDialog turns false.
        host.tap("Update")
        host.run()
        assertEquals(market, host.outside.last().dataString)
        assertFalse(dialogShowing)
        assertFalse(isShowDialog())

        // Forced: the store opens and the dialog stays.
        mustForce(true)
        // showDialog reopens the update dialog over the top activity so it can be tried forced;
        // its store intent makes outside hold two.
        showDialog(R.layout.dialog_update, host.top!!)
        host.tap("Update")
        host.run()
        assertEquals(2, host.outside.size)
        assertTrue(dialogShowing)
        // Its other button, unforced, only closes it.
        mustForce(false)
        host.tap("Later")
        assertFalse(dialogShowing)
    }

    @Test
    fun withoutAStoreAppTheWebPageOpens() {
        updateDialogOnHome(web)
        host.tap("Update")
        host.run()
        // Only the web URI resolves here, so exactly one intent leaves the app and it carries the
        // web address.
        assertEquals(web, host.outside.single().dataString)
    }

    @Test
    fun theDisconnectDialogsButtonsDisconnectOrClose() {
        connectedAtHome()
        // The exit dialog is opened directly. Cancel leaves the VPN connected, and a second
        // dialog's Disconnect leads to BreakAc.
        showDialog(R.layout.dialog_exit, host.top!!)
        assertTrue(isShowDialog())
        host.tap("Cancel")
        assertFalse(dialogShowing)
        assertFalse(isShowDialog())
        assertEquals(State.CONNECTED, VpnBootstrap.state)
        showDialog(R.layout.dialog_exit, host.top!!)
        host.tap("Disconnect")
        assertTrue(host.runUntil { host.top is BreakAc })
        assertEquals(State.DISCONNECTED, VpnBootstrap.state)
    }

    @Test
    fun theRateDialogOpensTheStoreOnlyForFiveStars() {
        // With guide = false the guide does not hold the taps, so Settings can open SettingAc.
        home(guide = false)
        storeTakes(market)
        host.tap("Settings")
        host.run()
        assertTrue(host.top is SettingAc)
        for ((stars, store) in listOf(4 to false, 5 to true)) {
            // Each round waits 600 ms before tapping, since taps that come close together are
            // dropped.
            host.run(600)
            host.tap("Rate us")
            host.run(100)
            val bar = ShadowDialog.getLatestDialog().findViewById<RatingBar>(R.id.ratingbar)
            // x is the middle of the chosen star. For a bar 500 px wide, 4 stars gives 100 × 3.5 =
            // 350 and 5 stars gives 450, and a single ACTION_DOWN there sets the rating.
            val x = bar.width / 5f * (stars - 0.5f)
            val now = SystemClock.uptimeMillis()
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1f, 0))
            host.tap("Rate")
            host.run(600)
            assertFalse(dialogShowing)
            // outside is never cleared, so the 4-star round must run first and leave it empty; the
            // 5-star round then adds the market intent.
            assertEquals(store, host.outside.isNotEmpty())
        }
        host.run(600)
        host.tap("Rate us")
        // Close dismisses the rate dialog without any rating.
        host.tap("Close")
        assertFalse(dialogShowing)
    }
}
