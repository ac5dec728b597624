package com.eg.zero.beans

/**
 * The ad kinds whose closeAdv flag AdListsTools.adCloseAdv reads.
 */
enum class AdBean { FIRST, FIRSTInt, CONNECT, LOCATION, HOME, REPORT }
