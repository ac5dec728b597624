/*
 * Start screen that preloads ads and runs a timed progress bar before moving on. Each onStart
 * calls initData, which sends first-time users to PolicyAc and otherwise requests ads and restarts
 * the bar from a new t1; onStop cancels the loop. myRunnable ticks about every millisecond until
 * sTime seconds pass, and after 3 seconds it stops early once no ad wait applies. stopHandler then
 * shows the sfirst ad or opens MainActivity. Back is ignored, and a CN SIM region adds a dialog.
 */
package com.eg.zero.activities

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import androidx.appcompat.app.AppCompatActivity

import com.eg.zero.adtools.AdListsTools
import com.eg.zero.beans.AdBean
import com.eg.zero.tools.KvTools
import com.eg.zero.tools.areaSim
import com.eg.zero.tools.getGlobal
import com.eg.zero.tools.showDialog
import com.eg.zero.R
import com.prilavel.fast.android.databinding.ActivityFirstBinding
import com.prilavel.fast.android.databinding.DialogChnBinding

import app.vpn.setup.VpnBootstrap

import state.AppState

import vpn.open.cores.bean.State

class FirstAc : AppCompatActivity() {
    private lateinit var bind: ActivityFirstBinding
    private var handler = Handler(Looper.getMainLooper())
    /**
     * Needs the global config and sTime to be non-null when the activity is constructed.
     */
    private var time  = getGlobal()?.sTime!!*1000
    private val myRunnable = object : Runnable {
        override fun run() {
            val t2 = System.currentTimeMillis()
            time = (t2-t1).toInt()
            bind.firstPb.progress = time


            if(t2 >= t1+getGlobal()?.sTime!!*1000){
                stopHandler()
                return
            }else{
                handler.postDelayed(this, 1)
                if(time > 3000){
                    // After 3000 ms the wait continues only while some slot's adCloseAdv is true
                    // and no sfirst ad is loaded. For example, with sTime 10 and sfirst loaded,
                    // the bar stops at about 3 s instead of 10.
                    if(!((AdListsTools.adCloseAdv(AdBean.HOME) || AdListsTools.adCloseAdv(AdBean.FIRST) || AdListsTools.adCloseAdv(AdBean.REPORT) || AdListsTools.adCloseAdv(AdBean.CONNECT) || AdListsTools.adCloseAdv(AdBean.LOCATION)) && AdListsTools.adMap["sfirst"] == null)){
                        stopHandler()
                    }
                }
            }


        }
    }
    var t1 = 0L
    private fun initData() {
        if(!KvTools.getBoolean("first")!!){
            startActivity(Intent(this@FirstAc, PolicyAc::class.java))
            finish()
        }else {
            AdListsTools.loadAds("sfirst",this@FirstAc)
            AdListsTools.loadAds("slocation",this@FirstAc)
            AdListsTools.loadAds("shome",this@FirstAc)
            // Non-organic users get sconnect and sreport preloaded only while the VPN is
            // CONNECTED; organic users always get them.
            if(!AppState.isOrganic) {
                if(VpnBootstrap.state == State.CONNECTED){
                    AdListsTools.loadAds("sconnect",this@FirstAc)
                    AdListsTools.loadAds("sreport",this@FirstAc)
                }
            }else{
                AdListsTools.loadAds("sconnect",this@FirstAc)
                AdListsTools.loadAds("sreport",this@FirstAc)
            }
            initFirst()
        }
    }

    override fun onBackPressed() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = ActivityFirstBinding.inflate(layoutInflater)
        setContentView(bind.root)
        if(areaSim().uppercase() == "CN"){
            Dialog(this, R.style.dailog_style).apply { setContentView(DialogChnBinding.inflate(layoutInflater).root) }.show()
        }
    }


    private fun initFirst() {
        bind.firstPb.max = getGlobal()?.sTime!!*1000
        t1 = System.currentTimeMillis()
        handler.post(myRunnable)
    }

    fun stopHandler(){
        handler.removeCallbacks(myRunnable)
        bind.firstPb.progress = bind.firstPb.max
        // When the ad is shown, this branch neither opens MainActivity nor finishes.
        if(AdListsTools.adMap["sfirst"] != null && !AppState.isOrganic) AdListsTools.showAds("sfirst",this@FirstAc, null, null, "ADA_Str_Shw")
        else{
            // On a hot start the earlier activity is still below, so FirstAc just finishes.
            if(!AppState.isHotStart) startActivity(Intent(this@FirstAc,MainActivity::class.java))
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        initData()
    }

    override fun onStop() {
        super.onStop()
        handler.removeCallbacks(myRunnable)
    }
}
