// Stand-in for the VPN core (a device-level engine, see app/vpn/setup/VpnBootstrap.kt): its states.
package vpn.open.cores.bean

enum class State { DISCONNECTED, CONNECTING, CONNECTED }
