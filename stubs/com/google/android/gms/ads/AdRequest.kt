// Stand-in for Google Mobile Ads (this file and the others of com.google.android.gms.ads): ads are
// an outside service, so nothing is fetched. A load answers on the main looper with an ad object for
// the unit id asked, or fails for a unit id that a test has put in AdStandIn.failingUnitIds; a shown
// ad reports shown, one paid event, then dismissed.
package com.google.android.gms.ads

import android.os.Bundle

class AdRequest private constructor(val networkExtras: Map<Class<*>, Bundle>) {
    class Builder {
        private val extras = linkedMapOf<Class<*>, Bundle>()

        fun addNetworkExtrasBundle(adapterClass: Class<*>, networkExtras: Bundle): Builder {
            extras[adapterClass] = networkExtras
            return this
        }

        fun build() = AdRequest(extras)
    }
}
