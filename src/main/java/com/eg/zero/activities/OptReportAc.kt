/*
 * Result screen with home, back and speed-test actions. home retries via showIntAgain, speed opens
 * SpeedAc and requests the "sconnect" ad, and back requests that ad only when global.fcOtItSw is
 * true. Focus changes either request the "sreport" ad into fl or hide it.
 */
package com.eg.zero.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.eg.zero.adtools.AdListsTools
import com.eg.zero.tools.global
import com.google.firebase.analytics.FirebaseAnalytics
import com.prilavel.fast.android.databinding.ActivityOptReportBinding

class OptReportAc : AppCompatActivity() {
    private lateinit var bind:ActivityOptReportBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = ActivityOptReportBinding.inflate(layoutInflater)
        setContentView(bind.root)
    }

    fun home(view:View){
        AdListsTools.showIntAgain(this,"sconnect")
    }
    fun rt(view:View){
        FirebaseAnalytics.getInstance(this).logEvent("opti_back",null)
        global?.apply {
            // The comparison treats a null fcOtItSw as off.
            if (fcOtItSw == true) AdListsTools.showAds("sconnect",this@OptReportAc)
        }
        finish()
    }
    fun speed(view:View){
        startActivity(Intent(this,SpeedAc::class.java))
        finish()
        // finish only schedules the close, so this activity can still serve as the context for the
        // ad request.
        AdListsTools.showAds("sconnect",this)
    }
    override fun onBackPressed() {
        FirebaseAnalytics.getInstance(this).logEvent("opti_back",null)
        global?.apply {
            if (fcOtItSw == true) AdListsTools.showAds("sconnect",this@OptReportAc)
        }
      // Here the analytics event and ad request run before super.onBackPressed, the reverse of the
      // order used on the other report screens.
      super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        FirebaseAnalytics.getInstance(this).logEvent("opti_report",null)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        when(hasFocus){
            true->{
                // Unlike the other report screens, this call also passes null and an event name.
                AdListsTools.showAds("sreport",this,bind.fl,null,
                    "ADD_Optinav_Shw")
            }
            false->{
                bind.fl.visibility = View.GONE
            }
        }
    }
}
