// Stand-in for Google Play services' advertising id: an id derived from this device's ANDROID_ID.
package com.google.android.gms.ads.identifier

import android.content.Context
import android.provider.Settings
import java.util.UUID

object AdvertisingIdClient {
    class Info(val id: String?)

    @JvmStatic
    fun getAdvertisingIdInfo(context: Context): Info {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()
        return Info(UUID.nameUUIDFromBytes(androidId.toByteArray()).toString())
    }
}
