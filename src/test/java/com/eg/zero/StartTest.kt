package com.eg.zero

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.eg.zero.activities.FirstAc
import com.eg.zero.activities.PolicyAc
import com.eg.zero.tools.KvTools
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** J1, the app's start, and J4/J5 on a fresh install. */
class StartTest : AppTest() {
    @Test
    fun startRunsToItsEndAndSchedulesTheReloads() {
        assertTrue(FirebaseAnalytics.events.contains("star_launch"))
        // The list reload runs at once and the config reload a second later: both get stored.
        assertTrue(host.runUntil { KvTools.getString("vp") != "" && KvTools.getString("global") != "" })
        // The process lifecycle observer hears the app come to the foreground.
        host.launch()
        host.run()
        assertEquals(Lifecycle.State.RESUMED, ProcessLifecycleOwner.get().lifecycle.currentState)
    }

    @Test
    fun aFreshInstallOpensTheConsentPage() {
        val first = host.launch()
        assertTrue(first is FirstAc)
        host.run()
        assertTrue(host.top is PolicyAc)
        assertTrue(first!!.isFinishing)
    }
}
