/*
 * Timer task that calls PostTools.loadGlobal on the timer thread, printing and swallowing any
 * Exception.
 */
package com.eg.zero

import android.util.Log

import com.eg.zero.post.PostTools

import java.util.TimerTask

class ReloadGlobalTask : TimerTask() {
    override fun run() {
        Log.d("TAG", "请求全局run: ")
        try {
            PostTools.loadGlobal()
        }catch (e: Exception){
            e.printStackTrace()
        }
    }
}
