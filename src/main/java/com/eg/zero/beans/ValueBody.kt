/*
 * Builds a request payload whose default values are read from device, locale, network and package
 * state each time an instance is constructed without those arguments. Every default that needs a
 * context goes through InItApp.ContextHolder, so building a ValueBody with defaults depends on
 * that holder already returning a context. The package lookups call getPackageInfo separately for
 * editionId, firstOpen and appVName.
 */
package com.eg.zero.beans

import androidx.annotation.Keep
import com.eg.zero.InItApp
import state.AppState
import java.util.Locale

/**
 * Keep preserves the class and its property names through code shrinking, so the property names
 * stay as written. Since defaults are evaluated per construction, time_stamp marks when this
 * instance was built. appCountry is fixed to "us", and dList starts empty unless passed in.
 */
@Keep
data class ValueBody(
    var appName: String = InItApp.ContextHolder.getContext().packageName,
    var editionId: Int = InItApp.ContextHolder.getContext().packageManager.getPackageInfo(
        InItApp.ContextHolder.getContext().packageName, 0
    ).versionCode,
    var phoneCode: String = android.provider.Settings.Secure.getString(
        InItApp.ContextHolder.getContext().contentResolver, android.provider.Settings.Secure.ANDROID_ID
    ),

    var adv_number: String = AppState.advertisingId,

    var sdkNum: Int = android.os.Build.VERSION.SDK_INT,
    var productLang: String = Locale.getDefault().language,
    var appCountry: String = "us",
    var time_stamp: Long = System.currentTimeMillis(),
    var publicNet: String = com.eg.zero.tools.publicNet(),
    var areaSim: String = com.eg.zero.tools.areaSim(),
    var firstOpen: Long = InItApp.ContextHolder.getContext().packageManager.getPackageInfo(
        InItApp.ContextHolder.getContext().packageName,
        0
    ).firstInstallTime,
    var isNetworkAvailable: Boolean = com.eg.zero.tools.isNetworkAvailable(InItApp.ContextHolder.getContext()),
    var appVName: String = InItApp.ContextHolder.getContext().packageManager.getPackageInfo(
        InItApp.ContextHolder.getContext().packageName, 0
    ).versionName,
    var deviceName: String = android.os.Build.DEVICE,
    var hardware: String = android.os.Build.MANUFACTURER,
    var brand: String = android.os.Build.BRAND,
    var dList: List<ValueModel> = emptyList()
)
