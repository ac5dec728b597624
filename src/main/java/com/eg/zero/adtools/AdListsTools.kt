/*
 * Keeps a per-placement cache of AdMob ads, loading them in weight order and showing them on the
 * app's screens. loadAds turns the remote config in global into a weight-sorted list of candidate
 * units for one placement, and hands it to loadOpen, loadInt or loadNav. Each loader requests the
 * first unit, stores a success in adMap under the placement key, and on failure drops that unit
 * and tries the next. The show methods read ready ads out of adMap, often taking the heaviest ad
 * across several placements, then remove the shown entry and reload its placement. Daily click
 * budgets held in KvTools decide whether interstitial and native loads may start.
 */
package com.eg.zero.adtools

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.eg.zero.InItApp
import com.eg.zero.activities.MainActivity
import com.eg.zero.beans.AdBean
import com.eg.zero.beans.AdBeanInfo
import com.eg.zero.beans.Node
import com.eg.zero.post.PostTools
import com.eg.zero.post.atFList
import com.eg.zero.tools.KvTools
import com.eg.zero.tools.LiveTools
import com.eg.zero.tools.debug
import com.eg.zero.tools.error
import com.eg.zero.tools.global
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prilavel.fast.android.databinding.HomeNavBinding
import com.prilavel.fast.android.databinding.ReportNavBinding
import java.util.Calendar
import state.AppState

object AdListsTools {
    /**
     * loadingFirst through loadingReport are per-placement in-flight flags; each is set when a
     * request starts and cleared in its callbacks, so a second load for the same placement returns
     * early instead of starting a parallel request. loadingFirst is shared by the app-open and
     * interstitial paths of "sfirst".
     */
    internal var loadingFirst = false
    internal var loadingLocation = false
    internal var loadingConnect = false
    internal var loadingHome = false
    internal var loadingReport = false
    /**
     * Cache of loaded ads keyed by placement name ("sfirst", "slocation", "sconnect", "shome",
     * "sreport"). An entry with non-null objects holds a ready ad; the "sreport" banner entry
     * keeps objects null and carries only the unit id. adConfig skips any placement already
     * present here.
     */
    var adMap = mutableMapOf<String, AdBeanInfo>()
    /**
     * Prefix joined to every adv_code in adConfig to build the unit id that the loaders request.
     */
    private val HEAD = "ca-app-pub-0000000000000000/"
    /**
     * Read once when the object is first used, so global and both click limits must already be
     * set; otherwise !! throws. The click handlers spend from the persisted budget (from these
     * copies while none is stored) and keep the result here too.
     */
    private var naviClick = global!!.naviClick!!
    private var intiClick = global!!.intiClick!!
    /**
     * Set by adConfig when the "sreport" config holds a banner unit; showAds then shows a banner
     * on that placement instead of a native ad.
     */
    private var haveBan = false

    /**
     * Builds the candidate list for one placement from global.adConfigs, highest weight first. It
     * returns an empty list when no config matches, when the placement's closeAdv is not true, or
     * when adMap already holds an entry for it, so loadAds does nothing for a cached placement.
     */
    private fun adConfig(place: String): MutableList<AdBeanInfo> {
        val adConfigs = global?.adConfigs
        val adLists = mutableListOf<AdBeanInfo>()

        adConfigs?.forEach { adConfig ->
            if (adConfig.closeAdv == true && adConfig.adLocation == place) {
                if (adMap[place] == null) {
                    // For the splash placement, when both "start" and "int" units are configured,
                    // only one kind is kept, chosen by whether the user is organic.
                    if (adConfig.adLocation == "sfirst") {
                        var start = false
                        var int = false
                        adConfig.inAdvArrays?.forEach {
                            if (it.cate_adv == "start") {
                                start = true
                            }
                            if (it.cate_adv == "int") {
                                int = true
                            }
                        }
                        if (start && int) {
                            // Example: units start/5, int/9, start/3 with an organic user give
                            // [start/5, start/3]; a non-organic user gets [int/9].
                            if (AppState.isOrganic) {
                                debug("start自然用户start")
                                adConfig.inAdvArrays?.forEach {
                                    if (it.cate_adv == "start") {
                                        adLists.add(
                                            AdBeanInfo(
                                                null,
                                                it.weight,
                                                place,
                                                it.cate_adv,
                                                HEAD + it.adv_code
                                            )
                                        )
                                    }
                                }
                            } else {
                                debug("start买量用户int")
                                adConfig.inAdvArrays?.forEach {
                                    if (it.cate_adv == "int") {
                                        adLists.add(
                                            AdBeanInfo(
                                                null,
                                                it.weight,
                                                place,
                                                it.cate_adv,
                                                HEAD + it.adv_code
                                            )
                                        )
                                    }
                                }
                            }
                        } else {
                            // With only one kind (or neither), every unit is kept whatever its
                            // cate_adv.
                            debug("start只有一种类型")
                            adConfig.inAdvArrays?.forEach {
                                adLists.add(
                                    AdBeanInfo(
                                        null,
                                        it.weight,
                                        place,
                                        it.cate_adv,
                                        HEAD + it.adv_code
                                    )
                                )
                            }
                        }
                    } else if (adConfig.adLocation == "sreport") {
                        // Reset before scanning, so a config without a banner unit clears a flag
                        // left by an earlier config.
                        haveBan = false
                        adConfig.inAdvArrays?.forEach {
                            if (it.cate_adv == "banner") {
                                haveBan = true
                                // The banner is not loaded here; only its unit id is cached, and
                                // showAds requests it when shown. With several banner units the
                                // last one wins. Because the list stays empty, loadAds then
                                // returns without loading anything for "sreport".
                                adMap["sreport"] = AdBeanInfo(
                                    null,
                                    it.weight,
                                    place,
                                    it.cate_adv,
                                    HEAD + it.adv_code
                                )
                            }
                        }
                        // Without a banner unit every "sreport" unit becomes a native candidate
                        // for loadNav.
                        if (!haveBan) {
                            adConfig.inAdvArrays?.forEach {
                                adLists.add(
                                    AdBeanInfo(
                                        null,
                                        it.weight,
                                        place,
                                        it.cate_adv,
                                        HEAD + it.adv_code
                                    )
                                )
                            }
                        }
                    } else {
                        adConfig.inAdvArrays?.forEach {
                            adLists.add(
                                AdBeanInfo(
                                    null,
                                    it.weight,
                                    place,
                                    it.cate_adv,
                                    HEAD + it.adv_code
                                )
                            )
                        }
                    }
                }
            }
        }
        // sortByDescending is stable, so units with equal weight keep their config order.
        if (adLists.size > 1) {
            adLists.sortByDescending { it.weight }
        }
        return adLists
    }

    /**
     * Runs the daily reset in thinkTime first, then allows native loads while the stored budget
     * has not gone below zero.
     */
    private fun isLoadNav(): Boolean {
        thinkTime()
        Log.d("TAG", "isLoadNav: ${KvTools.getInt("NaviClick", global?.naviClick ?: 0)}")
        // Example: a limit of 2 counts 2, 1, 0, -1 over three clicks; loads stay allowed at 0 and
        // stop at -1 until the next reset. The !! throws if global or its naviClick is null.
        return KvTools.getInt("NaviClick", global!!.naviClick!!) >= 0
    }

    /**
     * Same check against the interstitial click budget.
     */
    private fun isLoadInt(): Boolean {
        thinkTime()
        return KvTools.getInt("IntiClick", global!!.intiClick!!) >= 0
    }

    /**
     * Splash loader. It tries only the first candidate; an app-open unit is loaded here, and an
     * interstitial unit is passed to loadInt. On failure the candidate is removed and this method
     * runs again on the shorter list, so mixed lists keep being routed by type.
     */
    internal fun loadOpen(context: Activity, adLists: MutableList<AdBeanInfo>) {
        if (adLists.size == 0) {
            return
        } else {
            val adList = adLists[0]

            val request = AdRequest.Builder().build()

            if (adList.type == "start") {
                // Unlike loadInt, the app-open path does not consult the click budget; only the
                // in-flight flag stops it.
                if (!loadingFirst) {
                    debug("start广告位start请求...${adList.id},权重：${adList.weight}")
                    loadingFirst = true
                    AppOpenAd.load(context,
                        adList.id.toString(),
                        request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                        object : AppOpenAd.AppOpenAdLoadCallback() {
                            override fun onAdFailedToLoad(p0: LoadAdError) {
                                error("first广告：${p0.message}")
                                // Clearing the flag before retrying is needed, or the recursive
                                // call would see a load in progress and return.
                                loadingFirst = false
                                adMap.remove("sfirst")
                                adLists.removeAt(0)
                                loadOpen(context, adLists)
                            }

                            override fun onAdLoaded(p0: AppOpenAd) {
                                debug("start广告位open广告请求成功")
                                loadingFirst = false
                                // Stored with the loaded AppOpenAd so showOpen can cast and show
                                // it.
                                adMap["sfirst"] =
                                    AdBeanInfo(p0, adList.weight, "sfirst", adList.type, adList.id.toString())
                                AdmobOnPaidListener.uploadAdRequest(adList.place, adList.id)
                            }

                        })
                }
            } else if (adList.type == "int") {
                // "sfirst" is passed explicitly so the interstitial is stored under the splash
                // key.
                loadInt(context, "sfirst", adLists)
            }

        }
    }

    /**
     * Interstitial loader for "sfirst", "slocation" and "sconnect". It requests the first
     * candidate and on failure removes it and retries the rest; any other place value loads
     * nothing.
     */
    internal fun loadInt(context: Activity, place: String, adLists: MutableList<AdBeanInfo>) {
        // Checked before each attempt, including the retries after a failure, so an exhausted
        // budget stops the waterfall too.
        if (!isLoadInt()) {
            return
        }
        if (adLists.size == 0) {
            return
        } else {
            val adList = adLists[0]
            val request = AdRequest.Builder().build()
            when (place) {
                "sfirst" -> {
                    if (loadingFirst) {
                        return
                    }
                    loadingFirst = true
                    debug("start广告位int请求...${adList.id},权重：${adList.weight}")
                    InterstitialAd.load(
                        context,
                        adList.id.toString(),
                        request,
                        object : InterstitialAdLoadCallback() {
                            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                error("startInt广告：${loadAdError.message}")
                                loadingFirst = false
                                adMap.remove("sfirst")
                                adLists.removeAt(0)
                                // Splash retries go back through loadOpen, which sends the next
                                // candidate to the loader matching its type.
                                loadOpen(context, adLists)
                            }

                            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                                debug("start广告位Int广告请求成功")
                                loadingFirst = false
                                adMap["sfirst"] = AdBeanInfo(
                                    interstitialAd,
                                    adList.weight,
                                    place,
                                    adList.type,
                                    adList.id.toString()
                                )
                                AdmobOnPaidListener.uploadAdRequest(adList.place, adList.id)
                            }
                        })
                }

                "slocation" -> {
                    // Each placement has its own flag, so "slocation" and "sconnect" can load at
                    // the same time.
                    if (loadingLocation) {
                        return
                    }
                    loadingLocation = true
                    debug("Location广告位int请求...${adList.id},权重：${adList.weight}")
                    InterstitialAd.load(
                        context,
                        adList.id.toString(),
                        request,
                        object : InterstitialAdLoadCallback() {
                            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                error("Location广告位失败：${loadAdError.message}")
                                loadingLocation = false
                                adMap.remove("slocation")
                                adLists.removeAt(0)
                                // Recursing with the same list walks down to the next lower weight
                                // until one loads or the list is empty.
                                loadInt(context, "slocation", adLists)
                            }

                            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                                debug("Location广告位请求成功")
                                loadingLocation = false
                                adMap["slocation"] = AdBeanInfo(
                                    interstitialAd,
                                    adList.weight,
                                    place,
                                    adList.type,
                                    adList.id.toString()
                                )
                                AdmobOnPaidListener.uploadAdRequest(adList.place, adList.id)
                            }
                        })
                }

                "sconnect" -> {
                    if (loadingConnect) {
                        return
                    }
                    loadingConnect = true
                    debug("connect广告位int请求...${adList.id},权重：${adList.weight}")
                    InterstitialAd.load(
                        context,
                        adList.id.toString(),
                        request,
                        object : InterstitialAdLoadCallback() {
                            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                error("connect广告位失败：${loadAdError.message}")
                                loadingConnect = false
                                adMap.remove("sconnect")
                                adLists.removeAt(0)
                                loadInt(context, "sconnect", adLists)
                            }

                            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                                debug("connect广告位请求成功")
                                loadingConnect = false
                                adMap["sconnect"] = AdBeanInfo(
                                    interstitialAd,
                                    adList.weight,
                                    place,
                                    adList.type,
                                    adList.id.toString()
                                )
                                AdmobOnPaidListener.uploadAdRequest(adList.place, adList.id)
                            }
                        })
                }
            }
        }
    }

    /**
     * Spends one interstitial click from the persisted budget, starting from the in-memory copy
     * when nothing is stored yet, and writes the new value back.
     */
    internal fun intClick() {
        // Example: stored 1 becomes 0, which isLoadInt still accepts; the next click stores -1 and
        // blocks interstitial loads.
        intiClick = KvTools.getInt("IntiClick", intiClick) - 1
        Log.d("插页广告点击次数", "$intiClick")
        KvTools.put("IntiClick", intiClick)
    }

    /**
     * Same as intClick for the native budget, used by both native placements.
     */
    internal fun navClick() {
        naviClick = KvTools.getInt("NaviClick", naviClick) - 1
        Log.d("原生广告点击次数", "$naviClick")
        KvTools.put("NaviClick", naviClick)
    }

    /**
     * Success path for the home native ad: caches it under "shome", reports the request, then
     * clears the in-flight flag.
     */
    private fun homeNavLoaded(adList: AdBeanInfo, place: String, nativeAd: NativeAd) {
        debug("home广告请求成功")
        adMap["shome"] =
            AdBeanInfo(
                nativeAd,
                adList.weight,
                place,
                adList.type,
                adList.id
            )
        AdmobOnPaidListener.uploadAdRequest(adList.place, adList.id)
        loadingHome = false
    }

    /**
     * Same as homeNavLoaded for the report placement under "sreport".
     */
    private fun reportNavLoaded(adList: AdBeanInfo, place: String, nativeAd: NativeAd) {
        debug("report广告请求成功")
        adMap["sreport"] = AdBeanInfo(
            nativeAd,
            adList.weight,
            place,
            adList.type,
            adList.id
        )
        loadingReport = false
        AdmobOnPaidListener.uploadAdRequest(adList.place, adList.id)
    }

    /**
     * Native loader for "shome" and "sreport". AdLoader delivers success through forNativeAd and
     * failure through the AdListener, which drops the candidate and retries the next.
     */
    internal fun loadNav(context: Activity, place: String, adLists: MutableList<AdBeanInfo>) {
        if (!isLoadNav()) {
            return
        }
        if (adLists.size == 0) {
            return
        } else {
            val adList = adLists[0]
            when (place) {
                "shome" -> {
                    if (loadingHome) {
                        return
                    }
                    // The click listener belongs to this loader, so clicks on the shown native ad
                    // spend from the native budget.
                    val adLoader = AdLoader.Builder(context, adList.id.toString())
                        .forNativeAd { nativeAd -> homeNavLoaded(adList, place, nativeAd) }
                        .withAdListener(object : AdListener() {
                            override fun onAdClicked() {
                                navClick()
                                AdmobOnPaidListener.uploadAdClick(adList.place, adList.id)
                            }

                            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                error("home广告失败：${loadAdError.message}")
                                loadingHome = false
                                adMap.remove("shome")
                                adLists.removeAt(0)

                                // Retries with the next candidate; the budget is checked again
                                // first.
                                loadNav(context, place, adLists)
                            }
                        })
                        .build()
                    adLoader.loadAd(AdRequest.Builder().build())
                    // The flag is set after loadAd returns, and the success and failure callbacks
                    // clear it.
                    loadingHome = true
                    debug("home广告位请求...${adList.id},权重：${adList.weight}")
                }
                "sreport" -> {
                    if (loadingReport) {
                        return
                    }
                    val adLoader = AdLoader.Builder(context, adList.id.toString())
                        .forNativeAd { nativeAd -> reportNavLoaded(adList, place, nativeAd) }
                        .withAdListener(object : AdListener() {
                            override fun onAdClicked() {
                                navClick()
                                AdmobOnPaidListener.uploadAdClick(adList.place, adList.id)
                            }

                            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                error("home广告失败：${loadAdError.message}")
                                loadingReport = false
                                adMap.remove("sreport")
                                adLists.removeAt(0)
                                loadNav(context, place, adLists)
                            }
                        })
                        .build()
                    adLoader.loadAd(AdRequest.Builder().build())
                    loadingReport = true
                    debug("report广告位请求...${adList.id},权重：${adList.weight}")
                }
            }
        }
    }

    /**
     * Public entry for showing a placement. Interstitial places go to showInt, native places to
     * showNav, and "sfirst" to showOpen; "sreport" shows a banner instead when its config has a
     * banner unit. An unknown place does nothing.
     */
    fun showAds(
        place: String,
        context: Activity,
        layout: FrameLayout? = null,
        plays: Boolean? = false,
        scene: String = "AD"
    ) {
        when (place) {
            "slocation", "sconnect" -> showInt(context, place, plays, scene)
            "shome" -> {
                showNav(context, place, layout, scene)
            }

            "sreport" -> {
                // The banner entry was cached by adConfig with only its unit id, so a fresh banner
                // is requested each time this runs and the entry is left in adMap.
                if (haveBan) {
                    val adList = adMap["sreport"]
                    if (adList != null) {
                        // A null id logs an error and leaves showAds.
                        val adId = adList.id ?: let {
                            error("report广告banner为空")
                            return
                        }
                        val extras = Bundle()
                        // Extras passed to the AdMob adapter asking for a banner that collapses at
                        // the bottom edge.
                        extras.putString("collapsible", "bottom")
                        val adRequest = AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                            .build()
                        val adView = AdView(context)
                        adView.adSize = AdSize.BANNER
                        adView.adUnitId = adId
                        adView.loadAd(adRequest)
                        // Each paid event of the banner reports revenue and also counts a show
                        // through bannerPaid.
                        adView.setOnPaidEventListener { bannerPaid(adList, adView, it) }
                        adView.adListener = object : AdListener() {
                            override fun onAdClicked() {
                                AdmobOnPaidListener.uploadAdClick(adList.place, adList.id)
                            }

                            override fun onAdFailedToLoad(p0: LoadAdError) {
                                error("report广告banner请求失败")
                            }

                            override fun onAdLoaded() {
                                debug("report广告banner请求成功")

                                // The banner is attached only after it loads, so a failed request
                                // leaves the layout as it was.
                                layout?.addView(adView)
                                layout?.visibility = View.VISIBLE
                                AdmobOnPaidListener.uploadAdRequest(adList.place, adList.id)
                            }
                        }
                        debug("report广告banner请求")
                    }
                } else {
                    // Without a banner unit, the report placement shows a cached native ad like
                    // the home screen does.
                    showNav(context, place, layout, scene)
                }
            }

            "sfirst" -> showOpen(context, scene)
        }
    }

    /** The callers' other names: from, a, fl and adKey are place, context, layout and scene. */
    fun showAds(from: String, a: Activity, fl: FrameLayout? = null, adKey: String = "AD") =
        showAds(from, a, fl, false, scene = adKey)

    /** The home screen's names: ad and err are plays and scene. */
    fun showAds(place: String, context: Activity, layout: FrameLayout? = null, err: String, ad: Boolean? = false) =
        showAds(place, context, layout, ad, scene = err)

    /**
     * Shows the heaviest ready interstitial from any of the three interstitial placements, not
     * only the requested one. After the show the shown ad's own placement is cleared and reloaded.
     * place decides only the dismiss behaviour and the revenue tag.
     */
    private fun showInt(context: Activity, place: String, plays: Boolean? = false, scene: String) {
        val adLists = mutableListOf<AdBeanInfo>()

        // The three pools are merged so that a ready ad from another placement can serve this one.
        val v1 = adMap["sconnect"]
        if (v1 != null) {
            if (v1.objects != null) {
                adLists.add(v1)
            }
        }

        val v2 = adMap["slocation"]
        if (v2 != null) {
            if (v2.objects != null) {
                adLists.add(v2)
            }
        }

        val v3 = adMap["sfirst"]
        if (v3 != null) {
            // A splash entry counts only when it holds an interstitial; an app-open ad there is
            // left for showOpen.
            if (v3.objects != null && v3.type == "int") {
                adLists.add(v3)
            }
        }

        // Example: sconnect weight 3 and slocation weight 7 are both ready; the slocation ad is
        // shown even when place is "sconnect".
        if (adLists.size > 1) {
            adLists.sortByDescending { it.weight }
        }
        if (adLists.size == 0) {
            return
        } else {
            val adList = adLists[0]
            // Each entry collected here came from loadInt, so the cast to InterstitialAd holds for
            // these three keys.
            val adObjects = adList.objects as InterstitialAd
            adObjects.show(context)
            adObjects.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Only the splash flow navigates on dismiss. A hot start skips MainActivity
                    // and the splash is simply finished.
                    if (place == "sfirst") {
                        if (!AppState.isHotStart) {
                            context.startActivity(Intent(context, MainActivity::class.java))
                        }
                        context.finish()
                    }
                }

                // A failed show behaves like a dismissal, then drops and reloads the ad.
                override fun onAdFailedToShowFullScreenContent(p0: AdError) = showFailed(adList, context)

                // Spends interstitial budget, reports the click and logs an analytics event keyed
                // by scene with id as its parameter.
                override fun onAdClicked() {
                    intClick()
                    AdmobOnPaidListener.uploadAdClick(adList.place, adList.id)
                    // Example: a scene of "homeShw" logs "homeClk"; the default "AD" has no "Shw"
                    // and is logged unchanged.
                    FirebaseAnalytics.getInstance(InItApp.context).logEvent(
                        scene.replace("Shw", "Clk"),
                        Bundle().apply {
                            putString("id", adList.id)
                        })
                }

                // The paid listener is attached once the ad is on screen, so revenue is tagged
                // with the requested place and scene.
                override fun onAdShowedFullScreenContent() {
                    AdmobOnPaidListener.uploadAdShow(adList.place, adList.id)
                    adObjects.setOnPaidEventListener {
                        interstitialPaid(scene, place, adList, adObjects, it)
                    }
                    debug("${place}广告位${adList.place}广告权重${adList.weight}：展示")
                    // The entry is removed under the ad's own placement, which may differ from
                    // place, and that placement is loaded again at once.
                    adMap.remove(adList.place)
                    adList.place?.let { loadAds(it, context) }
                }

            }
        }

    }

    /**
     * A show that failed (an ad expired in the cache, say) leaves as its dismissal would, and the
     * stale ad is dropped and reloaded.
     */
    private fun FullScreenContentCallback.showFailed(adList: AdBeanInfo, context: Activity) {
        // Runs the callback's own dismissal logic first, so the caller's screen flow continues as
        // if the ad had been closed.
        onAdDismissedFullScreenContent()
        adMap.remove(adList.place)
        adList.place?.let { loadAds(it, context) }
    }

    /**
     * Shows the heaviest ready native ad from "shome" and "sreport" (report entries only when
     * their type is "nav") into layout. The place argument picks which layout is inflated, so a
     * report ad can appear in the home layout and the reverse.
     */
    private fun showNav(
        context: Activity,
        place: String,
        layout: FrameLayout?,
        scene: String
    ) {
        val adLists = mutableListOf<AdBeanInfo>()

        val vt = adMap["shome"]
        if (vt != null) {
            if (vt.objects != null) {
                adLists.add(vt)
            }
        }

        val v3 = adMap["sreport"]
        if (v3 != null) {
            // The type check keeps a report entry that does not hold a NativeAd out of this pool.
            if (v3.objects != null && v3.type == "nav") {
                adLists.add(v3)
            }
        }

        if (adLists.size > 1) {
            adLists.sortByDescending { it.weight }
        }

        if (adLists.size == 0) {
            return
        } else {
            val adList = adLists[0]
            // Any earlier ad view is removed so only one ad is shown in the container.
            layout?.removeAllViews()
            // A place other than "shome" or "sreport" inflates nothing, but the ad is still
            // removed and reloaded below.
            if (place == "shome") {
                val adObjects = adList.objects as NativeAd
                val binding: HomeNavBinding = HomeNavBinding.inflate(LayoutInflater.from(context))
                val adView = binding.root
                adView.bodyView = binding.reportNavContent
                adView.headlineView = binding.reportNavTitle
                adView.callToActionView = binding.reportNavInstall
                adView.iconView = binding.reportNavIcon
                // Assets the ad does not supply come through as null, which leaves that view
                // empty.
                binding.reportNavIcon.setImageDrawable(adObjects.icon?.drawable)
                binding.reportNavContent.text = adObjects.body
                binding.reportNavTitle.text = adObjects.headline
                binding.reportNavInstall.text = adObjects.callToAction
                // The paid listener carries this call's place and scene, so revenue is tagged by
                // where the ad appeared.
                adObjects.setOnPaidEventListener {
                    homeNavPaid(scene, place, adList, adObjects, it)
                }
                adView.setNativeAd(adObjects)
                layout?.addView(binding.root)
                AdmobOnPaidListener.uploadAdShow(adList.place, adList.id)
            } else if (place == "sreport") {
                val adObjects = adList.objects as NativeAd
                val binding: ReportNavBinding = ReportNavBinding.inflate(LayoutInflater.from(context))
                val adView = binding.root
                adView.bodyView = binding.reportNavContent
                adView.headlineView = binding.reportNavTitle
                adView.callToActionView = binding.reportNavInstall
                adView.iconView = binding.reportNavIcon
                // Only the report layout has an image view, filled from the main image of the
                // media content.
                adView.imageView = binding.reportNavImg
                binding.reportNavIcon.setImageDrawable(adObjects.icon?.drawable)
                binding.reportNavContent.text = adObjects.body
                binding.reportNavTitle.text = adObjects.headline
                binding.reportNavInstall.text = adObjects.callToAction
                binding.reportNavImg.setImageDrawable(adObjects.mediaContent?.mainImage)
                adView.setNativeAd(adObjects)
                adObjects.setOnPaidEventListener {
                    reportNavPaid(scene, place, adList, adObjects, it)
                }
                layout?.addView(binding.root)
                AdmobOnPaidListener.uploadAdShow(adList.place, adList.id)

            }
            // Reveals the container, then drops the shown ad and reloads its own placement,
            // whichever pool it came from.
            try {
                debug("${place}广告位${adList.place}广告权重${adList.weight}：展示")
                layout?.visibility = View.VISIBLE
                adMap.remove(adList.place)
                adList.place?.let { loadAds(it, context) }
            } catch (e: Throwable) {
                error(e.message)
            }

        }
    }

    /**
     * Logs the revenue to analytics under the scene name, with value in micros and the unit id,
     * then passes it to AdmobOnPaidListener along with the mediation adapter class name.
     */
    private fun reportNavPaid(
        scene: String,
        place: String,
        adList: AdBeanInfo,
        it: NativeAd,
        adValue: AdValue
    ) {
        FirebaseAnalytics.getInstance(InItApp.context).logEvent(scene, Bundle().apply {
            putLong("value", adValue.valueMicros)
            putString("id", adList.id)
        })
        // When responseInfo is null, toString on the null result gives the text "null" instead of
        // throwing.
        AdmobOnPaidListener(place, adList, it.responseInfo?.mediationAdapterClassName.toString())
            .onPaidEvent(adValue)
    }

    /**
     * Same as reportNavPaid for ads shown in the home layout.
     */
    private fun homeNavPaid(
        scene: String,
        place: String,
        adList: AdBeanInfo,
        it: NativeAd,
        adValue: AdValue
    ) {
        FirebaseAnalytics.getInstance(InItApp.context).logEvent(scene, Bundle().apply {
            putLong("value", adValue.valueMicros)
            putString("id", adList.id)
        })
        AdmobOnPaidListener(place, adList, it.responseInfo?.mediationAdapterClassName.toString())
            .onPaidEvent(adValue)
    }

    /**
     * Always tagged "sreport" and logs nothing to analytics; unlike the other paid handlers it
     * also reports a show for each paid event.
     */
    private fun bannerPaid(adList: AdBeanInfo, it: AdView, adValue: AdValue) {
        AdmobOnPaidListener("sreport", adList, it.responseInfo?.mediationAdapterClassName.toString())
            .onPaidEvent(adValue)
        AdmobOnPaidListener.uploadAdShow(adList.place, adList.id)
    }

    /**
     * Interstitial version of the native paid handlers; responseInfo is read without a null check
     * here.
     */
    private fun interstitialPaid(
        scene: String,
        place: String,
        adList: AdBeanInfo,
        it: InterstitialAd,
        adValue: AdValue
    ) {
        FirebaseAnalytics.getInstance(InItApp.context).logEvent(scene, Bundle().apply {
            putLong("value", adValue.valueMicros)
            putString("id", adList.id)
        })
        AdmobOnPaidListener(place, adList, it.responseInfo.mediationAdapterClassName.toString())
            .onPaidEvent(adValue)
    }

    /**
     * Revenue for interstitials from showIntAgain; only AdmobOnPaidListener receives it, not
     * analytics.
     */
    private fun interstitialAgainPaid(
        place: String,
        adList: AdBeanInfo,
        interstitialAd: InterstitialAd,
        adValue: AdValue
    ) {
        AdmobOnPaidListener(
            place,
            adList,
            interstitialAd.responseInfo.mediationAdapterClassName.toString()
        ).onPaidEvent(adValue)
    }

    /**
     * Revenue for interstitials from showIntCutNode, also without an analytics event.
     */
    private fun cutNodePaid(
        place: String,
        adList: AdBeanInfo,
        interstitialAd: InterstitialAd,
        adValue: AdValue
    ) {
        AdmobOnPaidListener(
            place,
            adList,
            interstitialAd.responseInfo.mediationAdapterClassName.toString()
        ).onPaidEvent(adValue)
    }

    /**
     * Revenue for the splash app-open ad, tagged "sfirst" and logged to analytics under scene.
     */
    private fun appOpenPaid(scene: String, adList: AdBeanInfo, it: AppOpenAd, adValue: AdValue) {
        FirebaseAnalytics.getInstance(InItApp.context).logEvent(scene, Bundle().apply {
            putLong("value", adValue.valueMicros)
            putString("id", adList.id)
        })
        AdmobOnPaidListener(
            "sfirst",
            adList,
            it.responseInfo.mediationAdapterClassName.toString()
        ).onPaidEvent(adValue)
    }

    /**
     * Shows the cached splash ad. An app-open ad is shown here; an interstitial is passed to
     * showInt with place "sfirst" so its dismissal navigates the same way. With no cached entry
     * nothing happens, so the caller must move on by itself.
     */
    private fun showOpen(context: Activity, scene: String) {
        val adList = adMap["sfirst"]
        if (adList != null) {
            if (adList.type == "start") {
                if (adList.objects != null) {
                    val adObjects = adList.objects as AppOpenAd
                    adObjects.show(context)
                    adObjects.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            try {
                                // On a hot start the app is already running below the splash, so
                                // only the splash is finished; otherwise MainActivity is started
                                // first.
                                if (!AppState.isHotStart) {
                                    context.startActivity(Intent(context, MainActivity::class.java))
                                }
                                context.finish()
                            } catch (e: Throwable) {
                                e.printStackTrace()
                            }
                        }

                        // A failed show navigates like a dismissal, then drops the ad and loads a
                        // new splash ad.
                        override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                            if (!AppState.isHotStart) {
                                context.startActivity(Intent(context, MainActivity::class.java))
                            }
                            context.finish()
                            adMap.remove("sfirst")
                            loadAds("sfirst", context)
                        }

                        override fun onAdClicked() {
                            AdmobOnPaidListener.uploadAdClick(adList.place, adList.id)
                            FirebaseAnalytics.getInstance(InItApp.context).logEvent(
                                scene.replace("Shw", "Clk"),
                                Bundle().apply {
                                    putString("id", adList.id)
                                })
                        }

                        override fun onAdShowedFullScreenContent() {
                            AdmobOnPaidListener.uploadAdShow(adList.place, adList.id)
                            adObjects.setOnPaidEventListener {
                                appOpenPaid(scene, adList, adObjects, it)
                            }
                            // The shown ad cannot be shown again, so the key is cleared and loaded
                            // again while it is on screen.
                            adMap.remove("sfirst")
                            loadAds("sfirst", context)
                        }
                    }
                }
            } else if (adList.type == "int") {
                // showInt may still show a heavier interstitial from another placement, since it
                // pools all three.
                showInt(context, "sfirst", scene = scene)
            }
        }
    }

    /**
     * Daily reset of both click budgets. Once the stored reset time has passed, both budgets go
     * back to the limits in global. Whenever either stored budget equals its full limit, the reset
     * time moves to the next midnight.
     */
    private fun thinkTime() {
        // Compared in epoch seconds, the unit twentyFourTime returns.
        if (KvTools.getLong("twentyFour") < System.currentTimeMillis() / 1000) {
            KvTools.put("NaviClick", global?.naviClick)
            KvTools.put("IntiClick", global?.intiClick)
        }
        // Example: at 15:30 with both budgets just reset, the reset time becomes next midnight;
        // after a click the nav budget is below its limit, but while the interstitial budget is
        // still full the mark keeps being rewritten to that same midnight.
        if (KvTools.getInt("NaviClick") == global?.naviClick || KvTools.getInt("IntiClick") == global?.intiClick) {
            KvTools.put("twentyFour", twentyFourTime())
        }
    }

    /**
     * Returns the next local midnight in epoch seconds.
     */
    private fun twentyFourTime(): Long {
        val calendar = Calendar.getInstance()
        // Calendar is lenient by default, so hour 24 rolls over to 00:00 of the following day.
        calendar.set(Calendar.HOUR_OF_DAY, 24)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis / 1000
    }

    /**
     * Reports whether the config for the placement matching adBean has closeAdv set; both splash
     * kinds map to "sfirst". An unmapped value, a missing config, or a null adConfigs gives false.
     */
    fun adCloseAdv(adBean: AdBean): Boolean {
        val adConfigs = global?.adConfigs
        adConfigs?.forEach { adConfig ->
            val place = when (adBean) {
                AdBean.FIRST -> "sfirst"
                AdBean.FIRSTInt -> "sfirst"
                AdBean.CONNECT -> "sconnect"
                AdBean.LOCATION -> "slocation"
                AdBean.HOME -> "shome"
                AdBean.REPORT -> "sreport"
                else -> return false
            }
            if (adConfig.adLocation == place) {
                // The first matching config decides; a null closeAdv there makes !! throw.
                return adConfig.closeAdv!!
            }
        }
        return false

    }

    /**
     * Loads a placement if adConfig yields candidates, sending each kind to its loader; an already
     * cached placement yields none and is left as it is.
     */
    fun loadAds(place: String, context: Activity) {
        val adLists = adConfig(place)
        if (adLists.size == 0) {
            return
        } else {
            when (place) {
                "sfirst" -> loadOpen(context, adLists)
                "slocation", "sconnect" -> loadInt(context, place, adLists)
                "shome", "sreport" -> loadNav(context, place, adLists)
            }
        }
    }

    /**
     * Shows the heaviest ready interstitial from the three pools, then always finishes the
     * activity, with or without an ad. Before finishing it re-selects a node from the saved list
     * and posts atFList to reConnLive.
     */
    fun showIntAgain(context: Activity, place: String) {
        val adLists = mutableListOf<AdBeanInfo>()

        val v1 = adMap["sconnect"]
        if (v1 != null) {
            if (v1.objects != null) {
                adLists.add(v1)
            }
        }

        val v2 = adMap["slocation"]
        if (v2 != null) {
            if (v2.objects != null) {
                adLists.add(v2)
            }
        }

        val v3 = adMap["sfirst"]
        if (v3 != null) {
            if (v3.objects != null && v3.type == "int") {
                adLists.add(v3)
            }
        }

        if (adLists.size > 1) {
            adLists.sortByDescending { it.weight }
        }
        // With no ad ready the node step and finish happen at once, so the caller is closed either
        // way.
        if (adLists.size == 0) {
            try {
                // Runs only when a saved node list exists; a parse failure is caught, and finish
                // still runs.
                if (KvTools.getString("fVpList") != "") {
                    val nodeList: List<Node> = Gson().fromJson(
                        KvTools.getString("fVpList"), object : TypeToken<List<Node>>() {}.type
                    )
                    PostTools.getOptimal(nodeList)
                    LiveTools.reConnLive.postValue(atFList)
                }

            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // The activity finishes after the node step, so the post is made while it is still
            // open.
            context.finish()
            return
        } else {
            val adList = adLists[0]
            val adObjects = adList.objects as InterstitialAd
            adObjects.show(context)
            // Unlike showInt, dismissing always runs the node step and finishes, whatever place
            // is.
            adObjects.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    try {
                        if (KvTools.getString("fVpList") != "") {
                            val nodeList: List<Node> = Gson().fromJson(
                                KvTools.getString("fVpList"),
                                object : TypeToken<List<Node>>() {}.type
                            )
                            PostTools.getOptimal(nodeList)
                            LiveTools.reConnLive.postValue(atFList)
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                    // Finish runs after the try block, so a failed node step still closes the
                    // screen.
                    context.finish()
                }

                override fun onAdFailedToShowFullScreenContent(p0: AdError) = showFailed(adList, context)

                override fun onAdClicked() {
                    intClick()
                    AdmobOnPaidListener.uploadAdClick(adList.place, adList.id)
                }

                override fun onAdShowedFullScreenContent() {
                    AdmobOnPaidListener.uploadAdShow(adList.place, adList.id)
                    adObjects.setOnPaidEventListener {
                        interstitialAgainPaid(place, adList, adObjects, it)
                    }
                    debug("${place}广告位${adList.place}广告权重${adList.weight}：展示")
                    adMap.remove(adList.place)
                    adList.place?.let { loadAds(it, context) }
                }

            }
        }

    }

    /**
     * Like showIntAgain, but the node to reconnect to is given by the caller and assigned to
     * atFList before posting, rather than re-selected from the saved list.
     */
    fun showIntCutNode(
        context: Activity,
        place: String,
        node: Node?,
        data: () -> Unit = {}
    ) {
        val adLists = mutableListOf<AdBeanInfo>()

        val v1 = adMap["sconnect"]
        if (v1 != null) {
            if (v1.objects != null) {
                adLists.add(v1)
            }
        }

        val v2 = adMap["slocation"]
        if (v2 != null) {
            if (v2.objects != null) {
                adLists.add(v2)
            }
        }

        val v3 = adMap["sfirst"]
        if (v3 != null) {
            if (v3.objects != null && v3.type == "int") {
                adLists.add(v3)
            }
        }

        if (adLists.size > 1) {
            adLists.sortByDescending { it.weight }
        }
        // Without a ready ad the node is applied and the activity finishes at once.
        if (adLists.size == 0) {
            try {
                atFList = node
                LiveTools.reConnLive.postValue(atFList)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            context.finish()
            return
        } else {
            val adList = adLists[0]
            val adObjects = adList.objects as InterstitialAd
            adObjects.show(context)
            adObjects.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    try {
                        // The node is applied only after the ad closes, so the reconnect starts
                        // after the ad is gone.
                        atFList = node
                        LiveTools.reConnLive.postValue(atFList)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                    context.finish()
                }

                override fun onAdFailedToShowFullScreenContent(p0: AdError) = showFailed(adList, context)

                override fun onAdClicked() {
                    intClick()
                    AdmobOnPaidListener.uploadAdClick(adList.place, adList.id)
                }

                override fun onAdShowedFullScreenContent() {
                    AdmobOnPaidListener.uploadAdShow(adList.place, adList.id)
                    adObjects.setOnPaidEventListener {
                        cutNodePaid(place, adList, adObjects, it)
                    }
                    debug("${place}广告位${adList.place}广告权重${adList.weight}：展示")
                    // The shown ad's own placement is cleared and reloaded, as in showInt.
                    adMap.remove(adList.place)
                    adList.place?.let { loadAds(it, context) }
                }

            }
        }
    }


}
