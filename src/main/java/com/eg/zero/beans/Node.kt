package com.eg.zero.beans

/**
 * A server with its ping in milliseconds (p); stored as JSON in the "vp" and "fVpList" lists.
 */
data class Node(var p: Int? = null, var servers: Servers? = null)
