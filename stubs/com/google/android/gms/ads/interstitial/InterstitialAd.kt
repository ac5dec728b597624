// Stand-in for Google Mobile Ads: the interstitial ad.
package com.google.android.gms.ads.interstitial

import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdStandIn
import com.google.android.gms.ads.FullScreenAd

class InterstitialAd private constructor(adUnitId: String) : FullScreenAd(adUnitId) {
    companion object {
        /**
         * Context and request are ignored, and nothing is fetched, unlike the SDK.
         */
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) =
            AdStandIn.load(adUnitId, { InterstitialAd(adUnitId) }, callback::onAdLoaded, callback::onAdFailedToLoad)
    }
}

abstract class InterstitialAdLoadCallback : AdLoadCallback<InterstitialAd>()
