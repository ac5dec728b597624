// Stand-in for the VPN core's model (a device-level engine, see app/vpn/setup/VpnBootstrap.kt): one
// way to reach a server; timeout is in seconds.
package vpnmodel

data class VpnServerConfig(
    val ip: String,
    val port: String,
    val udp: Boolean,
    val timeout: Int,
    val user: String,
    val password: String
)
