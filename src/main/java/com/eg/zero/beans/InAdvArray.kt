/*
 * Holds one ad entry; fields default to empty strings, zero and -1.
 */
package com.eg.zero.beans

data class InAdvArray(
    var adv_code: String?= "",
    var cate_adv: String?= "",
    var closeSize: Int? = 0,
    var weight: Int? = -1
)
