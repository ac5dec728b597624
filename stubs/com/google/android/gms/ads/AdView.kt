// Stand-in for Google Mobile Ads: a banner. It loads on the main looper and, once loaded, reports
// one paid event.
package com.google.android.gms.ads

import android.content.Context
import android.widget.FrameLayout

class AdView(context: Context) : FrameLayout(context) {
    var adSize: AdSize? = null
    var adUnitId: String? = null
    var adListener: AdListener? = null
    var responseInfo: ResponseInfo? = null
        private set
    private var paidListener: OnPaidEventListener? = null

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        paidListener = listener
    }

    fun loadAd(request: AdRequest) {
        val unitId = adUnitId.orEmpty()
        AdStandIn.load(unitId, { AdStandIn.responseInfo() }, {
            responseInfo = it
            adListener?.onAdLoaded()
            AdStandIn.post { paidListener?.onPaidEvent(AdStandIn.value(unitId)) }
        }, { adListener?.onAdFailedToLoad(it) })
    }
}
