package com.eg.zero.tools

import com.tencent.mmkv.MMKV

/**
 * The app's key-value store on MMKV. An absent string reads as "", an absent number as 0 (or the
 * given default), an absent flag as false.
 */
object KvTools {
    private val kv get() = MMKV.defaultMMKV()

    fun getString(key: String): String = kv.decodeString(key, "") ?: ""

    fun getInt(key: String, default: Int = 0): Int = kv.decodeInt(key, default)

    fun getLong(key: String): Long = kv.decodeLong(key, 0L)

    fun getBoolean(key: String): Boolean? = kv.decodeBool(key, false)

    fun put(key: String, value: Any?) {
        when (value) {
            is String -> kv.encode(key, value)
            is Int -> kv.encode(key, value)
            is Long -> kv.encode(key, value)
            is Boolean -> kv.encode(key, value)
            null -> kv.removeValueForKey(key)
        }
    }
}
