/*
 * Checks how the server list is pinged, sorted and filtered by FCountry, and how the optimal
 * server is chosen. node() builds test nodes with the country in most Servers fields plus the
 * given ping and ip, and stored() reads lists back from KvTools with Gson. Results are read from
 * the "vp" and "fVpList" keys, optimal, atFList and PostTools' live data after the looper has run.
 */
package com.eg.zero

import com.eg.zero.beans.Node
import com.eg.zero.beans.Servers
import com.eg.zero.post.PostTools
import com.eg.zero.post.atFList
import com.eg.zero.post.optimal
import com.eg.zero.tools.KvTools
import com.eg.zero.tools.getRandomType
import com.eg.zero.tools.ping
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** J3: the server list, pinged, sorted, filtered by FCountry, and the optimal server. */
class ServerListTest : AppTest() {
    /**
     * p is the ping, and the port list holds one udp and one tcp entry.
     */
    private fun node(p: Int, country: String, ip: String) =
        Node(p, Servers(country, "", country, country, country, 0, "", "udp:1,tcp:2", "", "", "", country, ip, 1))

    private fun stored(key: String): List<Node> =
        Gson().fromJson(KvTools.getString(key), object : TypeToken<List<Node>>() {}.type)

    @Test
    fun loadVpPingsSortsFiltersAndPicksTheOptimal() {
        loadConfig()
        loadServers()
        val all = stored("vp")
        assertEquals(4, all.size)
        // The stored list must already be in ascending ping order.
        assertEquals(all.sortedBy { it.p }, all)
        // FCountry "us,gb" keeps the servers of those countries, whatever the case.
        assertEquals(setOf("us", "gb"), stored("fVpList").map { it.servers!!.countryAbbr }.toSet())
        assertTrue(optimal!!.servers!!.countryAbbr in setOf("us", "gb"))
        assertEquals(optimal, atFList)
        host.run(100)
        // The live data is posted, so the looper must run before its values are read.
        assertEquals(optimal, PostTools.optimalData.value)
        assertEquals(4, PostTools.vsData.value!!.size)
    }

    @Test
    fun getOptimalPicksOnlyThoseFasterThanOnePointTwoTimesTheFastest() {
        // The fastest ping is 50, and 1.2 × 50 = 60. Pings 50 and 59 are under that bound while 60
        // and 90 are not, so all 30 random picks must stay under 60.
        val fast = listOf(node(50, "us", "1"), node(59, "us", "2"), node(60, "us", "3"), node(90, "us", "4"))
        repeat(30) {
            PostTools.getOptimal(fast)
            assertTrue(optimal!!.p!! < 60)
        }
        // A later list is picked from alone, and a fastest at 0 ms is picked too.
        repeat(10) {
            // With a fastest of 0 ms the bound is 0 too. Even so, the 0 ms node must be picked
            // every time and the 7 ms one never.
            PostTools.getOptimal(listOf(node(0, "gb", "5"), node(7, "gb", "6")))
            assertEquals("5", optimal!!.servers!!.vpIp)
        }
    }

    @Test
    fun withNoServerInFCountryNoneDataIsPostedAndTheStoredListStays() {
        // FCountry fr matches none of the pinged us nodes. Nothing is posted, and fVpList keeps
        // its stored empty list.
        KvTools.put("global", "{\"FCountry\":\"fr\"}")
        KvTools.put("fVpList", "[]")
        PostTools.pingVp(listOf(node(0, "us", "127.0.0.1").servers!!))
        host.run(100)
        assertNull(optimal)
        assertTrue(PostTools.noneData.value == null && PostTools.optimalData.value == null)
        assertEquals("[]", KvTools.getString("fVpList"))
    }

    @Test
    fun getRandomTypePicksAPortOfTheType() {
        // Only ports of the asked type are returned. A list with none of that type, or an empty
        // list, gives an empty string.
        repeat(20) { assertTrue(getRandomType("udp:1194,tcp:443,udp:53", "udp:") in setOf("1194", "53")) }
        assertEquals("443", getRandomType("udp:1194,tcp:443", "tcp:"))
        assertEquals("", getRandomType("udp:1194", "tcp:"))
        assertEquals("", getRandomType("", "tcp:"))
    }

    @Test
    fun pingReadsTheMinimumOfTheSummaryAndGivesAThousandWithoutOne() = runBlocking {
        // A reachable host answers in under 1000, and a host that cannot be resolved gives exactly
        // 1000.
        assertTrue(ping("127.0.0.1") < 1000)
        assertEquals(1000, ping("no-such-host.invalid"))
    }
}
