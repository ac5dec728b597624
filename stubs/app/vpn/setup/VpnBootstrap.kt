// Stand-in for the VPN core, a device-level engine that cannot run here. startVpn tries the configs
// in order on real sockets of this machine (tcp: a connection within the config's timeout; udp: one
// datagram and its echo); the first that answers makes it CONNECTED, and while connected it
// exchanges a small keepalive with that endpoint each second and reports the bytes per second.
// When none answers it reports the failure and stays unconnected. No tunnel is made.
package app.vpn.setup

import android.app.Activity
import android.content.Context
import java.io.Closeable
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.net.Socket
import vpn.open.cores.bean.State
import vpn.open.cores.core.VpnStatus
import vpnmodel.VpnServerConfig
import vpnmodel.VpnStateInfo

object VpnBootstrap {
    private const val KEEPALIVE = 32
    private lateinit var context: Context

    @Volatile
    var state = State.DISCONNECTED
        private set
    @Volatile
    var statusListener: VpnCallback? = null
    @Volatile
    var connectionListener: SpeedListener? = null
    /** The config of the running connection, null while unconnected. */
    @Volatile
    var currentProfile: VpnServerConfig? = null
        private set
    @Volatile
    private var link: Link? = null

    fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }

    fun getApplicationContext(): Context = context

    fun startVpn(activity: Activity, configs: List<VpnServerConfig>, apps: Set<String>, blackList: Boolean) {
        stop()
        state = State.CONNECTING
        VpnStatus.listener?.connecting()
        Thread({ connect(configs) }, "vpn-stand-in").apply { isDaemon = true }.start()
    }

    /**
     * Stops the engine: the link is closed and the state is no longer CONNECTED. A running engine
     * reports that as a failure with no config tried.
     */
    fun stop() {
        val running = state != State.DISCONNECTED
        link?.close()
        link = null
        currentProfile = null
        state = State.DISCONNECTED
        if (running) VpnStatus.listener?.failed(ArrayList())
    }

    private fun connect(configs: List<VpnServerConfig>) {
        val infos = ArrayList<VpnStateInfo>()
        for ((index, config) in configs.withIndex()) {
            val start = System.currentTimeMillis()
            val opened = try { open(config) } catch (e: Exception) { null }
            infos.add(VpnStateInfo(index, if (opened != null) 1 else 0, System.currentTimeMillis() - start, if (config.udp) 0 else 1))
            if (state != State.CONNECTING) {
                opened?.close()
                return
            }
            if (opened != null) {
                link = opened
                currentProfile = config
                state = State.CONNECTED
                VpnStatus.listener?.connected(infos)
                keepAlive(opened)
                return
            }
        }
        state = State.DISCONNECTED
        VpnStatus.listener?.failed(infos)
    }

    private fun open(config: VpnServerConfig): Link {
        val address = InetSocketAddress(config.ip, config.port.toInt())
        val timeout = config.timeout * 1000
        val link = if (config.udp) UdpLink(address, timeout) else TcpLink(address, timeout)
        try {
            link.exchange()
        } catch (e: Exception) {
            link.close()
            throw e
        }
        return link
    }

    private fun keepAlive(link: Link) {
        while (this.link === link) {
            val start = System.currentTimeMillis()
            val bytes = try { link.exchange() } catch (e: Exception) { 0 }
            Thread.sleep(maxOf(0L, 1000L - (System.currentTimeMillis() - start)))
            if (this.link !== link) return
            val speed = "$bytes B/s"
            connectionListener?.apply {
                inSpeedFlow(speed)
                outSpeedFlow(speed)
                inSpeed(speed)
                outSpeed(speed)
            }
        }
    }

    private abstract class Link : Closeable {
        /** Sends the keepalive and reads its echo; returns the bytes received. */
        abstract fun exchange(): Int
    }

    private class TcpLink(address: InetSocketAddress, timeout: Int) : Link() {
        private val socket = Socket().apply { connect(address, timeout); soTimeout = timeout }

        override fun exchange(): Int {
            socket.getOutputStream().apply { write(ByteArray(KEEPALIVE)); flush() }
            val input = socket.getInputStream()
            var read = 0
            val buffer = ByteArray(KEEPALIVE)
            while (read < KEEPALIVE) {
                val n = input.read(buffer, read, KEEPALIVE - read)
                if (n < 0) error("closed")
                read += n
            }
            return read
        }

        override fun close() = socket.close()
    }

    private class UdpLink(address: InetSocketAddress, timeout: Int) : Link() {
        private val socket = DatagramSocket().apply { connect(address); soTimeout = timeout }

        override fun exchange(): Int {
            socket.send(DatagramPacket(ByteArray(KEEPALIVE), KEEPALIVE))
            val packet = DatagramPacket(ByteArray(512), 512)
            socket.receive(packet)
            return packet.length
        }

        override fun close() = socket.close()
    }
}
