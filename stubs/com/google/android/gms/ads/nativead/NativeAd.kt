// Stand-in for Google Mobile Ads: a native ad, with plain texts and images of its own; once a
// NativeAdView shows it, it reports one paid event.
package com.google.android.gms.ads.nativead

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.google.android.gms.ads.AdStandIn
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo

class NativeAd(val adUnitId: String) {
    class Image(val drawable: Drawable?)
    class MediaContent(val mainImage: Drawable?)

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }

    val headline: String = "Sponsored"
    val body: String = "Ad $adUnitId"
    val callToAction: String = "Open"
    val icon: Image? = Image(ColorDrawable(0xFFFFAB60.toInt()))
    val mediaContent: MediaContent? = MediaContent(ColorDrawable(0xFF3D6AFE.toInt()))
    val responseInfo: ResponseInfo? = AdStandIn.responseInfo()
    private var paidListener: OnPaidEventListener? = null

    fun setOnPaidEventListener(listener: OnPaidEventListener?) {
        paidListener = listener
    }

    internal fun shown() = AdStandIn.post { paidListener?.onPaidEvent(AdStandIn.value(adUnitId)) }
}
