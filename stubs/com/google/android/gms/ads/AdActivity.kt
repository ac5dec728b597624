// Stand-in for Google Mobile Ads: the activity full-screen ads show in (the stand-in shows none).
package com.google.android.gms.ads

import android.app.Activity

class AdActivity : Activity()
