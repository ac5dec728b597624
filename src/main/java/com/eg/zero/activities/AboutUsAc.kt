package com.eg.zero.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.prilavel.fast.android.databinding.ActivityAboutUsBinding

/**
 * About page; its policy button opens the consent page.
 */
class AboutUsAc : AppCompatActivity() {
    private lateinit var bind: ActivityAboutUsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind = ActivityAboutUsBinding.inflate(layoutInflater)
        setContentView(bind.root)
        bind.policy.setOnClickListener { startActivity(Intent(this, PolicyAc::class.java)) }
    }
}
