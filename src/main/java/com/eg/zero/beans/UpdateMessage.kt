/*
 * Holds nullable upgrade fields, defaulting to zero, false or empty.
 */
package com.eg.zero.beans

data class UpdateMessage(

    var stopVerApp: Int? = 0,
    var upgradeMsg: String? = "",
    var startVersion: Int? = 0,
    var mustForce: Boolean? = false,
    var upgradeTitle: String? = ""

)
