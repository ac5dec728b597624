// Stand-in for the VPN core's service (a device-level engine, see app/vpn/setup/VpnBootstrap.kt):
// binding to it with the start action is how the app reaches the running engine.
package vpn.open.cores.core

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

class OpenVPNService : Service() {
    override fun onBind(intent: Intent?): IBinder = Binder()
}
