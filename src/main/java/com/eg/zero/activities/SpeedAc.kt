/*
 * Shows a run of random Kb/S figures on a screen that blocks back presses, then opens
 * SpeedReportAc and may show an ad. onCreate only inflates the binding. The first time the window
 * gains focus, a coroutine tied to the activity lifecycle ticks every 500 ms and writes a random
 * value from 23 to 923 into speedNum on each tick. The fields show, loop and i are shared state:
 * show makes the sequence start only once, and loop with the counter i stops it after the ninth
 * tick.
 */
package com.eg.zero.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.eg.zero.adtools.AdListsTools
import com.eg.zero.tools.global
import com.google.firebase.analytics.FirebaseAnalytics
import com.prilavel.fast.android.databinding.ActivitySpeedBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

class SpeedAc : AppCompatActivity() {
    lateinit var bind: ActivitySpeedBinding
    /**
     * Cleared on the first focus gain, so later focus changes, such as returning from a dialog, do
     * not start a second loop.
     */
    var show = true
    var loop = true
    var i = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = ActivitySpeedBinding.inflate(layoutInflater)
        setContentView(bind.root)

    }

    /**
     * Back does nothing while the sequence runs except show this toast, so the user cannot leave
     * before the hand-off.
     */
    override fun onBackPressed() {
        Toast.makeText(this, "In progress, please wait...", Toast.LENGTH_SHORT).show()
    }

    override fun onResume() {
        super.onResume()
        FirebaseAnalytics.getInstance(this).logEvent("test_act",null)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && show) {
            show = false
            // It waits while the screen is stopped and ends with it.
            lifecycleScope.launchWhenStarted {
                supervisorScope {
                    // Shows a random speed every 500 ms, then opens the report
                    while (loop) {
                        i++
                        delay(500)
                        val rn = (23..923).random().toString()
                        withContext(Dispatchers.Main) {
                            bind.speedNum.text = rn + "Kb/S"
                        }
                        // i is raised before each delay, so it reaches 9 on the ninth pass, about
                        // 4.5 s after focus, and nine values have been shown by then.
                        if (i > 8) {
                            loop = false
                            withContext(Dispatchers.Main) {
                                startActivity(Intent(this@SpeedAc, SpeedReportAc::class.java))
                                // Finishing takes this screen off the back stack, so back on the
                                // report screen does not return here; the ad call comes after
                                // finish and runs only when the global fcItSw flag is true.
                                finish()
                                if (global?.fcItSw == true) {
                                    AdListsTools.showAds(
                                        from = "sconnect",
                                        a = this@SpeedAc,
                                        adKey = "ADD_speed_Shw"
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * A view click gets the same treatment as back: only a toast, with no navigation.
     */
    fun rt(view: View) {
        Toast.makeText(this, "In progress, please wait...", Toast.LENGTH_SHORT).show()
    }

}
