// Stand-in for the VPN core's model (a device-level engine, see app/vpn/setup/VpnBootstrap.kt): how
// one config fared. address is its index in the list tried, port 1 when it answered and 0 when not,
// protocol the milliseconds it took, status 0 for udp and 1 for tcp.
package vpnmodel

data class VpnStateInfo(val address: Int, val port: Int, val protocol: Long, val status: Int)
