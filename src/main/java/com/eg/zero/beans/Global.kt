/*
 * Holds nullable settings, each with a default used when no value is given, plus read-only
 * lower-case aliases that return the same values.
 */
package com.eg.zero.beans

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
) {
    // The callers' lower-case names for the JSON keys above.
    @get:JvmName("readAdExtra") val adExtra get() = AdExtra
    /**
     * JvmName is required here because lPLinkSW and LPLinkSW would both compile to the getter
     * getLPLinkSW and clash; each alias below follows the same rule.
     */
    @get:JvmName("readLPLinkSW") val lPLinkSW get() = LPLinkSW
    @get:JvmName("readFcItSw") val fcItSw get() = FcItSw
    @get:JvmName("readFcOtItSw") val fcOtItSw get() = FcOtItSw
    @get:JvmName("readBlackList") val blackList get() = BlackList
    @get:JvmName("readConTimeLoad") val conTimeLoad get() = ConTimeLoad
    @get:JvmName("readFCountry") val fCountry get() = FCountry
    @get:JvmName("readIntiClick") val intiClick get() = IntiClick
    @get:JvmName("readMaxConTime") val maxConTime get() = MaxConTime
    @get:JvmName("readNaviClick") val naviClick get() = NaviClick
    @get:JvmName("readReNav") val reNav get() = ReNav
    @get:JvmName("readSTime") val sTime get() = STime
    /**
     * The aliases have no setters, so changes still go through the upper-case vars.
     */
    @get:JvmName("readLaItTime") val laItTime get() = LaItTime
}
