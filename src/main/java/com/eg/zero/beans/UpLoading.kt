/*
 * Collects a snapshot of the app, device, locale and network into one mutable record that can be
 * filled in without arguments. Each default is read when an instance is built, so the time stamp,
 * network availability and install details reflect that moment. The defaults come from the context
 * held by InItApp.ContextHolder, Build constants, Locale, AppState and the helper functions from
 * the tools package. phoneIp starts as an empty string and serv_info as null.
 */
package com.eg.zero.beans

import android.os.Build
import android.provider.Settings
import com.eg.zero.InItApp
import com.eg.zero.tools.areaSim
import com.eg.zero.tools.isNetworkAvailable
import com.eg.zero.tools.publicNet
import java.util.Locale
import state.AppState

/**
 * Defaults are evaluated on every construction, and getPackageInfo is called separately for
 * versionCode, firstInstallTime and versionName. Passing a value for a parameter skips that
 * parameter's default.
 */
data class UpLoading(
        var appName: String =  InItApp. ContextHolder.getContext().packageName,          //包名
        var editionId: Int =  InItApp. ContextHolder.getContext().packageManager.getPackageInfo( InItApp. ContextHolder.getContext().packageName, 0).versionCode,                 //版本号
        var phoneCode: String =  Settings.Secure.getString( InItApp. ContextHolder.getContext().contentResolver, Settings.Secure.ANDROID_ID),          //ANDROID_ID
        var adv_number: String =  AppState.advertisingId,
        var sdkNum: Int =  Build.VERSION.SDK_INT,                              //手机版本号
        var productLang: String =  Locale.getDefault().language,           //语言的类型
        var appCountry: String =  Locale.getDefault().country,
        var time_stamp: Long =  System.currentTimeMillis(),            // 毫秒时间戳
        var publicNet: String =  publicNet(),
        var areaSim: String =  areaSim(),
        var firstOpen: Long =  InItApp.ContextHolder. getContext().packageManager.getPackageInfo( InItApp.ContextHolder. getContext().packageName, 0).firstInstallTime,                    //首次安装时间
        var isNetworkAvailable: Boolean =  isNetworkAvailable( InItApp. ContextHolder. getContext()),
        var appVName: String =  InItApp.ContextHolder. getContext().packageManager.getPackageInfo( InItApp.ContextHolder. getContext().packageName, 0).versionName,                  //版本名
        var deviceName: String =  Build.DEVICE,                       //设备名
        var hardware: String =  Build.MANUFACTURER,                   //硬件制造商
        var brand: String =  Build.BRAND,                            //手机品牌
        var phoneIp: String? = "",
        var serv_info: ServInfo? = null
)
