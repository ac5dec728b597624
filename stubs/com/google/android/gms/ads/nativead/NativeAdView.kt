// Stand-in for Google Mobile Ads: the view a native ad is shown in.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var bodyView: View? = null
    var headlineView: View? = null
    var callToActionView: View? = null
    var iconView: View? = null
    var imageView: View? = null

    fun setNativeAd(nativeAd: NativeAd) = nativeAd.shown()
}
