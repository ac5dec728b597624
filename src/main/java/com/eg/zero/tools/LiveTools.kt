package com.eg.zero.tools

import androidx.lifecycle.p_2
import com.eg.zero.beans.Node

/**
 * The server chosen on the list or result pages; MainActivity reconnects to it.
 */
object LiveTools {
    val reConnLive = p_2<Node?>()
}
