/*
 * Runs the home screen of a VPN client: it builds three server configs from the selected node,
 * starts the tunnel through VpnBootstrap, and reacts to its callbacks by switching the power
 * button between idle, connecting and connected looks. On connect it may poll for up to laItTime
 * seconds for two ads before opening the success screen, and it arms a maximum-session timer that
 * later forces a disconnect. Node switches set reConning so the disconnect that follows skips the
 * break screen. The flags isNot, isConnect and isGuide are shared between the callbacks and the
 * click handlers and decide which taps act.
 */
package com.eg.zero.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import state.AppState
import com.eg.zero.adtools.AdListsTools
import com.eg.zero.beans.NoteList
import com.eg.zero.beans.ServInfo
import com.eg.zero.beans.UpLoading
import com.eg.zero.post.PostTools
import com.eg.zero.post.atFList
import com.eg.zero.tools.AntiShakeUtil
import com.eg.zero.tools.LiveTools
import com.eg.zero.tools.debug
import com.eg.zero.tools.error
import com.eg.zero.tools.getRandomType
import com.eg.zero.tools.global
import com.eg.zero.tools.iconWhen
import com.eg.zero.tools.reNav
import com.eg.zero.tools.showDialog
import com.eg.zero.tools.showDialogUp
import com.google.firebase.analytics.FirebaseAnalytics
import com.eg.zero.R
import com.prilavel.fast.android.databinding.ActivityMainBinding
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import vpn.open.cores.bean.State
import vpn.open.cores.core.OpenVPNService
import vpn.open.cores.core.VpnStatus
import vpnmodel.VpnServerConfig
import vpnmodel.VpnStateInfo
import app.vpn.setup.VpnBootstrap
import app.vpn.setup.VpnCallback
import app.vpn.setup.VpnServiceConnection
import app.vpn.setup.VpnStatusCallback

class MainActivity : AppCompatActivity() {
    private lateinit var bind: ActivityMainBinding

    /**
     * True while a connection attempt runs: connectingView sets it, and connectedView and notView
     * clear it; isConn() reads it to block navigation.
     */
    private var isConnect = false
    var isGuide = false

    /**
     * reConning is set by a node switch and cleared by the next disconnect callback; t1 is the
     * start of the ad wait window.
     */
    var reConning = false; var t1: Long = 0

    /**
     * While true, a power tap connects; while false it opens the exit dialog.
     */
    private var isNot = true//未连接


    //最长连接时间计时器
    private var handler = Handler(Looper.getMainLooper())
    /**
     * Runs when the maximum-session delay posted by connectedView expires. It reports a disconnect
     * to the listener, then binds OpenVPNService with the start action.
     */
    private val myRunnable = Runnable {
        VpnBootstrap.statusListener?.disconnectingState()
        //启动openvpnservice 拿到真实的状态回调
        val intent = Intent(VpnBootstrap.getApplicationContext(), OpenVPNService::class.java)
        intent.action = "vp.START_SERVICE"
        VpnBootstrap.getApplicationContext().bindService(intent, VpnServiceConnection.connection, Context.BIND_AUTO_CREATE)
    }

    //广告控制计时器
    var connectedHandler = Handler(Looper.getMainLooper())
    // 定义Runnable
    val connectedRunnable: Runnable = object : Runnable {
        override fun run() {
            // Re-posts itself every millisecond until laItTime seconds have passed since t1. For
            // example, t1 = 10 000 and laItTime = 8 keep it polling until 18 000 ms.
            if (System.currentTimeMillis() < t1 + global?.laItTime!! * 1000) {
                // The re-post comes before the ad check so that connectedView's removeCallbacks
                // cancels it; in the other order one more run would stay queued and call
                // connectedView a second time.
                connectedHandler.postDelayed(this,1L)
                //广告已加载完成则提前显示
                if (AdListsTools.adMap["sconnect"] != null && AdListsTools.adMap["sreport"] != null) {
                    connectedView(true)
                }
            } else {
                // The window ran out before both ads were present, so the connected view opens
                // with priority false.
                connectedView(false)
            }
        }
    }

    //连接节点
    fun linkNode() {
        try {
            if (atFList != null) {
                // All three configs come from the same server: config1 and config2 are UDP, each
                // with its own getRandomType call, and config3 is TCP with the flag false.
                val config1 = atFList?.servers!!.let {
                    VpnServerConfig(it.vpIp,
                        getRandomType(it.p_crypt, "udp:"),
                        true, 7, it.privateName, it.passWord
                    )
                }
                val config2 = atFList?.servers!!.let {
                    VpnServerConfig(it.vpIp,
                        getRandomType(it.p_crypt, "udp:"),
                        true, 7, it.privateName, it.passWord
                    )
                }
                val config3 = atFList?.servers!!.let {
                    VpnServerConfig(it.vpIp,
                        getRandomType(it.p_crypt, "tcp:"),
                        false, 7, it.privateName, it.passWord
                    )
                }
                val host = listOf(config1,config2,config3)
                // The Play services packages and this app's own package are passed to startVpn as
                // the excluded set.
                val banApps = mutableSetOf<String>().apply {
                    add("com.google.android.gms")
                    add("com.google.android.gsf")
                    add("com.android.vending")
                    add(packageName)
                }
                // Simple mode forces true; otherwise global.blackList is read with !!, so a null
                // global lands in the catch below.
                val isBlackState = if(!AppState.isSimpleMode) global?.blackList!! else true

                // With no available network, it returns without changing the view or the flags.
                if (isConn(this)) {
                    debug(host)
                    VpnBootstrap.startVpn(this, host, banApps,isBlackState) //使用黑名单方法
                }
            }

        }catch (e:Throwable) {
            // Any failure, including a null hit by the !! calls, is only printed, and the screen
            // keeps its current state.
            e.printStackTrace()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = ActivityMainBinding.inflate(layoutInflater)
        setContentView(bind.root)
        //初始化监听回调
        initVpn()
        //监听最优节点，更新节点显示
        PostTools.optimalData.observe(this) { node ->
            node?.let {
                // Each new optimal node replaces the label and icon; servers must be non-null
                // because the icon lookup uses !!.
                bind.homeState.text = node.servers?.alissServer
                bind.homeIcon.setImageResource(iconWhen(node.servers!!.icon))
            }
        }
        //切换节点回调
        LiveTools.reConnLive.observe(this) {
            debug("切换节点")
            CoroutineScope(Dispatchers.IO).launch {
                // reConning must be set before disconnectingState runs, because that callback
                // reads it to skip the break screen and then resets it.
                reConning = true
                //在启动vpn之前先停止其他程序
                VpnBootstrap.statusListener?.disconnectingState()
                //启动openvpnservice 拿到真实的状态回调
                val intent = Intent(VpnBootstrap.getApplicationContext(), OpenVPNService::class.java)
                intent.action = "vp.START_SERVICE"
                VpnBootstrap.getApplicationContext().bindService(intent, VpnServiceConnection.connection, Context.BIND_AUTO_CREATE)

                // Waits 500 ms after issuing the bind before the new node's connection starts.
                delay(500)
                linkNode()
            }
        }

        //引导
        if(AppState.isSimpleMode){
            bind.guide.visibility = View.GONE
        }else {
            // The guide shows only when lPLinkSW is exactly true; null counts as off.
            if (global?.lPLinkSW == true) {
                bind.guide.visibility = View.VISIBLE
            }else {
                bind.guide.visibility = View.GONE
            }
        }

        // While isGuide is true, every click handler returns early until the guide is tapped.
        isGuide = bind.guide.visibility == View.VISIBLE

        // Tapping the guide logs the event, clears isGuide, starts the connection and hides the
        // overlay.
        bind.guide.setOnClickListener {
            FirebaseAnalytics.getInstance(this).logEvent("star_track",null)
            isGuide = false
            linkNode()
            bind.guide.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        FirebaseAnalytics.getInstance(this).logEvent("star_firstmain",null)
        //从后台切前台显示流速
        bind.spLl.visibility = if(VpnBootstrap.state == State.CONNECTED) View.VISIBLE else View.INVISIBLE
        if (atFList != null) {
            Log.d("当前服务器节点",atFList.toString())
            bind.homeState.text = atFList?.servers?.alissServer
            // When atFList is present, its servers must be non-null for the icon lookup.
            bind.homeIcon.setImageResource(iconWhen(atFList!!.servers!!.icon))
        }
    }

    override fun onStart() {
        super.onStart()
        // The upgrade dialog shows at most once while AppState.isDialogUpShown stays true.
        if (!AppState.isDialogUpShown) {
            showDialogUp(this)
            AppState.isDialogUpShown = true
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        Log.d("TAG", "onWindowFocusChanged MainActivity: ${reNav()}")
        // The home ad is requested every time the window regains focus with no dialog open.
        if (hasFocus && !isShowDialog()) {
            //显示首页广告
            AdListsTools.showAds("shome",this, bind.homeFl, err = "ADB_IdxNav_Shw")
        }
    }

    //上报方法
    fun sendService(stateInfo: ArrayList<VpnStateInfo>) {
        try {
            // Only lists of one to three entries are reported, matching the three configs from
            // linkNode; empty or longer lists are dropped.
            if (stateInfo.size <= 3 && stateInfo.isNotEmpty()) {
                debug(stateInfo.toString())
                val loading = UpLoading()
                val info = ServInfo()
                val list = ArrayList<NoteList>()
                //设置别名
                info.alias_ser = atFList?.servers?.alissServer
                // 设置远程ip
                info.remoteIp = atFList?.servers?.vpIp
                //设置vpn之国家
                info.proxCou = atFList?.servers?.vpCountry
                //设置链接个数
                info.linkNumber = atFList?.p
                // The phone IP step has its own catch, so a failure there is logged and the report
                // still goes out.
                try {
                    //设置手机ip
                    if (PostTools.ipBean != null) {
                        loading.phoneIp = PostTools.ipBean?.geoplugin_request
                    }
                }catch (e: Throwable) {
                    error(e.message)
                }

                //设置链接信息
                stateInfo.forEach {
                    // Each state entry becomes one NoteList with address, port, protocol and
                    // status.
                    list.add(NoteList(it.address,it.port,it.protocol,it.status))
                }
                //赋值
                info.noteList = list
                loading.serv_info = info
                debug(loading)
                PostTools.loadUpLoading(loading)
            }
        }finally {
        }
    }

    private fun initVpn() {


        //初始化回调
        VpnBootstrap.statusListener = object : VpnCallback {
            //连接成功状态
            override fun connectedState(stateInfo: ArrayList<VpnStateInfo>) {
                FirebaseAnalytics.getInstance(this@MainActivity).logEvent("indx_connected",null)
                // Simple mode or a laItTime of 0 skips the ad wait and shows the connected view at
                // once.
                if (!AppState.isSimpleMode &&  global?.laItTime != 0) {
                    // Uses its own scope with a SupervisorJob and a handler that prints failures,
                    // so an exception from ad loading is printed and goes no further.
                    val supervisorJob = SupervisorJob()
                    val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
                        CoroutineExceptionHandler {
                        override fun handleException(context: CoroutineContext, exception: Throwable) {
                            exception.printStackTrace()
                        }
                    }

                    val coroutineScope = CoroutineScope(supervisorJob + exceptionHandler)
                    coroutineScope.launch (Dispatchers.Main){
                        //预加载广告（预加载连接成功广告和上报广告）
                        AdListsTools.loadAds("sconnect",this@MainActivity)
                        AdListsTools.loadAds("sreport",this@MainActivity)
                        // t1 is taken after both ad loads are requested, so the wait window starts
                        // from that moment.
                        t1 = System.currentTimeMillis()
                        connectedHandler.post(connectedRunnable)
                    }

                }else {
                    connectedView()
                }
                //记录开始时间
                setBeginTime(System.currentTimeMillis())
                //开启上报
                sendService(stateInfo)
            }

            //VPN 正在连接
            override fun connectingState() {
                FirebaseAnalytics.getInstance(this@MainActivity).logEvent("indx_connecting",null)
               connectingView()
            }

            //VPN 退出 /失效
            override fun disconnectingState() {
                //运行结束时，移除任务
                handler.removeCallbacks(myRunnable)
                // On a normal disconnect it records the end time, opens the break screen and shows
                // an ad. reConning is reset afterwards either way, so the next disconnect is
                // treated as normal.
                CoroutineScope(Dispatchers.Main).launch {
                    if (!reConning) {
                        //记录结束时间
                        setOverTime(System.currentTimeMillis())
                        //正常结束Break页面显示广告
                        startActivity(Intent(this@MainActivity, BreakAc::class.java))
                        AdListsTools.showAds("sconnect",this@MainActivity, err = "ADB_ConDis_Shw")
                    }
                    //已恢复
                    reConning = false
                }
            }

            //VPN失败
            override fun failState(stateInfo: ArrayList<VpnStateInfo>) {
                // A failure resets the button to idle and reports the attempt; the failure screen
                // opens only when stateInfo has entries.
                notView()
                //上报
                sendService(stateInfo)
                //有失败节点信息时显示Loser页面
                if (stateInfo.size != 0) {
                    CoroutineScope(Dispatchers.Main).launch {
                        //连接失败失败页面显示广告
                        startActivity(Intent(this@MainActivity, LoserAc::class.java))
                        AdListsTools.showAds("sconnect",this@MainActivity)
                    }
                }

            }

        }

        //初始化监听
        VpnStatus.c(VpnStatusCallback())
    }

    //是否不在连接中
    private fun isConn(): Boolean {
        // Returns true when no attempt is running; otherwise it shows a toast and returns false.
        val connected = if(isConnect) {
            Toast.makeText(this,"VPN is connecting, please wait a moment.",Toast.LENGTH_SHORT).show()
            false
        }else {
            true
        }
        return connected
    }

    /**
     * Reports whether an active network exists and is available; with no active network it returns
     * false.
     */
    private fun isConn(context: Context): Boolean {
        // 获取手机所有连接管理对象
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // 获取NetworkInfo对象
        return if (manager.activeNetworkInfo != null) {
            val networkInfo: NetworkInfo? = manager.activeNetworkInfo
            networkInfo!!.isAvailable
        } else {
            false
        }
    }

    /**
     * Stops the ad polling and arms the session limit as maxConTime minutes × 60 000 ms, so 30
     * gives 1 800 000 ms. priority is passed to showAds as its ad flag.
     */
    fun connectedView(priority: Boolean? = false) {
        //移除广告等待计时器
        connectedHandler.removeCallbacks(connectedRunnable)
        //开启最长连接计时
        handler.postDelayed(myRunnable,(global?.maxConTime!! * 1000 * 60).toLong()) //毫秒
        // Clearing isNot makes the next power tap open the exit dialog instead of reconnecting.
        isNot = false
        isConnect = false
        CoroutineScope(Dispatchers.Main).launch {
            startActivity(Intent(this@MainActivity,WinAc::class.java))
            AdListsTools.showAds("sconnect",this@MainActivity, ad = priority, err = "ADB_ConOk_Shw")
            bind.homeNot.setImageResource(R.drawable.power_n)
            bind.homeNot.visibility = View.VISIBLE
            bind.homeConnecting.visibility = View.INVISIBLE
            bind.homeTv.text = Html.fromHtml("<font color='#CAFF5E'>CONNECTED</font>")//绿色


        }
    }

    fun connectingView() {
        // The flag is set before the UI coroutine starts, so isConn() blocks navigation at once.
        isConnect = true
        CoroutineScope(Dispatchers.Main).launch {
            bind.homeNot.visibility = View.INVISIBLE
            bind.homeConnecting.visibility = View.VISIBLE
            bind.homeTv.text = Html.fromHtml("<font color='#CAFF5E'>CONNECTING</font>……")
        }
    }

    fun homeLoc(view: View) {
        FirebaseAnalytics.getInstance(this).logEvent("indx_mainclick_location",null)
        // The analytics event is logged before the early returns, so taps that are ignored are
        // still counted.
        if (AntiShakeUtil.check()) return
        if (isGuide) return
        //判断是否正在连接，不在连接中才跳转
        if (isConn()) {
            startActivity(Intent(this@MainActivity, LocationReportAc::class.java))
        }


    }

    fun homeServer(view: View) {
        FirebaseAnalytics.getInstance(this).logEvent("indx_mainclick_list",null)
        if (AntiShakeUtil.check()) return
        if (isGuide) return
        //判断是否正在连接，不在连接中才跳转
        if (isConn()) {
            //切换节点
            startActivity(Intent(this@MainActivity, ServerAc::class.java))
        }

    }

    /**
     * Unlike the other navigation handlers, this one logs no analytics event.
     */
    fun homeSet(view: View) {
        if (AntiShakeUtil.check()) return
        if (isGuide) return
        //判断是否正在连接，不在连接中才跳转
        if (isConn()) {
            startActivity(Intent(this@MainActivity, SettingAc::class.java))
        }

    }


    /**
     * There is no debounce or isConn() check here: an idle state connects, and any other state
     * asks to exit.
     */
    fun notOnClick(view: View) {
        if (isGuide) return
        //连接和断开连接
        if(isNot) {
            FirebaseAnalytics.getInstance(this).logEvent("indx_mainclick_con",null)
            //vpn断开状态为未连接
            //连接
            linkNode()
        }else {
            FirebaseAnalytics.getInstance(this).logEvent("indx_mainclick_discon",null)
            showDialog(R.layout.dialog_exit, this)
        }

    }


    /**
     * 未连接
     */
    fun notView() {
        // Resets both flags, so a power tap connects again and navigation is unblocked.
        isNot = true
        isConnect = false
        CoroutineScope(Dispatchers.Main).launch {
            bind.homeNot.setImageResource(R.drawable.power_s)
            bind.homeNot.visibility = View.VISIBLE
            bind.homeConnecting.visibility = View.INVISIBLE
            bind.homeTv.text = Html.fromHtml("TAP TO <font color='#CAFF5E'>CONNECT</font>")
        }
    }
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // Back moves the task to the background and keeps this screen.
        moveTaskToBack(true)
    }

    /**
     * Navigation goes ahead only when no guide is showing and no attempt is running.
     */
    fun opt(view: View) {
        FirebaseAnalytics.getInstance(this).logEvent("indx_toolclick_opti",null)
        if (isGuide) return
        if(isConn()) {
            startActivity(Intent(this, OptAc::class.java))
        }
    }

    /**
     * Gated like opt: the event is logged first, then the guide and connecting checks apply.
     */
    fun speed(view: View) {
        FirebaseAnalytics.getInstance(this).logEvent("indx_toolclick_test",null)
        if (isGuide) return
        if(isConn()) {
            startActivity(Intent(this, SpeedAc::class.java))
        }
    }


}
