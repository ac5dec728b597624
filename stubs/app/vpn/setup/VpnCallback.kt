// Stand-in for the VPN core's callbacks (a device-level engine, see VpnBootstrap.kt).
package app.vpn.setup

import vpnmodel.VpnStateInfo

interface VpnCallback {
    fun connectedState(stateInfo: ArrayList<VpnStateInfo>)
    fun connectingState()
    fun disconnectingState()
    fun failState(stateInfo: ArrayList<VpnStateInfo>)
}

interface SpeedListener {
    fun inSpeedFlow(inSpeedFlow: String)
    fun outSpeedFlow(outSpeedFlow: String)
    fun inSpeed(inSpeed: String)
    fun outSpeed(outSpeed: String)
}

/** Hands the engine's states on to VpnBootstrap.statusListener. */
open class VpnStatusCallback {
    open fun connecting() {
        VpnBootstrap.statusListener?.connectingState()
    }

    open fun connected(stateInfo: ArrayList<VpnStateInfo>) {
        VpnBootstrap.statusListener?.connectedState(stateInfo)
    }

    open fun failed(stateInfo: ArrayList<VpnStateInfo>) {
        VpnBootstrap.statusListener?.failState(stateInfo)
    }
}
