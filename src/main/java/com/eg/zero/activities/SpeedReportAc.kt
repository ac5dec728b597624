/*
 * Shows one random speed result from 200 to 600 and sends the user onward or back, asking
 * AdListsTools for ads along the way. onCreate fills speedNum once. Each focus gain requests an ad
 * into the fl container, and losing focus hides that container. Back and rt both log test_back and
 * show an ad only when the global fcOtItSw flag is true, while opt opens OptAc and shows an ad
 * with no flag check.
 */
package com.eg.zero.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.eg.zero.adtools.AdListsTools
import com.eg.zero.tools.global
import com.google.firebase.analytics.FirebaseAnalytics
import com.prilavel.fast.android.databinding.ActivitySpeedReportBinding

class SpeedReportAc : AppCompatActivity() {
    private lateinit var bind: ActivitySpeedReportBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = ActivitySpeedReportBinding.inflate(layoutInflater)
        setContentView(bind.root)
        // The value is picked again on each creation, so a recreation such as a rotation shows a
        // different number.
        val rn = (200..600).random()
        bind.speedNum.text = "${rn}Kb/S"

    }

    override fun onBackPressed() {
        FirebaseAnalytics.getInstance(this).logEvent("test_back",null)
        if (global?.fcOtItSw == true) {
            AdListsTools.showAds(
                from = "sconnect",
                a = this@SpeedReportAc
            )
        }
        // The ad request is made before the default back handling finishes the activity.
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        FirebaseAnalytics.getInstance(this).logEvent("test_report",null)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus){
            AdListsTools.showAds(
                from = "sreport",
                a = this@SpeedReportAc,
                fl = bind.fl,
                adKey = "ADD_speednav_Shw"
            )
        }else{
            // fl stays hidden while focus is away and is passed to showAds again when focus
            // returns.
            bind.fl.visibility = View.GONE
        }
    }

    fun opt(view: View) {
        startActivity(Intent(this, OptAc::class.java))
        finish()
        AdListsTools.showAds(
            from = "sconnect",
            a = this@SpeedReportAc
        )
    }
    fun rt(view: View) {
        FirebaseAnalytics.getInstance(this).logEvent("test_back",null)
        if (global?.fcOtItSw == true) {
            // Unlike the back path, a failure thrown by showAds here is caught and printed, so
            // finish still runs.
            try {
                AdListsTools.showAds(
                    from = "sconnect",
                    a = this@SpeedReportAc
                )
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        finish()
    }
}
