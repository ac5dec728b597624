/*
 * Reports AdMob paid events to Adjust and to the app's own backend. Each listener is built for one
 * placement, ad unit and mediation adapter class name. On each paid event, onPaidEvent maps the
 * adapter class name to a network label. It then sends the revenue to Adjust and posts a
 * ValueModel through postValue. That post happens only while the VPN is connected and the global
 * blacklist flag is false. The companion functions send fixed-token Adjust events for ad request,
 * show and click, and for the install referrer.
 */
package com.eg.zero.adtools

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustEvent
import app.vpn.setup.VpnBootstrap
import com.eg.zero.beans.AdBeanInfo
import com.eg.zero.beans.ValueBody
import com.eg.zero.beans.ValueModel
import com.eg.zero.post.PostTools
import com.eg.zero.post.atFList
import com.eg.zero.post.loadHttp
import com.eg.zero.tools.debug
import com.eg.zero.tools.error
import com.eg.zero.tools.global
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.gson.Gson
import vpn.open.cores.bean.State

class AdmobOnPaidListener(
    private val place: String, private val adUnit: AdBeanInfo, private val mediationAdapterClassName: String
) : OnPaidEventListener {

    private fun uploadAdjustAdValue(
        valueMicros: Long, currencyCode: String, network: String, unitId: String, place: String
    ) {
        // Converts micros to currency units, so 2,500,000 micros become 2.5.
        val value = valueMicros / 1000000.0
        val str = "广告渠道" + network + "，广告位" + place + "，广告id" + unitId + "，广告价值" + value + "，currencyCode" + currencyCode
        debug(str)
        val adRevenue = AdjustAdRevenue("admob_sdk")
        adRevenue.setRevenue(value, currencyCode)
        adRevenue.setAdRevenueNetwork(network)
        adRevenue.setAdRevenuePlacement(place)
        adRevenue.setAdRevenueUnit(unitId)
        Adjust.trackAdRevenue(adRevenue)
    }

    fun postValue(valueModel: ValueModel) {
        // If the state is anything other than CONNECTED, the value is dropped without being
        // queued.
        if (VpnBootstrap.state == State.CONNECTED) {
            // global and its blackList must be non-null here, or the !! throws a
            // NullPointerException.
            if (!global?.blackList!!) {
                // The success and error callbacks only log, so the caller never learns whether the
                // upload succeeded.
                loadHttp(
                    block = {
                        PostTools.appApi.uploadValue(ValueBody(
                            dList = listOf(valueModel),
                        ))
                    },
                    onSuccess = {
                        debug(Gson().toJson(it))
                    },
                    onError = {
                        error("上传状态失败")
                        error(it)
                    })
            }
        }
    }

    override fun onPaidEvent(adValue: AdValue) {
        // Map the mediation adapter class to the network name reported to Adjust
        val adapterClassName = mediationAdapterClassName
        // Falls back to "admob" when no substring matches. The checks are case-sensitive and the
        // first match wins, so a class name containing both "unity" and "vungle" reports "unity".
        var network = "admob"
        if (adapterClassName.contains("AdMobAdapter")) {
            network = "admob"
        } else if (adapterClassName.contains("adcolony")) {
            network = "adcolony"
        } else if (adapterClassName.contains("chartboost")) {
            network = "chartboost"
        } else if (adapterClassName.contains("inmobi")) {
            network = "inmobi"
        } else if (adapterClassName.contains("ironsource")) {
            network = "ironsource"
        } else if (adapterClassName.contains("pangle")) {
            network = "pangle"
        } else if (adapterClassName.contains("unity")) {
            network = "unity"
        } else if (adapterClassName.contains("vungle")) {
            network = "vungle"
        } else if (adapterClassName.contains(".mtg")) {
            network = "mintegral"
        }
        // Adjust is notified before the backend post, and a missing unit id is sent as an empty
        // string.
        uploadAdjustAdValue(adValue.valueMicros, adValue.currencyCode, network, adUnit.id ?: "",
            place)
        // The server IP comes from atFList when present, else an empty string. Both uploads share
        // the same valueMicros and currencyCode.
        postValue(ValueModel(atFList?.servers?.vpIp?:"",adUnit.id?:"",adValue.currencyCode,adValue.precisionType,
            adValue.valueMicros,adUnit.type?:""
        ))
    }

    companion object {
        /**
         * Each of these three functions reports the network as "admob" regardless of mediation,
         * and passes place and unitId through unchanged, even when null.
         */
        fun uploadAdRequest(place: String?, unitId: String?) {
            val event1 = AdjustEvent("nlydne")
            event1.addCallbackParameter("adj_hothit_network", "admob")
            event1.addCallbackParameter("adj_hothit_placement", place)
            event1.addCallbackParameter("adj_hothit__unit", unitId)
            Adjust.trackEvent(event1)
        }

        fun uploadAdShow(place: String?, unitId: String?) {
            val event1 = AdjustEvent("2jqll8")
            event1.addCallbackParameter("adj_hothit_network", "admob")
            event1.addCallbackParameter("adj_hothit_placement", place)
            event1.addCallbackParameter("adj_hothit__unit", unitId)
            Adjust.trackEvent(event1)
        }

        fun uploadAdClick(place: String?, unitId: String?) {
            val event1 = AdjustEvent("dzdxyw")
            event1.addCallbackParameter("adj_hothit_network", "admob")
            event1.addCallbackParameter("adj_hothit_placement", place)
            event1.addCallbackParameter("adj_hothit__unit", unitId)
            Adjust.trackEvent(event1)
        }

        /**
         * Attaches the raw install referrer string as the only callback parameter.
         */
        fun uploadAdjust(installReferrer: String) {
            val linkEvent = "hw7ot6"
            val event1 = AdjustEvent(linkEvent)
            event1.addCallbackParameter("watonskehothitgigt", installReferrer)
            Adjust.trackEvent(event1)
        }
    }
}
