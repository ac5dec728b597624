/*
 * Immutable data class in which only sip and aCode have default values, so callers must pass every
 * other field.
 */
package com.eg.zero.beans

import androidx.annotation.Keep

@Keep
data class ValueModel(val sip:String = "",val adid: String,val ccode:String,val pType: Int,val vMicros: Long,val aformat:String,val aCode:String = "admob")
