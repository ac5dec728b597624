// Stand-in for Google Mobile Ads: the callbacks of loads and shows.
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdClicked() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
    open fun onAdLoaded() {}
}

abstract class AdLoadCallback<T> {
    open fun onAdLoaded(ad: T) {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

abstract class FullScreenContentCallback {
    open fun onAdClicked() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(error: AdError) {}
    open fun onAdShowedFullScreenContent() {}
}

/**
 * A full-screen ad (app-open or interstitial): show() reports shown, then one paid event, then
 * dismissed, each on the main looper, so callbacks set just after show() are heard; an ad whose
 * unit is in AdStandIn.failingShowIds reports a failed show instead.
 */
abstract class FullScreenAd(val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null
    private var paidListener: OnPaidEventListener? = null
    val responseInfo: ResponseInfo = AdStandIn.responseInfo()

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        paidListener = listener
    }

    fun show(activity: android.app.Activity) = AdStandIn.post {
        if (adUnitId in AdStandIn.failingShowIds) {
            fullScreenContentCallback?.onAdFailedToShowFullScreenContent(AdError(4, "The ad has expired: $adUnitId"))
            return@post
        }
        fullScreenContentCallback?.onAdShowedFullScreenContent()
        paidListener?.onPaidEvent(AdStandIn.value(adUnitId))
        fullScreenContentCallback?.onAdDismissedFullScreenContent()
    }
}
