/*
 * Shows a progress screen with four spinning wait icons, turns them into check marks one by one,
 * then opens OptReportAc and closes itself. onCreate starts the four spins and begins
 * PostTools.loadVp in the background. onWindowFocusChanged runs the timed sequence the first time
 * the window gains focus, using the show flag to block repeats. Back presses and rt only show a
 * wait toast, so the user cannot leave before the sequence ends.
 */
package com.eg.zero.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.eg.zero.post.PostTools
import com.eg.zero.tools.global
import com.google.firebase.analytics.FirebaseAnalytics
import com.eg.zero.R
import com.prilavel.fast.android.databinding.ActivityOptBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

class OptAc : AppCompatActivity() {
    /**
     * Focus can be gained many times, for example after a dialog closes; clearing this flag keeps
     * the sequence to a single run.
     */
    var show: Boolean = true


    lateinit var bind: ActivityOptBinding


    /**
     * super is not called, so back never closes the screen here; it only shows the toast.
     */
    override fun onBackPressed() {
        Toast.makeText(this, "In progress, please wait...", Toast.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = ActivityOptBinding.inflate(layoutInflater)
        setContentView(bind.root)

        // Each icon keeps spinning until its step in onWindowFocusChanged clears the animation and
        // sets the ok image.
        startAm(bind.iv1)
        startAm(bind.iv2)
        startAm(bind.iv3)
        startAm(bind.iv4)
        // The scope is not tied to this activity, so finish() does not cancel the load;
        // supervisorScope waits for the async child, whose result is not read.
        CoroutineScope(SupervisorJob()).launch(Dispatchers.IO) {
            supervisorScope {
                async { PostTools.loadVp() }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Logged on every resume, not only the first.
        FirebaseAnalytics.getInstance(this).logEvent("opti_act", null)
    }


    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // mark each step as done one after another, then open the report
        if (hasFocus && show) {
            show = false
            // Steps finish 1, 2, 1 and 1 seconds apart, so the report opens about 5 seconds after
            // focus arrives. This runs once, and waits while the screen is stopped.
            lifecycleScope.launchWhenStarted {
                supervisorScope {
                    delay(1000L)
                    // View changes run on the main thread.
                    withContext(Dispatchers.Main) {
                        bind.iv1.clearAnimation()
                        bind.iv1.setImageResource(R.drawable.ok)
                    }
                    delay(2000L)
                    withContext(Dispatchers.Main) {
                        bind.iv2.clearAnimation()
                        bind.iv2.setImageResource(R.drawable.ok)
                    }
                    delay(1000L)
                    withContext(Dispatchers.Main) {
                        bind.iv3.clearAnimation()
                        bind.iv3.setImageResource(R.drawable.ok)
                    }
                    delay(1000L)
                    withContext(Dispatchers.Main) {
                        bind.iv4.clearAnimation()
                        bind.iv4.setImageResource(R.drawable.ok)

                        // finish() right after startActivity removes this screen, so back from the
                        // report does not return here.
                        val intent = Intent(this@OptAc, OptReportAc::class.java)
                        startActivity(intent)
                        finish()

                        // Ads show only when global is non-null and fcItSw is true.
                        if (global?.fcItSw == true) com.eg.zero.adtools.AdListsTools.showAds(
                            "sconnect",
                            this@OptAc,
                            null,
                            null,
                            "ADD_Opti_Shw"
                        )
                    }
                }
            }
        }
    }


    /**
     * Same wait message as a back press.
     */
    fun rt(view: View) {
        Toast.makeText(this, "In progress, please wait...", Toast.LENGTH_SHORT).show()
    }

    fun startAm(imageView: ImageView) {
        imageView.setImageResource(R.drawable.wait)
        val rotateAnim = AnimationUtils.loadAnimation(this, R.anim.rot_slw)
        // interpolator
        rotateAnim.interpolator = LinearInterpolator()
        imageView.animation = rotateAnim
        imageView.startAnimation(rotateAnim)
    }
}
