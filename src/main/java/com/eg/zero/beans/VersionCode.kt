package com.eg.zero.beans

import com.eg.zero.InItApp

/** The app's versionCode, which Basic reports as editionId. */
fun getVersionCode(): Int =
    InItApp.getContext().packageManager.getPackageInfo(InItApp.getContext().packageName, 0).versionCode
