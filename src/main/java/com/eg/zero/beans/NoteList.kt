/*
 * Holds four nullable numeric fields, each defaulting to zero.
 */
package com.eg.zero.beans

data class NoteList(
    var knot: Int? = 0,
    var stateLink: Int? = 0,
    var times: Long? = 0,
    var protocolTypes: Int? = 0
)
