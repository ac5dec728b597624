/*
 * Wraps a typed payload with a status code and message.
 */
package com.eg.zero.beans

data class Res<T>(
    var statusCode: Int = 0,
    var returnMsg: String = "",
    var data: T? = null
)
