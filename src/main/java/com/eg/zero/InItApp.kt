/*
 * Application class that sets up process-wide services and handles moving between foreground and
 * background. onCreate stores the context and starts analytics, MMKV, the VPN bootstrap, Adjust
 * and an install-referrer query. It also reads the advertising ID off the main thread and
 * schedules two repeating Timer tasks. Finally it observes ProcessLifecycleOwner and registers
 * activity callbacks. The callbacks record the latest started activity in thisActivity, which
 * onStateChanged reads on ON_START to relaunch FirstAc.
 */
package com.eg.zero

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.android.installreferrer.api.InstallReferrerClient
import com.eg.zero.activities.FirstAc
import com.eg.zero.activities.PolicyAc
import com.eg.zero.tools.debug
import com.eg.zero.tools.getGlobal
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.ads.identifier.AdvertisingIdClient.Info
import com.google.firebase.analytics.FirebaseAnalytics
import com.tencent.mmkv.MMKV

import app.vpn.setup.VpnBootstrap
import app.vpn.setup.VpnServiceConnection

import java.util.Timer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import state.AppState

import vpn.open.cores.bean.State
import vpn.open.cores.core.OpenVPNService

class InItApp: Application(), LifecycleEventObserver{

    companion object{
        /**
         * Holds the Application itself, set in onCreate; every accessor below throws
         * UninitializedPropertyAccessException if read before that.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var mContext: Context
        // The callers' names for mContext.
        val appContext: Context get() = mContext
        /**
         * The Java getter is named context() so it does not clash on the JVM with the explicit
         * getContext function below.
         */
        @get:JvmName("context") val context: Context get() = mContext
        fun getContext(): Context = mContext
    }

    object ContextHolder {
        fun getContext(): Context = mContext
    }
    /**
     * Latest started activity other than AdActivity and FirstAc, set in onActivityStarted; unset
     * until such an activity starts.
     */
    lateinit var thisActivity: Activity

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {

        when (event) {
            Lifecycle.Event.ON_STOP -> {
                AppState.isForeground = false
                debug("当前后台")
                // Only a connection still in CONNECTING is touched on going to background: the
                // listener is told it is disconnecting and OpenVPNService is bound with the
                // vp.START_SERVICE action.
                if(VpnBootstrap.state == State.CONNECTING){
                    VpnBootstrap.statusListener?.disconnectingState()
                    val intent = Intent(VpnBootstrap.getApplicationContext(), OpenVPNService::class.java)
                    intent.setAction("vp.START_SERVICE")
                    VpnBootstrap.getApplicationContext().bindService(intent, VpnServiceConnection.connection, Context.BIND_AUTO_CREATE)
                }
            }
            Lifecycle.Event.ON_START ->{
                debug("当前前台Start")
                // Reading thisActivity before it has been set throws, and the Throwable catch
                // absorbs that along with any launch failure.
                try {
                    Log.d("TAG", "当前Activity: ${thisActivity.javaClass.name}")
                    if(thisActivity.javaClass.name != FirstAc::class.java.name
                        && thisActivity.javaClass.name != AdActivity::class.java.name
                        && thisActivity.javaClass.name != PolicyAc::class.java.name){
                        // isHotStart makes FirstAc finish without opening MainActivity, leaving
                        // the activity that was on top.
                        AppState.isHotStart = true
                        thisActivity.startActivity(Intent(thisActivity, FirstAc::class.java))
                    }
                }catch(e: Throwable){
                    e.printStackTrace()
                }
            }
            else -> {}
        }
    }

    override fun onCreate() {
        super.onCreate()
        mContext = this
        val firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        firebaseAnalytics.logEvent("star_launch",null)
        MMKV.initialize(this)
        VpnBootstrap.init(this)
        val config = AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION)
        Adjust.onCreate(config)
        val referrerClient = InstallReferrerClient.newBuilder(this).build()
        // The listener receives the client so it can read the referrer and end the connection
        // itself.
        referrerClient.startConnection(ReferrerListener(referrerClient, this))
        val reloadGlobalTimer =  Timer()
        val reloadVpnTimer =  Timer()
        val reloadGlobalTask =  ReloadGlobalTask()
        val reloadVpnTask =  ReloadVpnTask()
        // AdvertisingIdClient blocks, so it runs on the IO dispatcher; a failure leaves
        // AppState.advertisingId as it was.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val adInfo: Info = AdvertisingIdClient.getAdvertisingIdInfo(this@InItApp)
                AppState.advertisingId = adInfo.id.toString()
                debug(AppState.advertisingId)
            }catch (e: Throwable){
                e.printStackTrace()
            }
        }
        // Minutes to milliseconds: conTimeLoad 5 gives 5*1000*60 = 300000 ms. getGlobal() and
        // conTimeLoad must be non-null here or onCreate throws.
        val timeLoad = getGlobal()?.conTimeLoad!!*1000*60
        // First global reload after one second, then every timeLoad ms, on the timer's own thread.
        reloadGlobalTimer.schedule(reloadGlobalTask, 1000, timeLoad.toLong())
        // VPN reload runs at once and then every 1,800,000 ms, which is 30 minutes.
        reloadVpnTimer.schedule(reloadVpnTask, 0, 1000*60*30)

        // Routes process-level ON_START and ON_STOP to onStateChanged.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

            }

            override fun onActivityStarted(activity: Activity) {
                if (activity.javaClass.name != AdActivity::class.java.name && activity.javaClass.name != FirstAc::class.java.name) {
                    thisActivity = activity
                }
                Log.d("TAG", "onActivityStarted javaClass: ${activity.javaClass.name}")
            }

            override fun onActivityResumed(activity: Activity) {
                // Adjust is told of every activity resume and pause, so its session follows the
                // foreground activity.
                Adjust.onResume()
            }

            override fun onActivityPaused(activity: Activity) {
                Adjust.onPause()
            }

            override fun onActivityStopped(activity: Activity) {

            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }

            override fun onActivityDestroyed(activity: Activity) {

            }


        })
    }
}
