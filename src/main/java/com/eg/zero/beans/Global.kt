package com.eg.zero.beans

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor; values remain
 * nullable, so readers must handle null.
 */
data class Global(
    var LPLinkSW: Boolean? = true,
    var FcItSw: Boolean? = true,
    var FcOtItSw: Boolean? = true,
    var AdExtra: Boolean? = false,
    var BlackList: Boolean? = true,
    var ConTimeLoad: Int? = 240,
    var FCountry: String? = "US",
    var IntiClick: Int? = 2,
    var MaxConTime: Int? = 60,
    var NaviClick: Int? = 2,
    var ReNav: Int? = 5,
    var STime: Int? = 10,
    var LaItTime: Int? = 0,
    var adConfigs: List<AdConfig>? = null,
    var updateMessage: UpdateMessage? = null,
    val connctTypes: List<ConnctType>?= null
)
