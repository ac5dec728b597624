/*
 * Pairs a mode code with its list of tactics configurations, both read-only.
 */
package com.eg.zero.beans

data class ConnctType(val code_mode: Int, val tacticsConfig: List<TacticsConfig>)
