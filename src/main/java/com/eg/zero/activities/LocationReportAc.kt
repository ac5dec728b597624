/*
 * Shows an IP-based location report alongside a web map. PostTools.postIp starts the lookup, and
 * each IpBean emitted on PostTools.ipLive fills the city, country, region and IP text views. The
 * observer is tied to this activity's lifecycle, so updates stop once it is destroyed. Back and rt
 * log the same event and request the "slocation" ad, while every focus gain requests the "sreport"
 * ad into reportFl.
 */
package com.eg.zero.activities

import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.eg.zero.adtools.AdListsTools
import com.eg.zero.beans.IpBean
import com.eg.zero.post.PostTools
import com.eg.zero.tools.reNav
import com.google.firebase.analytics.FirebaseAnalytics
import com.prilavel.fast.android.databinding.ActivityLocationReportBinding

class LocationReportAc : AppCompatActivity() {
    private lateinit var bind:ActivityLocationReportBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = ActivityLocationReportBinding.inflate(layoutInflater)
        setContentView(bind.root)

        // postIp runs before observe, but a value ipLive already holds is still delivered, because
        // LiveData passes its current value to a newly active observer.
        PostTools.postIp()
        PostTools.ipLive.observe(this, Observer<IpBean> { bean ->
            bean.apply {
                // The city is only shown when known; the other fields are always set
                geoplugin_city?.let { bind.reportCity.text = it }
                bind.reportCountry.text = geoplugin_countryCode
                bind.reportRegion.text = geoplugin_region
                bind.reportIp.text = geoplugin_request
            }
        })

        // Setting a plain WebViewClient makes the WebView load the page's own navigations itself
        // instead of handing them to another app.
        bind.reportWeb.webViewClient = WebViewClient()
        // The map page is drawn by its scripts.
        bind.reportWeb.settings.javaScriptEnabled = true

        bind.reportWeb.loadUrl("https://www.google.com/maps/@?api=1&map_action=map")
    }
    override fun onBackPressed() {
        super.onBackPressed()
        FirebaseAnalytics.getInstance(this).logEvent("loca_location_back",null)
        AdListsTools.showAds("slocation",this)
    }

    override fun onResume() {
        super.onResume()
        FirebaseAnalytics.getInstance(this).logEvent("loca_location",null)
    }

    /**
     * This click handler mirrors onBackPressed but must call finish itself, since it does not go
     * through the system back path.
     */
    fun rt(view:View){
        FirebaseAnalytics.getInstance(this).logEvent("loca_location_back",null)
        AdListsTools.showAds("slocation",this)
        finish()
    }
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        Log.d("TAG", "onWindowFocusChanged LocationReportAc: ${reNav()}")
        when(hasFocus){
            true->{
                // This runs on each focus gain, including after a dialog or another activity
                // closes, so the ad is requested again every time.
                AdListsTools.showAds("sreport",this,bind.reportFl)
            }
            false->{
            }
        }
    }
}
