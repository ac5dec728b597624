/*
 * Shows a connection report screen. It fills the server group and IP from atFList and registers a
 * VpnBootstrap listener that writes traffic figures into its text views. Ads appear through
 * AdListsTools whenever the window gains focus, and on leaving the screen when global adExtra is
 * on and the install is not organic. Each button logs an analytics event and then closes the
 * screen.
 */
package com.eg.zero.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.vpn.setup.SpeedListener
import app.vpn.setup.VpnBootstrap
import com.eg.zero.adtools.AdListsTools
import com.eg.zero.post.atFList
import com.eg.zero.tools.global
import com.eg.zero.tools.reNav
import com.google.firebase.analytics.FirebaseAnalytics
import com.prilavel.fast.android.databinding.ActivityWinBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import state.AppState

class WinAc : AppCompatActivity() {
    lateinit var bind:ActivityWinBinding
    override fun onBackPressed() {
        super.onBackPressed()
        FirebaseAnalytics.getInstance(this).logEvent("link1_reportok_back", null)
        if (global?.adExtra == true && !AppState.isOrganic) {
            AdListsTools.showAds("sconnect", this@WinAc, null, null, "ADC_ConOkReportBack_Shw")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = ActivityWinBinding.inflate(layoutInflater)
        setContentView(bind.root)
        // These AppState flags record that the report was reached; onStop reads finishReport.
        AppState.reportOpened = true
        AppState.reportReached = true
        // The flag is cleared on each creation, so onStop closes this screen only if finishReport
        // becomes true after it opens.
        AppState.finishReport = false
        // The safe-call chain passes null to setText when atFList or servers is missing.
        bind.winSer.setText(atFList?.servers?.groupSer)
        bind.winIp.setText(atFList?.servers?.vpIp)
        // Assigning this replaces any earlier listener, and the object captures this activity's
        // bind.
        VpnBootstrap.connectionListener = object : SpeedListener {
            override fun inSpeedFlow(inSpeedFlow: String) {
                // Each update is launched on Dispatchers.Main before it touches the view.
                CoroutineScope(Dispatchers.Main).launch {
                    try {
                        bind.winLoad.setText(inSpeedFlow)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }

            }

            override fun outSpeedFlow(outSpeedFlow: String) {
                CoroutineScope(Dispatchers.Main).launch {
                    try {
                        bind.winUp.setText(outSpeedFlow)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }

            override fun inSpeed(inSpeed: String) {
                try {
                    setInSp(inSpeed)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Outgoing speed values are ignored; the upload view changes only through
            // outSpeedFlow.
            override fun outSpeed(outSpeed: String) {
            }
        }
    }
    override fun onStop() {
        super.onStop()
        Log.d("TAG", "stopSu: ${AppState.finishReport}")
        if (AppState.finishReport){
            finish()
        }
    }
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        Log.d("TAG", "onWindowFocusChanged WinAc: ${reNav()}")
        // The report ad is requested into reportFl every time focus returns, and the container is
        // hidden when focus is lost.
        if (hasFocus) {
            AdListsTools.showAds(
                "sreport",
                this@WinAc,
                bind.reportFl,
                null,
                "ADB_ConOkReport_Shw"
            )
        }
        else{
            bind.reportFl.visibility=View.GONE
        }
    }
    /**
     * rt repeats the back-press logging and ad check, then finishes itself.
     */
    fun rt(view: View) {
        FirebaseAnalytics.getInstance(this).logEvent("link1_reportok_back", null)
        if (global?.adExtra == true && !AppState.isOrganic) {
            AdListsTools.showAds("sconnect", this@WinAc, null, null, "ADC_ConOkReportBack_Shw")
        }
        finish()
    }

    override fun onResume() {
        super.onResume()
        FirebaseAnalytics.getInstance(this).logEvent("link1_reportok", null)
    }

    fun opt(view: View) {
        FirebaseAnalytics.getInstance(this).logEvent("link1_reportok_opti", null)
        startActivity(
            Intent(this, OptAc::class.java)
        )
        // The screen finishes after starting OptAc, so back does not return to this report.
        finish()
    }

    fun speed(view: View) {
        FirebaseAnalytics.getInstance(this).logEvent("link1_reportok_test", null)
        startActivity(
            Intent(this, SpeedAc::class.java)
        )
        finish()
    }
}
