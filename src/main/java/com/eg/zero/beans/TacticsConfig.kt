/*
 * Holds two integer settings: a connection timeout and a policy type.
 */
package com.eg.zero.beans

data class TacticsConfig(
        val connTimeout:Int,
        val policyType:Int
)
