/*
 * Timer task that calls PostTools.loadVp on each tick only while the VPN is not CONNECTED,
 * swallowing any Exception.
 */
package com.eg.zero

import android.util.Log

import com.eg.zero.post.PostTools

import app.vpn.setup.VpnBootstrap

import java.util.TimerTask

import vpn.open.cores.bean.State

class ReloadVpnTask : TimerTask() {
    override fun run() {
        Log.d("TAG", "请求Vprun: ")
        try {
            if(VpnBootstrap.state != State.CONNECTED){
                PostTools.loadVp()
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
}
