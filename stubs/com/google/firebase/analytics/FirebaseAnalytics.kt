// Stand-in for Firebase Analytics: it sends nothing; each event goes to logcat and to `events`,
// which a test can read.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseAnalytics private constructor() {
    companion object {
        private val instance = FirebaseAnalytics()

        /** The names of the events logged, in order. */
        @JvmField
        val events = CopyOnWriteArrayList<String>()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }

    fun logEvent(name: String, params: Bundle?) {
        Log.i("FirebaseAnalytics", "$name $params")
        events.add(name)
    }
}
