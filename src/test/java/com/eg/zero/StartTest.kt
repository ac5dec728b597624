/*
 * Checks the app's start, the splash and the consent page through Host, reading outcomes from
 * FirebaseAnalytics.events, Adjust.tracked, the stored keys and AppState. The app is already
 * created when a test begins, so start events can be checked before any launch. The activity flow
 * then runs from FirstAc either to PolicyAc or to MainActivity, and the splash shows its start ad
 * only to a non-organic user. Host's background and foreground moves drive the process lifecycle,
 * which the hot-start and connect-cancelling tests depend on.
 */
package com.eg.zero

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.vpn.setup.VpnBootstrap
import com.adjust.sdk.Adjust
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.android.installreferrer.api.ReferrerDetails
import com.eg.zero.activities.FirstAc
import com.eg.zero.activities.MainActivity
import com.eg.zero.activities.PolicyAc
import com.eg.zero.tools.KvTools
import com.google.android.gms.ads.AdStandIn
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import android.telephony.TelephonyManager
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.ApiServer
import state.AppState
import vpn.open.cores.bean.State

/** J1, the app's start; J4 and J5, the splash and the consent page. */
class StartTest : AppTest() {
    @Test
    fun startRunsToItsEndAndSchedulesTheReloads() {
        // Both entries come from creating the app, before any activity starts.
        assertTrue(FirebaseAnalytics.events.contains("star_launch"))
        assertTrue(Adjust.tracked.any { it.startsWith("create") })
        // The list reload runs at once and the config reload a second later: both get stored.
        assertTrue(host.runUntil { KvTools.getString("vp") != "" && KvTools.getString("global") != "" })
        // advertisingId is filled in some time after the start, so the test waits for it.
        assertTrue(host.runUntil { AppState.advertisingId.isNotEmpty() })
        // The process lifecycle observer hears the app come to the foreground.
        host.launch()
        host.run()
        // The process lifecycle reaches RESUMED only once an activity is launched and resumed.
        assertEquals(Lifecycle.State.RESUMED, ProcessLifecycleOwner.get().lifecycle.currentState)
    }

    @Test
    fun comingBackToTheForegroundOpensTheSplashAsAHotStart() {
        home()
        // After a second in the background, the foreground brings the hot-start splash over home.
        host.background()
        host.run(1000)
        host.foreground()
        host.run()
        assertTrue(AppState.isHotStart)
        // The hot start's splash finishes without opening another home screen.
        assertTrue(host.runUntil { host.top is MainActivity })
        // Only one MainActivity may be on the stack once the splash finishes.
        assertEquals(1, host.activities.count { it is MainActivity })
    }

    @Test
    fun goingToTheBackgroundWhileConnectingDisconnects() {
        home()
        withSlowServer {
            // withSlowServer holds the connection in CONNECTING, so the move to the background
            // must cancel it within 3 s.
            host.tap("@guide")
            assertEquals(State.CONNECTING, VpnBootstrap.state)
            host.background()
            assertTrue(host.runUntil(3000) { VpnBootstrap.state == State.DISCONNECTED })
        }
    }

    @Test
    fun theListReloadIsSkippedWhileConnected() {
        connected()
        // received is cleared so that only the requests of this reload count.
        ApiServer.received.clear()
        ReloadVpnTask().run()
        host.run(1000)
        assertFalse(ApiServer.received.any { it.first == "vp" })
        VpnBootstrap.stop()
        // After the stop, the same task must request the "vp" list.
        ReloadVpnTask().run()
        assertTrue(host.runUntil { ApiServer.received.any { it.first == "vp" } })
    }

    @Test
    fun theReferrerDecidesOrganicOrNot() {
        for ((referrer, organic) in listOf("utm_medium=organic" to true, "utm_source=ads" to false)) {
            // The client is always ready and answers with the given referrer, so the listener runs
            // without a real connection.
            val client = object : InstallReferrerClient() {
                override fun isReady() = true
                override fun startConnection(listener: InstallReferrerStateListener) {}
                override fun endConnection() {}
                override fun getInstallReferrer() = ReferrerDetails(Bundle().apply { putString("install_referrer", referrer) })
            }
            ReferrerListener(client, host.app).onInstallReferrerSetupFinished(InstallReferrerClient.InstallReferrerResponse.OK)
            assertEquals(organic, AppState.isOrganic)
            // The last analytics event names the user type, and the last tracked entry carries the
            // referrer text.
            assertEquals(if (organic) "uset_typeorganic" else "uset_typeother", FirebaseAnalytics.events.last())
            assertTrue(Adjust.tracked.last().contains(referrer))
        }
    }

    @Test
    fun aFreshInstallLandsOnTheConsentPageUntilItIsAccepted() {
        // With no consent stored, the launch starts at FirstAc, which finishes and moves on to
        // PolicyAc.
        val first = host.launch()
        assertTrue(first is FirstAc)
        host.run()
        assertTrue(host.top is PolicyAc)
        assertTrue(first!!.isFinishing)
        // Without the tick the button does not go on.
        host.tap("Continue")
        host.run()
        assertTrue(host.top is PolicyAc)
        // Ticking policy_check first lets Continue store "first" as true and go on to home.
        host.tap("@policy_check")
        host.tap("Continue")
        assertEquals(true, KvTools.getBoolean("first"))
        assertTrue(host.runUntil { host.top is MainActivity })
    }

    @Test
    fun theSplashShowsTheStartAdToANonOrganicUserAndItsDismissalOpensHome() {
        consent()
        // Consent and config are stored before launch, so the splash heads for home and not for
        // the consent page.
        loadConfig()
        host.launch()
        // The splash runs on until its ad is shown; dismissing it opens the home screen.
        assertTrue(host.runUntil { host.top is MainActivity })
        assertTrue(Adjust.tracked.any { it.startsWith("event 2jqll8") && it.contains("sfirst") })
    }

    @Test
    fun aStartAdThatFailsToShowStillLeavesTheSplashForHome() {
        consent()
        loadConfig()
        // Showing this ad id is made to fail. The splash must still reach home, and no sfirst show
        // may be tracked.
        AdStandIn.failingShowIds.add("ca-app-pub-0000000000000000/1000000002")
        host.launch()
        assertTrue(host.runUntil { host.top is MainActivity })
        assertFalse(Adjust.tracked.any { it.startsWith("event 2jqll8") && it.contains("sfirst") })
    }

    @Test
    fun aChineseSimGetsTheNoticeOnTheSplash() {
        // The shadowed SIM country cn makes the splash show its notice dialog.
        shadowOf(host.app.getSystemService(TelephonyManager::class.java)).setSimCountryIso("cn")
        host.launch()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(host.screen(), host.screen().contains("This service is not available in your region."))
    }

    @Test
    fun anOrganicUsersSplashOpensHomeWithoutTheAd() {
        consent()
        loadConfig()
        // Setting isOrganic before launch makes the splash go home without tracking its ad.
        AppState.isOrganic = true
        host.launch()
        assertTrue(host.runUntil { host.top is MainActivity })
        assertFalse(Adjust.tracked.any { it.startsWith("event 2jqll8") && it.contains("sfirst") })
    }
}
