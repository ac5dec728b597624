// Stand-in for the VPN core (a device-level engine, see app/vpn/setup/VpnBootstrap.kt): where the
// engine's state changes are heard.
package vpn.open.cores.core

import app.vpn.setup.VpnStatusCallback

object VpnStatus {
    @Volatile
    var listener: VpnStatusCallback? = null
        private set

    /** Registers the listener the engine reports its states to. */
    @JvmStatic
    fun c(listener: VpnStatusCallback) {
        this.listener = listener
    }
}
