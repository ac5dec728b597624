@file:JvmName("PostToolsKt")

package com.eg.zero.post

import android.util.Log
import com.eg.zero.beans.Node
import com.eg.zero.beans.Res
import com.eg.zero.tools.error
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

var atFList: Node? = null
var optimal: Node? = null
var minFList = mutableListOf<Node>()
fun <T> loadHttp(start: () -> Unit = {},
                 request: suspend CoroutineScope.() -> Res<T>,
                 resp: (T?) -> Unit,
                 err: (String) -> Unit = {},
                 end: () -> Unit = {}) {
    // Every callback, start included, runs on an IO thread; this scope is never cancelled.
    CoroutineScope(Dispatchers.IO).launch {
        try {
            start()
            val res = request()
            // Only status 200 delivers data; any other code sends returnMsg to err.
            if (res.statusCode == 200) {
                resp(res.data)
            } else {
                err(res.returnMsg)
            }
        } catch (e: Exception) {
            err(e.message.orEmpty())
            error(e.message)
            Log.e("HttpClient", "异常:${e.message}")
        } finally {
            // Runs on every path, including after exceptions.
            end()
        }
    }
}

/** getAtFList() for Kotlin callers; Java reads the property's own getter under the same name. */
@JvmName("atFListNode")
fun getAtFList(): Node? = atFList

/** The callers' form: block is the request, onSuccess the answer's data, onFailure or onError the error. */
fun <T> loadHttp(block: suspend CoroutineScope.() -> Res<T>, onSuccess: (T?) -> Unit,
                 onFailure: (String) -> Unit = {}, onError: (String) -> Unit = onFailure) =
    loadHttp(request = block, resp = onSuccess, err = onError)
