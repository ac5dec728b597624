// Stand-in for Google Mobile Ads: the native ad loader.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd

class AdLoader private constructor(
    private val unitId: String,
    private val onLoaded: NativeAd.OnNativeAdLoadedListener?,
    private val listener: AdListener?
) {
    /**
     * Fetches nothing, unlike the SDK: AdStandIn answers on the main looper and fails only for
     * listed unit ids.
     */
    fun loadAd(request: AdRequest) = AdStandIn.load(unitId, { NativeAd(unitId) }, {
        onLoaded?.onNativeAdLoaded(it)
        listener?.onAdLoaded()
    }, { listener?.onAdFailedToLoad(it) })

    class Builder(context: Context, private val unitId: String) {
        private var onLoaded: NativeAd.OnNativeAdLoadedListener? = null
        private var listener: AdListener? = null

        fun forNativeAd(onLoaded: NativeAd.OnNativeAdLoadedListener): Builder {
            this.onLoaded = onLoaded
            return this
        }

        fun withAdListener(listener: AdListener): Builder {
            this.listener = listener
            return this
        }

        fun build() = AdLoader(unitId, onLoaded, listener)
    }
}
