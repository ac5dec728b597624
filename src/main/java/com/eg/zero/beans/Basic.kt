/*
 * Gathers app, device, locale and network details into one record; every default is computed when
 * an instance is built, reading the application context from InItApp, the package manager, secure
 * settings, Build constants, AppState and the tools helpers. The context must therefore be ready
 * before construction. Each new instance captures its own timestamp and connectivity state, and
 * all fields are var so callers can overwrite values such as appCountry, which defaults to "us".
 */
package com.eg.zero.beans

import android.os.Build
import android.provider.Settings
import com.eg.zero.InItApp
import com.eg.zero.tools.areaSim
import com.eg.zero.tools.isNetworkAvailable
import com.eg.zero.tools.publicNet
import state.AppState
import java.util.Locale

/**
 * Defaults are evaluated in parameter order on each constructor call that omits them, so passing a
 * value skips its lookup; package info is fetched twice, once for firstOpen and once for appVName.
 */
data class Basic(
    var appName: String = InItApp.getContext().packageName, // 应用包名
    var editionId: Int = getVersionCode(), // 应用版本id
    var phoneCode: String = Settings.Secure.getString(
        InItApp.getContext().contentResolver,
        Settings.Secure.ANDROID_ID
    ), // 手机系统id
    var adv_number: String = AppState.advertisingId, // 广告位id
    var sdkNum: Int = Build.VERSION.SDK_INT, // Android sdk 版本号
    var productLang: String = Locale.getDefault().language, // 国家语言
    var appCountry: String = "us", // 应用市场 默认
    var time_stamp: Long = System.currentTimeMillis(), // 当前时间
    var publicNet: String = publicNet(), // 当前连接的网络
    var areaSim: String = areaSim(), // 国家区码
    var firstOpen: Long = InItApp.getContext().packageManager.getPackageInfo(
        InItApp.getContext().packageName,
        0
    ).firstInstallTime, // 首次安装时间
    var isNetworkAvailable: Boolean = isNetworkAvailable(InItApp.getContext()), //是否联网
    var appVName: String = InItApp.getContext().packageManager.getPackageInfo(
        InItApp.getContext().packageName,
        0
    ).versionName,//app版本名称
    var deviceName: String = Build.DEVICE,//设备名
    var hardware: String = Build.MANUFACTURER,//制造商
    var brand: String = Build.BRAND,//品牌
)
