package com.eg.zero.beans

/**
 * The geo-IP answer: the caller's city, country code, region and address.
 */
data class IpBean(
    var geoplugin_city: String? = null,
    var geoplugin_countryCode: String? = null,
    var geoplugin_region: String? = null,
    var geoplugin_request: String? = null
)
