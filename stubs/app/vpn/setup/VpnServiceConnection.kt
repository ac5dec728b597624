// Stand-in for the VPN core (a device-level engine, see VpnBootstrap.kt): once bound to the
// service, it stops the engine.
package app.vpn.setup

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

object VpnServiceConnection {
    @JvmField
    val connection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            VpnBootstrap.stop()
            VpnBootstrap.getApplicationContext().unbindService(this)
        }

        override fun onServiceDisconnected(name: ComponentName?) {}
    }
}
