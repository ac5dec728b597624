package com.eg.zero.tools

/**
 * Drops repeated taps: check() is true when a tap comes within 500 ms of the last one taken.
 */
object AntiShakeUtil {
    private const val GAP = 500L
    private var last = 0L

    fun check(): Boolean {
        val now = System.currentTimeMillis()
        if (now - last < GAP) return true
        last = now
        return false
    }
}
