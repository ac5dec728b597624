// Stand-in for Google Mobile Ads: the app-open ad.
package com.google.android.gms.ads.appopen

import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdStandIn
import com.google.android.gms.ads.FullScreenAd

class AppOpenAd private constructor(adUnitId: String) : FullScreenAd(adUnitId) {
    abstract class AppOpenAdLoadCallback : AdLoadCallback<AppOpenAd>()

    companion object {
        const val APP_OPEN_AD_ORIENTATION_PORTRAIT = 1

        /**
         * Context, request and orientation are ignored, and nothing is fetched, unlike the SDK.
         */
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, orientation: Int, callback: AppOpenAdLoadCallback) =
            AdStandIn.load(adUnitId, { AppOpenAd(adUnitId) }, callback::onAdLoaded, callback::onAdFailedToLoad)
    }
}
