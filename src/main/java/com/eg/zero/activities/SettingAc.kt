/*
 * Settings screen whose click handlers open the about screen, a rating dialog or a share chooser.
 * Each handler ignores the click when AntiShakeUtil.check() returns true. Leaving by back or by rt
 * shows the "sconnect" ad only when global.adExtra is true and the install is not organic.
 */
package com.eg.zero.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import state.AppState
import com.eg.zero.adtools.AdListsTools
import com.eg.zero.tools.AntiShakeUtil
import com.eg.zero.tools.global
import com.eg.zero.tools.showDialog
import com.eg.zero.R
import com.prilavel.fast.android.databinding.ActivitySettingBinding

class SettingAc : AppCompatActivity() {
    private lateinit var bind : ActivitySettingBinding
    override fun onBackPressed() {
        super.onBackPressed()
        if (global?.adExtra == true&&!AppState.isOrganic) AdListsTools.showAds("sconnect",this)
    }

    fun rt(view: View) {
        if (global?.adExtra == true&&!AppState.isOrganic) AdListsTools.showAds("sconnect",this)
        finish()
    }

    fun about(view: View) {
        // A true result from check drops this tap before any navigation happens.
        if (AntiShakeUtil.check()) return
        startActivity(Intent(this,AboutUsAc::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(bind.root)
    }

    fun rateApp(view: View) {
        if (AntiShakeUtil.check()) return
        showDialog(R.layout.dialog_rate, this)
    }

    fun share(view: View) {
        if (AntiShakeUtil.check()) return
        // Sends the store link built from this app's packageName as plain text through a chooser;
        // any exception from starting it is printed instead of crashing the screen.
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + packageName)
            intent.type = "text/plain"
            startActivity(Intent.createChooser(intent, "GooglePlay"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
