/*
 * Connection setting whose nullable fields default to an empty type, true and 15.
 */
package com.eg.zero.beans

data class ConnBean(var type: String? = "", var typeB: Boolean? = true,var time :Int? = 15)
