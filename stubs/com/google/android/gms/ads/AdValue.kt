// Stand-in for Google Mobile Ads: what an impression earned.
package com.google.android.gms.ads

class AdValue(val precisionType: Int, val currencyCode: String, val valueMicros: Long) {
    /**
     * Only ESTIMATED is here; the SDK also defines UNKNOWN, PUBLISHER_PROVIDED and PRECISE.
     */
    object PrecisionType {
        const val ESTIMATED = 1
    }
}

fun interface OnPaidEventListener {
    fun onPaidEvent(adValue: AdValue)
}

class ResponseInfo(val mediationAdapterClassName: String?)

class AdSize private constructor(val width: Int, val height: Int) {
    companion object {
        @JvmField
        val BANNER = AdSize(320, 50)
    }
}
