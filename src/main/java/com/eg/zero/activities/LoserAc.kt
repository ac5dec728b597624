/*
 * Failure-report screen. On creation it sets three AppState flags, then offers back, a switch to
 * ServerAc, or a retry through AdListsTools.showIntAgain with "sconnect". On back and rt, the
 * "sconnect" ad is requested only when global is non-null, its adExtra is true and
 * AppState.isOrganic is false. onStop closes the screen only while AppState.finishOnStop is true.
 */
package com.eg.zero.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.eg.zero.adtools.AdListsTools
import com.eg.zero.tools.global
import com.eg.zero.tools.reNav
import com.google.firebase.analytics.FirebaseAnalytics
import com.prilavel.fast.android.databinding.ActivityLoserBinding
import state.AppState

class LoserAc : AppCompatActivity() {
    private lateinit var bind:ActivityLoserBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = ActivityLoserBinding.inflate(layoutInflater)
        setContentView(bind.root)
        // Clearing this flag keeps onStop from closing the screen until other code sets the flag
        // again.
        AppState.finishOnStop = false
        AppState.failPageOpened = true
        AppState.failReported = true
    }

    override fun onBackPressed() {
        super.onBackPressed()
        FirebaseAnalytics.getInstance(this).logEvent("link3_reportfail_back",null)
        global?.apply {
            // adExtra is compared with true, so a null value counts as off, and a null global
            // skips the check entirely.
            if (adExtra == true && !AppState.isOrganic) AdListsTools.showAds("sconnect",this@LoserAc)
        }
    }

    override fun onResume() {
        super.onResume()
        FirebaseAnalytics.getInstance(this).logEvent("link3_reportfail",null)
    }

    fun failList(view:View){
        FirebaseAnalytics.getInstance(this).logEvent("link3_reportfail_list",null)
        startActivity(Intent(this,ServerAc::class.java))
        // Finishing after starting ServerAc drops this screen from the back stack, so leaving the
        // list does not return here.
        finish()
    }
    fun failAgain(view:View){
        FirebaseAnalytics.getInstance(this).logEvent("link3_reportfail_reconnect",null)
        // Unlike failList and rt, this leaves the screen open.
        AdListsTools.showIntAgain(this,"sconnect")
    }
    fun rt(view:View){
        FirebaseAnalytics.getInstance(this).logEvent("link3_reportfail_back",null)
        global?.apply {
            if (adExtra == true && !AppState.isOrganic) AdListsTools.showAds("sconnect",this@LoserAc)
        }
        finish()
    }
    override fun onStop() {
        super.onStop()
        Log.d("TAG", "stopFa: ${AppState.finishOnStop}")
        // Because the check happens on every stop, whether the screen survives going to the
        // background depends on the flag's value at that moment.
        if (AppState.finishOnStop) finish()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        Log.d("TAG", "onWindowFocusChanged LoserAc: ${reNav()}")
        when(hasFocus){
            true->{
                AdListsTools.showAds("sreport",this,bind.reportFl)
            }
            false->{
                // The container is hidden on focus loss and is passed to showAds again on the next
                // focus gain.
                bind.reportFl.visibility = View.GONE
            }
        }
    }
}
