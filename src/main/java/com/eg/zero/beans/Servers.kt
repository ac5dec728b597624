/*
 * Plain server record: every field is non-null with no default, so each must be passed to the
 * constructor.
 */
package com.eg.zero.beans

data class Servers(
    var alissServer: String,
    var app_city: String,
    var countryAbbr: String,
    var groupSer: String,
    var icon: String,
    var load: Int,
    var ovpTcports: String,
    var p_crypt: String,
    var passWord: String,
    var privateName: String,
    var serPortsIkv: String,
    var vpCountry: String,
    var vpIp: String,
    var vpValue: Int
)
