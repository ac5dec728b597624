package com.eg.zero

import com.eg.zero.post.PostTools
import com.eg.zero.tools.KvTools
import com.eg.zero.tools.getGlobal
import com.eg.zero.tools.global
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import standin.ApiServer

/** J2: the config from the API, stored under "global", and its fallback. */
class ConfigTest : AppTest() {
    @Test
    fun loadGlobalStoresTheServedConfig() {
        loadConfig()
        assertTrue(ApiServer.received.any { it.first == "global" && it.second.contains("\"appName\":\"com.eg.zero\"") })
        // The JSON keys are read through the callers' lower-case names.
        assertEquals("us,gb", global!!.fCountry)
        assertEquals(4, global!!.sTime)
        assertEquals(false, global!!.blackList)
    }

    @Test
    fun withNothingStoredTheEmbeddedDefaultServesAndAFailedLoadKeepsIt() {
        KvTools.put("global", null)
        val embedded = getGlobal()!!
        assertNotNull(embedded.adConfigs)
        ApiServer.status = 500
        PostTools.loadGlobal()
        host.runUntil(3000) { false }
        assertEquals("", KvTools.getString("global"))
        assertEquals(embedded, getGlobal())
    }
}
