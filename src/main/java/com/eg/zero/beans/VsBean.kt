/*
 * Mutable data holder whose serverArrayPro list is untyped while serversList holds Servers
 * entries.
 */
package com.eg.zero.beans

data class VsBean(var cert_url:String, var cert_ver:Int, var serverArrayPro: List<Any>, var serversList: List<Servers>)
