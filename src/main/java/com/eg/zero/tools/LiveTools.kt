package com.eg.zero.tools

import androidx.lifecycle.MutableLiveData
import com.eg.zero.beans.Node

/**
 * The server chosen on the list or result pages; MainActivity reconnects to it.
 */
object LiveTools {
    val reConnLive = MutableLiveData<Node?>()
}
