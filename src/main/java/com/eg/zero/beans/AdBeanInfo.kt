/*
 * Holds one ad unit: its loaded object, weight, placement, type and id.
 */
package com.eg.zero.beans

data class AdBeanInfo(
    var objects: Any? = null,
    var weight:Int?=-1,
    var place:String?="",
    var type:String?="",
    var id: String? = ""
)
