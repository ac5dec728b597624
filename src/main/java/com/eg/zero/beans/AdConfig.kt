/*
 * Holds ad settings: location, a close-ads flag and a list of InAdvArray entries.
 */
package com.eg.zero.beans

data class AdConfig(
    var adLocation: String? = "",
    var closeAdv: Boolean? = false,
    var inAdvArrays: List<InAdvArray>? = null
)
