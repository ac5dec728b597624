// Stand-in for the Adjust attribution SDK: it sends nothing; what it is given goes to logcat and
// to `tracked`, which a test can read.
package com.adjust.sdk

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

object Adjust {
    /** Each event token, ad revenue source and session call, in order, with what came with it. */
    @JvmField
    val tracked = CopyOnWriteArrayList<String>()

    private fun record(entry: String) {
        Log.i("Adjust", entry)
        tracked.add(entry)
    }

    @JvmStatic
    fun onCreate(config: AdjustConfig) = record("create ${config.appToken} ${config.environment}")

    @JvmStatic
    fun onResume() = record("resume")

    @JvmStatic
    fun onPause() = record("pause")

    @JvmStatic
    fun trackEvent(event: AdjustEvent) = record("event ${event.eventToken} ${event.callbackParameters}")

    @JvmStatic
    fun trackAdRevenue(adRevenue: AdjustAdRevenue) = record(
        "revenue ${adRevenue.source} ${adRevenue.revenue} ${adRevenue.currency} ${adRevenue.network} " +
            "${adRevenue.placement} ${adRevenue.unit}"
    )
}
