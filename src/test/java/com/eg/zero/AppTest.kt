package com.eg.zero

import androidx.lifecycle.ProcessLifecycleOwner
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
        previousApp?.let { ProcessLifecycleOwner.get().lifecycle.removeObserver(it) }
        host = Host()
        previousApp = host.app
    }

    @After
    fun settle() {
        Thread.sleep(maxOf(0L, started + 1500 - System.currentTimeMillis()))
        FirebaseAnalytics.events.clear()
        Adjust.tracked.clear()
        ApiServer.received.clear()
        ApiServer.status = 200
    }

    companion object {
        private var previousApp: InItApp? = null

        @JvmStatic
        @BeforeClass
        fun serve() = Host.prepare()
    }
}
