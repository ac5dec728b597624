// Stand-in for the app's API server and the geo-IP server, both outside services: one small HTTP
// server on 127.0.0.1, at the address the app's settings name (strings default_api and ip_url). It
// serves the config and the server list from the data files in stubs/data, keeps every report it
// receives, and answers the geo-IP query from the table in stubs/data/geo.json. It also runs the
// TCP and UDP echo endpoints of the listed servers that have "echo": true, for the VPN stand-in.
package standin

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

object ApiServer {
    const val PORT = 8787
    private val gson = Gson()
    private var server: HttpServer? = null
    private val echoes = mutableListOf<AutoCloseable>()

    /** Each request body received, as (path, body), in order. */
    val received = CopyOnWriteArrayList<Pair<String, String>>()

    /** The status code the API answers with; 200 unless a test sets another. */
    @Volatile
    var status = 200

    /** Starts the server and the echo endpoints once; data files are read from [dataDir]. */
    @Synchronized
    fun start(dataDir: File = File("stubs/data")) {
        if (server != null) return
        val http = try {
            HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 16)
        } catch (e: java.net.BindException) {
            return // already served on this machine
        }
        http.createContext("/") { exchange -> exchange.use { handle(it, dataDir) } }
        http.start()
        server = http
        servers(dataDir).filter { it.asJsonObject.get("echo")?.asBoolean == true }.forEach { echo(it.asJsonObject) }
    }

    private fun servers(dataDir: File) = JsonParser.parseString(File(dataDir, "servers.json").readText()).asJsonArray

    private fun handle(exchange: HttpExchange, dataDir: File) {
        val path = exchange.requestURI.path.trimStart('/')
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        if (exchange.requestMethod == "POST") received.add(path to body)
        val answer: String = when (path) {
            "global" -> res(JsonParser.parseString(File(dataDir, "global.json").readText()))
            "vp" -> res(JsonObject().apply {
                addProperty("cert_url", "")
                addProperty("cert_ver", 0)
                add("serverArrayPro", gson.toJsonTree(emptyList<Any>()))
                add("serversList", servers(dataDir))
            })
            "uploading", "uploadValue" -> res(null)
            "json.gp" -> geo(exchange.remoteAddress.address.hostAddress, dataDir)
            else -> {
                exchange.sendResponseHeaders(404, -1)
                return
            }
        }
        val bytes = answer.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun res(data: JsonElement?) = gson.toJson(JsonObject().apply {
        addProperty("statusCode", status)
        addProperty("returnMsg", if (status == 200) "ok" else "error $status")
        add("data", data)
    })

    private fun geo(address: String, dataDir: File): String {
        val place = JsonParser.parseString(File(dataDir, "geo.json").readText()).asJsonObject.getAsJsonObject(address)
        return gson.toJson(JsonObject().apply {
            addProperty("geoplugin_request", address)
            addProperty("geoplugin_city", place?.get("city")?.asString)
            addProperty("geoplugin_region", place?.get("region")?.asString)
            addProperty("geoplugin_countryCode", place?.get("countryCode")?.asString)
        })
    }

    /** Echoes on each port of the server's p_crypt ("udp:N" and "tcp:N"), at its vpIp. */
    private fun echo(entry: JsonObject) {
        val ip = InetAddress.getByName(entry.get("vpIp").asString)
        entry.get("p_crypt").asString.split(",").map { it.split(":") }.forEach { (protocol, port) ->
            if (protocol == "udp") {
                val socket = DatagramSocket(InetSocketAddress(ip, port.toInt()))
                echoes.add(socket)
                thread(isDaemon = true) {
                    val packet = DatagramPacket(ByteArray(512), 512)
                    while (!socket.isClosed) runCatching {
                        packet.length = 512
                        socket.receive(packet)
                        socket.send(DatagramPacket(packet.data, packet.length, packet.socketAddress))
                    }
                }
            } else {
                val socket = ServerSocket(port.toInt(), 8, ip)
                echoes.add(socket)
                thread(isDaemon = true) {
                    while (!socket.isClosed) runCatching {
                        val client = socket.accept()
                        thread(isDaemon = true) { client.use { it.getInputStream().copyTo(it.getOutputStream(), 32) } }
                    }
                }
            }
        }
    }
}
