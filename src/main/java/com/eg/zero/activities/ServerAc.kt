/*
 * Shows a server list screen with a header row for the node held in optimal and a RecyclerView of
 * Node entries. Each tapped entry is passed to AdListsTools.showIntCutNode with "sconnect".
 * initView fills the header and the list once, from the current optimal value and from the JSON
 * stored under "vp". It then observes PostTools.optimalData and vsData, so later values repaint
 * the same views. refresh runs loadHttp with startAm and stopAm around a request whose server list
 * is handed to PostTools.pingVp, and back navigation logs an analytics event and can show an extra
 * ad.
 */
package com.eg.zero.activities

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import state.AppState
import com.eg.zero.adtools.AdListsTools
import com.eg.zero.beans.Basic
import com.eg.zero.beans.Node
import com.eg.zero.post.PostTools
import com.eg.zero.post.atFList
import com.eg.zero.post.loadHttp
import com.eg.zero.post.optimal
import com.eg.zero.tools.KvTools
import com.eg.zero.tools.global
import com.eg.zero.tools.iconWhen
import com.eg.zero.view.ServerAdapter
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.eg.zero.R
import com.prilavel.fast.android.databinding.ActivityServerBinding
import kotlinx.coroutines.launch

class ServerAc : AppCompatActivity() {
    /**
     * Set in onCreate before initView runs; every other method reads views through it, so none of
     * them may run before onCreate.
     */
    private lateinit var bind: ActivityServerBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = ActivityServerBinding.inflate(layoutInflater)
        setContentView(bind.root)
        initView()
    }

    private fun initView() {
        bind.sList.layoutManager = LinearLayoutManager(this)
        // The header is filled here only when optimal already holds a node; otherwise it waits for
        // optimalData to deliver one.
        if (optimal != null) {
            bind.serFast.text = "Fastest Server-" + optimal?.servers?.groupSer
            bind.serIcon.setImageResource(iconWhen(optimal!!.servers!!.icon))
            // The location icon is icon_location_h when optimal's vpIp equals atFList's vpIp,
            // including when both are null; otherwise it is icon_location_n.
            if (optimal?.servers?.vpIp == atFList?.servers?.vpIp) bind.serCb.setImageResource(
                R.drawable.icon_location_h
            )
            else bind.serCb.setImageResource(R.drawable.icon_location_n)
            bind.sR.setOnClickListener {
                // Any failure from showIntCutNode is printed and swallowed, so a tap cannot crash
                // the screen.
                try {
                    AdListsTools.showIntCutNode(this, "sconnect", optimal)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
        // An empty stored "vp" string skips the initial list. A non-empty one is parsed by Gson
        // into a list of Node that both the adapter and the click handler use, so pos indexes the
        // same list.
        if (KvTools.getString("vp") != "") {
            val strings: MutableList<Node> =
                Gson().fromJson(
                    KvTools.getString("vp"),
                    object : TypeToken<MutableList<Node?>?>() {}.type)
            val serverAdapter = ServerAdapter(this, strings)
            bind.sList.adapter = serverAdapter
            serverAdapter.setOnItemClickListener { pos ->
                FirebaseAnalytics.getInstance(this).logEvent("serlist_listpage_clickpoint",null)
                try {
                    AdListsTools.showIntCutNode(this, "sconnect", strings[pos])
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }

        // Both observers are bound to this activity's lifecycle, so updates arrive only while it
        // is active and stop once it is destroyed.
        PostTools.optimalData.observe(this) {
            onOptimalChanged(it)
        }
        PostTools.vsData.observe(this) {
            onServerListChanged(it)
        }
    }

    /**
     * Repaints the header for a non-null node; a null value leaves the header unchanged.
     */
    private fun onOptimalChanged(it: Node?) {
        it?.let {
            bind.serFast.text = "Fastest Server-" + it.servers?.groupSer
            bind.serIcon.setImageResource(iconWhen(it.servers!!.icon))
            if (it.servers?.vpIp == atFList?.servers?.vpIp) bind.serCb.setImageResource(
                R.drawable.icon_location_h
            )
            else bind.serCb.setImageResource(R.drawable.icon_location_n)
            // The click handler passes the shared optimal value, not the node delivered to this
            // method.
            bind.sR.setOnClickListener {
                try {
                    AdListsTools.showIntCutNode(this, "sconnect", optimal)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * super.onBackPressed runs first, so the event is logged and the ad is shown after the
     * activity has begun finishing.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        FirebaseAnalytics.getInstance(this).logEvent("serlist_listpage_back",null)
        // The ad is shown only when global is non-null with adExtra true and AppState.isOrganic is
        // false.
        if (global?.adExtra == true && !AppState.isOrganic) AdListsTools.showAds("sconnect",this, null, null, "ADD_Listback_Shw")
    }

    fun rt(view: View) {
        FirebaseAnalytics.getInstance(this).logEvent("serlist_listpage_back",null)
        if (global?.adExtra == true && !AppState.isOrganic) AdListsTools.showAds("sconnect",this, null, null, "ADD_Listback_Shw")
        finish()
    }

    private fun onServerListChanged(it: List<Node>) {
        // An empty list keeps whatever adapter is already set, such as the one built from the
        // stored "vp" JSON.
        if (it.size != 0) {
            val serverAdapter = ServerAdapter(this, it)
            bind.sList.adapter = serverAdapter
            serverAdapter.setOnItemClickListener { pos ->
                try {
                    AdListsTools.showIntCutNode(this, "sconnect", it[pos])
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        FirebaseAnalytics.getInstance(this).logEvent("serlist_listpage",null)
    }

    /**
     * loadHttp receives five lambdas. They start the spinner, request the list with a new Basic,
     * hand a non-null result's serversList to PostTools.pingVp, and the last two both stop the
     * spinner.
     */
    fun refresh(view: View) {
        loadHttp(
            { startAm() },
            { PostTools.appApi.vp(Basic()) },
            {
                it?.let {
                    Log.d("下发列表", "服务器列表: ${it.serversList}")
                    PostTools.pingVp(it.serversList)
                }
            },
            {
                stopAm()
            },
            {
                stopAm()
            }
        )
    }

    fun startAm() {
        // Launched on lifecycleScope, so the view changes run on the main thread and are cancelled
        // once the activity is destroyed.
        lifecycleScope.launch {
            bind.anim.visibility = View.VISIBLE
            val animation = AnimationUtils.loadAnimation(this@ServerAc, R.anim.anim_refresh)
            animation.setInterpolator(LinearInterpolator())
            // Assigned to the view as well as started, so clearAnimation in stopAm can remove it.
            bind.anim.animation = animation
            bind.anim.startAnimation(animation)
        }

    }

    fun stopAm() {
        lifecycleScope.launch {
            bind.anim.clearAnimation()
            bind.anim.visibility = View.GONE
        }
    }
}
