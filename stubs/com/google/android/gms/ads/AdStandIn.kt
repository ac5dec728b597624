// Stand-in for Google Mobile Ads: the loading and showing that the stand-in ad classes share.
package com.google.android.gms.ads

import android.os.Handler
import android.os.Looper
import com.google.ads.mediation.admob.AdMobAdapter

object AdStandIn {
    /** Unit ids whose loads fail: only a test puts ids here. */
    @JvmField
    val failingUnitIds: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    /** Unit ids whose loaded ads fail to show (expired in the cache): only a test puts ids here. */
    @JvmField
    val failingShowIds: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    private val main = Handler(Looper.getMainLooper())

    fun post(action: () -> Unit) {
        main.post(action)
    }

    /** Answers a load for unitId on the main looper. */
    fun <T> load(unitId: String, make: () -> T, loaded: (T) -> Unit, failed: (LoadAdError) -> Unit) = post {
        if (unitId in failingUnitIds) failed(LoadAdError(3, "No fill for $unitId"))
        else loaded(make())
    }

    fun responseInfo() = ResponseInfo(AdMobAdapter::class.java.name)

    /** What one impression of unitId earns, in micros of USD: 1000 to 9999. */
    fun value(unitId: String) = AdValue(AdValue.PrecisionType.ESTIMATED, "USD", 1000L + Math.floorMod(unitId.hashCode(), 9000))
}
