// Stand-in for the Adjust attribution SDK's configuration.
package com.adjust.sdk

import android.content.Context

class AdjustConfig(val context: Context, val appToken: String, val environment: String) {
    companion object {
        const val ENVIRONMENT_PRODUCTION = "production"
    }
}
