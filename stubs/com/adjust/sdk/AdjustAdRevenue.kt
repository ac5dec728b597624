// Stand-in for the Adjust attribution SDK's ad revenue record.
package com.adjust.sdk

class AdjustAdRevenue(val source: String) {
    var revenue: Double? = null
        private set
    var currency: String? = null
        private set
    var network: String? = null
        private set
    var placement: String? = null
        private set
    var unit: String? = null
        private set

    fun setRevenue(revenue: Double, currency: String) {
        this.revenue = revenue
        this.currency = currency
    }

    fun setAdRevenueNetwork(network: String) {
        this.network = network
    }

    fun setAdRevenuePlacement(placement: String) {
        this.placement = placement
    }

    fun setAdRevenueUnit(unit: String) {
        this.unit = unit
    }
}
