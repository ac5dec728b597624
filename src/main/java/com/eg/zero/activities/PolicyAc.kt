package com.eg.zero.activities

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.eg.zero.tools.KvTools
import com.prilavel.fast.android.databinding.ActivityPolicyBinding

/**
 * Consent page. Every start lands here until the policy is accepted; accepting stores "first" and
 * goes back to the splash, which then runs on.
 */
class PolicyAc : AppCompatActivity() {
    private lateinit var bind: ActivityPolicyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = ActivityPolicyBinding.inflate(layoutInflater)
        setContentView(bind.root)
        bind.policyBt.setOnClickListener {
            if (!bind.policyCheck.isChecked) {
                Toast.makeText(this, "Please agree to the privacy policy first.", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            KvTools.put("first", true)
            startActivity(Intent(this, FirstAc::class.java))
            finish()
        }
    }
}
