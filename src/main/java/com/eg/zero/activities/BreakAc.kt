/*
 * Summary screen filled from the last connection: traffic text, server IP and city, and the
 * session length formatted by timeConversion. onCreate clears finishBreakOnStop, so the screen
 * finishes itself on stop only if that flag is set again while it is open. Gaining window focus
 * shows the sreport ad in reportFl, and losing focus hides that container. The rt, speed and opt
 * actions log an event and leave; rt and back also show the sconnect ad for non-organic users when
 * adExtra is on.
 */
package com.eg.zero.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.eg.zero.adtools.AdListsTools
import com.eg.zero.post.getAtFList
import com.eg.zero.tools.getGlobal
import com.eg.zero.tools.reNav
import com.google.firebase.analytics.FirebaseAnalytics
import com.prilavel.fast.android.databinding.ActivityBreakBinding

import state.AppState

class BreakAc : AppCompatActivity() {
    private lateinit var bind: ActivityBreakBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = ActivityBreakBinding.inflate(layoutInflater)
        setContentView(bind.root)
        AppState.breakShown = true
        AppState.finishBreakOnStop = false
        AppState.breakOpened = true
        bind.apply {
            // Missing data or any failure while filling the views is caught, leaving the remaining
            // fields as laid out.
            try {
                breakTraffic.text = getInSp()
                breakIp.text = getAtFList()?.servers?.vpIp
                breakRegion.text = getAtFList()?.servers?.app_city
                // Elapsed milliseconds between getBeginTime and getOverTime.
                breakLoad.text = timeConversion(getOverTime()-getBeginTime())
            }catch(e: Throwable){
                e.printStackTrace()
            }
        }
    }

    fun rt(view: View) {
        FirebaseAnalytics.getInstance(this@BreakAc).logEvent("link2_reportdisc_back",null)
        // The extra ad needs both adExtra true and a non-organic install; a null global config
        // counts as off.
        if(getGlobal()?.adExtra == true && !AppState.isOrganic)AdListsTools.showAds("sconnect",this@BreakAc, null, null, "ADC_ConDisReportBack_Shw")
        finish()
    }

    override fun onStop() {
        super.onStop()
        Log.d("TAG", "stopDis: ${AppState.finishBreakOnStop}")
        if(AppState.finishBreakOnStop) finish()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        Log.d("TAG", "onWindowFocusChanged BreakAc: ${reNav()}")
        if(hasFocus){
            AdListsTools.showAds("sreport",this@BreakAc, bind.reportFl,null, "ADB_ConDisReport_Shw")
        }else{
            bind.reportFl.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        FirebaseAnalytics.getInstance(this@BreakAc).logEvent("link2_reportdisc",null)
    }

    fun speed(view: View) {
        FirebaseAnalytics.getInstance(this@BreakAc).logEvent("link2_reportdisc_test",null)
        startActivity(Intent(this@BreakAc,SpeedAc::class.java))
        finish()
    }

    fun opt(view: View) {
        FirebaseAnalytics.getInstance(this@BreakAc).logEvent("link2_reportdisc_opti",null)
        startActivity(Intent(this@BreakAc,OptAc::class.java))
        finish()
    }

    override fun onBackPressed() {
        // super finishes the activity first, so the event and optional ad follow while it closes.
        super.onBackPressed()
        FirebaseAnalytics.getInstance(this@BreakAc).logEvent("link2_reportdisc_back",null)
        if(getGlobal()?.adExtra == true && !AppState.isOrganic)AdListsTools.showAds("sconnect",this@BreakAc, null, null, "ADC_ConDisReportBack_Shw")
    }

    /**
     * Formats milliseconds as HH:MM:SS, padding parts below 10 with a zero. For example, 3,725,000
     * ms is 3725 s, which gives 1 h with 125 s left, then 2 min and 5 s, so 01:02:05. Hours are
     * not capped, so 100 h prints three digits.
     */
    private fun timeConversion(total:Long):String{
        //倍数换算
        val minute:Long = 60
        val hour = minute*60
        //小时
        val strHour0: String
        val strHour: String
        //分钟
        val strMinute0:String
        val strMinute:String
        //秒
        val strsecond0:String
        val strsecond:String
        // The sub-second remainder is dropped by integer division.
        var totalTime  = total/1000

        //小时数计算
        var num = totalTime/hour
        strHour0 = if(num<10){
            "0$num"
        }else{
            "$num"+""
        }
        strHour = strHour0

        //分钟数计算
        totalTime = totalTime%hour
        num = totalTime/minute
        strMinute0 = if(num<10){
            "0$num"
        }else{
            "$num"+""
        }
        strMinute = strMinute0

        //秒数计算
        num = totalTime%minute
        strsecond0 = if(num<10){
            "0$num"
        }else{
            "$num"+""
        }
        strsecond = strsecond0

        //连接并返回
        return "$strHour:$strMinute:$strsecond"
    }
}
