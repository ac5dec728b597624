/*
 * Server details with defaults, nesting a nullable list of NoteList records.
 */
package com.eg.zero.beans

data class ServInfo(
    var connect: Int? = 0,
    var linkNumber: Int? = 1000,
    var remoteIp: String? = "",
    var proxCou: String? = "",
    var alias_ser: String? = "",
    var noteList: List<NoteList>? = null
)
