/*
 * Top-level helpers for logging, config, shell pings, telephony reads and the app's dialogs and
 * their click handlers. Most dialog paths call getGlobal(), which parses the stored "global" JSON,
 * or a built-in Base64 default, on every call. Its updateMessage.mustForce decides whether closing
 * an update dialog ends the process or only dismisses it. Dialog paths share two pieces of state:
 * the setShowDialog flag, which show paths set and dismiss paths clear, and the top-level upV
 * view, which marks an update dialog as built. Shell work goes from ping through executeCmd to
 * execCommand, which feeds lines to a sh process and returns its output as one string.
 */
package com.eg.zero.tools

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView

import app.callbacks.TaggedCallback
import app.vpn.setup.VpnBootstrap
import app.vpn.setup.VpnServiceConnection

import com.eg.zero.InItApp
import com.eg.zero.R
import com.eg.zero.activities.setShowDialog
import com.eg.zero.beans.Global
import com.eg.zero.view.RatingBar
import com.google.gson.Gson

import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.regex.Pattern

import kotlin.jvm.internal.Ref
import kotlin.system.exitProcess

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import vpn.open.cores.core.OpenVPNService

/**
 * Holds the view of the update dialog built by showDialogUp. While it is non-null, showDialogUp
 * builds nothing new. openStoreFromUpdate and onUpdateExitClick set it back to null. The lint
 * suppression is needed because a View is kept in a top-level property.
 */
@SuppressLint("StaticFieldLeak")
var upV: View? = null

/**
 * Logs at debug level under a tag that names the calling file, method and source line, built by
 * tag(). The stack offset used there assumes this function is called directly by the code being
 * logged.
 */
fun <T> debug(t: T) {
    Log.d("debug----" + tag(), t.toString())
}

/**
 * Same as debug but at error level. t.toString() resolves to the nullable extension, so a null t
 * logs the text "null".
 */
fun <T> error(t: T) {
    Log.e("error----" + tag(), t.toString())
}

/**
 * Prefixes the command with an LD_LIBRARY_PATH assignment, so the shell runs just that command
 * with vendor and system library directories on its search path.
 */
private fun executeCmd(cmd: String?): String? {
    return execCommand(arrayOf<String?>("LD_LIBRARY_PATH=/vendor/lib*:/system/lib* $cmd"))
}

/**
 * Picks one entry from a comma-separated list whose items start with type, after removing type
 * from each. For ports "tcp443,udp53,tcp80" and type "tcp", the candidates are "443" and "80", and
 * one is chosen at random. replace removes every occurrence of type, not only the leading one.
 */
fun getRandomType(ports: String, type: String): String {
    if (ports.isEmpty()) {
        return ""
    }
    // keep the entries starting with the type, strip the type and pick one at random
    val portList: List<String> = ports.split(",")
        .filter { it.startsWith(type) }
        .map { it.replace(type, "") }
    // randomOrNull gives null when nothing matched, so an absent type yields an empty string just
    // like empty ports.
    return portList.randomOrNull() ?: ""
}

/**
 * Returns the SIM's country ISO code from TelephonyManager, or an empty string when the platform
 * returns null.
 */
fun areaSim(): String {
    val tm = InItApp.ContextHolder.getContext()
        .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    return tm.getSimCountryIso() ?: ""
}

/**
 * Dismisses before exitProcess so the window is torn down before the process ends. v is not read.
 */
fun onExitClick(dialog: Dialog, v: View?) {
    dialog.dismiss()
    exitProcess(0)
}

/**
 * Ends the process only when the config says mustForce is true. A false or missing flag closes the
 * dialog and clears the shared show flag.
 */
fun onMandatoryCheckClick(dialog: Dialog, v: View?) {
    try {
        if (getGlobal()?.updateMessage?.mustForce == true) {
            exitProcess(0)
        } else {
            dialog.dismiss()
            setShowDialog(false)
        }
    } catch (e: Throwable) {
        dialog.dismiss()
        setShowDialog(false)
        e.printStackTrace()
    }
}

/**
 * Sets the show flag, then tries a market: URI for this package and falls back to the store web
 * page if nothing handles the first. The dialog is kept open unless mustForce is explicitly false.
 */
fun openStoreFromUpdate(context: Activity, builder: Dialog, v: View?) {
    setShowDialog(true)
    try {
        val intent = Intent(Intent.ACTION_VIEW)
        val uri = "market://details?id=" + context.packageName
        intent.setData(Uri.parse(uri))
        // resolveActivity guards each startActivity, so a device with neither handler silently
        // does nothing instead of throwing ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent)
        } else {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName))
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent)
            }
        }
        // Only reached when the store launch did not throw, which frees showDialogUp to build a
        // new update dialog later.
        upV = null
    } catch (e: Throwable) {
        e.printStackTrace()
    }
    // A null config or null updateMessage does not equal false, so in that case the dialog stays
    // up and the show flag stays true.
    if (getGlobal()?.updateMessage?.mustForce == false) {
        setShowDialog(false)
        builder.dismiss()
    }
}

/**
 * Starts one sh process, writes each non-null entry as its own line, then exits and collects
 * stdout and stderr. Returns stdout when the exit code is 0, otherwise stderr. A null or empty
 * array returns an empty string without starting a process.
 */
private fun execCommand(command: Array<String?>?): String? {
    if (command == null || command.isEmpty()) {
        return ""
    }
    var result = -1
    var process: Process? = null
    var successResult: BufferedReader? = null
    var errorResult: BufferedReader? = null
    var successMsg: StringBuilder? = null
    var errorMsg: StringBuilder? = null
    var os: DataOutputStream? = null
    try {
        process = Runtime.getRuntime().exec("sh")
        os = DataOutputStream(process.getOutputStream())
        for (command1 in command) {
            if (command1 == null) continue
            os.write(command1.toByteArray(Charsets.UTF_8))
            os.writeBytes("\n")
            os.flush()
        }
        // Without the trailing exit the shell would keep waiting for input and waitFor would not
        // return.
        os.writeBytes("exit\n")
        os.flush()
        result = process.waitFor()
        // get command result
        successMsg = StringBuilder()
        errorMsg = StringBuilder()
        successResult = BufferedReader(
            InputStreamReader(process.getInputStream())
        )
        errorResult = BufferedReader(
            InputStreamReader(process.getErrorStream())
        )
        // Lines are appended with no separator, so multi-line output comes back as one run of
        // text; the ping regex below still matches within it.
        var s: String?
        while ((successResult.readLine().also { s = it } != null)) {
            successMsg.append(s)
        }
        while ((errorResult.readLine().also { s = it } != null)) {
            errorMsg.append(s)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        try {
            if (os != null) {
                os.close()
            }
            if (successResult != null) {
                successResult.close()
            }
            if (errorResult != null) {
                errorResult.close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        if (process != null) {
            process.destroy()
        }
    }
    // If anything threw, result stays -1 and the error buffer is returned. That buffer is null if
    // the exception came before it was created.
    return if (result == 0) successMsg?.toString() else errorMsg?.toString()
}

/**
 * Same store-launch logic as openStoreFromUpdate but for any Context, and it leaves upV untouched.
 */
fun openStoreAndDismiss(act: Context, builder: Dialog, v: View?) {
    setShowDialog(true)
    try {
        val intent = Intent(Intent.ACTION_VIEW)
        val uri = "market://details?id=" + act.packageName
        intent.setData(Uri.parse(uri))
        if (intent.resolveActivity(act.getPackageManager()) != null) {
            act.startActivity(intent)
        } else {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + act.packageName))
            if (intent.resolveActivity(act.getPackageManager()) != null) {
                act.startActivity(intent)
            }
        }
    } catch (e: Throwable) {
        e.printStackTrace()
    }
    if (getGlobal()?.updateMessage?.mustForce == false) {
        setShowDialog(false)
        builder.dismiss()
    }
}


/**
 * Like onMandatoryCheckClick, but the non-forced path also resets upV so a later showDialogUp call
 * can build the update dialog again.
 */
fun onUpdateExitClick(dialog: Dialog, v: View?) {
    try {
        if (getGlobal()?.updateMessage?.mustForce == true) {
            exitProcess(0)
        } else {
            dialog.dismiss()
            setShowDialog(false)
            upV = null
        }
    } catch (e: Throwable) {
        dialog.dismiss()
        setShowDialog(false)
        e.printStackTrace()
    }
}

/**
 * Builds a fresh Global on every call; nothing is cached, so each field read re-parses the JSON.
 */
fun getGlobal(): Global? {
    // When the stored "global" entry is empty, the embedded Base64 text is decoded as UTF-8 and
    // parsed as the default config.
    return if (KvTools.getString("global") == "") {
        Gson().fromJson<Global>(
            String(
                Base64.decode(
                    """
        ewogICAgIkFkRXh0cmEiOnRydWUsCiAgICAiQmxhY2tMaXN0IjpmYWxzZSwKICAgICJDb25UaW1lTG9hZCI6MjQwLAogICAgIkZDb3VudHJ5IjoidXMiLAogICAgIkZjSXRTdyI6dHJ1ZSwKICAgICJGY090SXRTdyI6ZmFsc2UsCiAgICAiSW50aUNsaWNrIjo0LAogICAgIkxQTGlua1NXIjp0cnVlLAogICAgIkxhSXRUaW1lIjoxMiwKICAgICJNYXhDb25UaW1lIjo2MCwKICAgICJOYXZpQ2xpY2siOjIsCiAgICAiUmVOYXYiOjAsCiAgICAiU1RpbWUiOjEwLAogICAgImFkQ29uZmlncyI6WwogICAgICAgIHsKICAgICAgICAgICAgImFkTG9jYXRpb24iOiJzZmlyc3QiLAogICAgICAgICAgICAiY2xvc2VBZHYiOnRydWUsCiAgICAgICAgICAgICJpbkFkdkFycmF5cyI6WwogICAgICAgICAgICAgICAgewogICAgICAgICAgICAgICAgICAgICJhZHZfY29kZSI6IjU4NzUwMDg1MTMiLAogICAgICAgICAgICAgICAgICAgICJjYXRlX2FkdiI6InN0YXJ0IiwKICAgICAgICAgICAgICAgICAgICAiY2xvc2VTaXplIjowLAogICAgICAgICAgICAgICAgICAgICJ3ZWlnaHQiOjAKICAgICAgICAgICAgICAgIH0sCiAgICAgICAgICAgICAgICB7CiAgICAgICAgICAgICAgICAgICAgImFkdl9jb2RlIjoiMTgyNDU4ODQxNyIsCiAgICAgICAgICAgICAgICAgICAgImNhdGVfYWR2IjoiaW50IiwKICAgICAgICAgICAgICAgICAgICAiY2xvc2VTaXplIjowLAogICAgICAgICAgICAgICAgICAgICJ3ZWlnaHQiOjEKICAgICAgICAgICAgICAgIH0sCiAgICAgICAgICAgICAgICB7CiAgICAgICAgICAgICAgICAgICAgImFkdl9jb2RlIjoiMzEzNzY3MDA4MyIsCiAgICAgICAgICAgICAgICAgICAgImNhdGVfYWR2IjoiaW50IiwKICAgICAgICAgICAgICAgICAgICAiY2xvc2VTaXplIjowLAogICAgICAgICAgICAgICAgICAgICJ3ZWlnaHQiOjMKICAgICAgICAgICAgICAgIH0sCiAgICAgICAgICAgICAgICB7CiAgICAgICAgICAgICAgICAgICAgImFkdl9jb2RlIjoiNDg0MjQ2ODE0OCIsCiAgICAgICAgICAgICAgICAgICAgImNhdGVfYWR2IjoiaW50IiwKICAgICAgICAgICAgICAgICAgICAiY2xvc2VTaXplIjowLAogICAgICAgICAgICAgICAgICAgICJ3ZWlnaHQiOjUKICAgICAgICAgICAgICAgIH0KICAgICAgICAgICAgXQogICAgICAgIH0sCiAgICAgICAgewogICAgICAgICAgICAiYWRMb2NhdGlvbiI6InNjb25uZWN0IiwKICAgICAgICAgICAgImNsb3NlQWR2Ijp0cnVlLAogICAgICAgICAgICAiaW5BZHZBcnJheXMiOlsKICAgICAgICAgICAgICAgIHsKICAgICAgICAgICAgICAgICAgICAiYWR2X2NvZGUiOiI0NDAyNjY2MjA4IiwKICAgICAgICAgICAgICAgICAgICAiY2F0ZV9hZHYiOiJpbnQiLAogICAgICAgICAgICAgICAgICAgICJjbG9zZVNpemUiOjAsCiAgICAgICAgICAgICAgICAgICAgIndlaWdodCI6MgogICAgICAgICAgICAgICAgfSwKICAgICAgICAgICAgICAgIHsKICAgICAgICAgICAgICAgICAgICAiYWR2X2NvZGUiOiIxOTI0NjIyNzc4IiwKICAgICAgICAgICAgICAgICAgICAiY2F0ZV9hZHYiOiJpbnQiLAogICAgICAgICAgICAgICAgICAgICJjbG9zZVNpemUiOjAsCiAgICAgICAgICAgICAgICAgICAgIndlaWdodCI6NAogICAgICAgICAgICAgICAgfSwKICAgICAgICAgICAgICAgIHsKICAgICAgICAgICAgICAgICAgICAiYWR2X2NvZGUiOiI1NTAzMTYwNzMzIiwKICAgICAgICAgICAgICAgICAgICAiY2F0ZV9hZHYiOiJpbnQiLAogICAgICAgICAgICAgICAgICAgICJjbG9zZVNpemUiOjAsCiAgICAgICAgICAgICAgICAgICAgIndlaWdodCI6NgogICAgICAgICAgICAgICAgfQogICAgICAgICAgICBdCiAgICAgICAgfSwKICAgICAgICB7CiAgICAgICAgICAgICJhZExvY2F0aW9uIjoiZXh0cmEiLAogICAgICAgICAgICAiY2xvc2VBZHYiOnRydWUsCiAgICAgICAgICAgICJpbkFkdkFycmF5cyI6WwoKICAgICAgICAgICAgXQogICAgICAgIH0sCiAgICAgICAgewogICAgICAgICAgICAiYWRMb2NhdGlvbiI6InNsb2NhdGlvbiIsCiAgICAgICAgICAgICJjbG9zZUFkdiI6dHJ1ZSwKICAgICAgICAgICAgImluQWR2QXJyYXlzIjpbCgogICAgICAgICAgICBdCiAgICAgICAgfSwKICAgICAgICB7CiAgICAgICAgICAgICJhZExvY2F0aW9uIjoic2hvbWUiLAogICAgICAgICAgICAiY2xvc2VBZHYiOnRydWUsCiAgICAgICAgICAgICJpbkFkdkFycmF5cyI6WwogICAgICAgICAgICAgICAgewogICAgICAgICAgICAgICAgICAgICJhZHZfY29kZSI6IjU0NzY4OTI5NjgiLAogICAgICAgICAgICAgICAgICAgICJjYXRlX2FkdiI6Im5hdiIsCiAgICAgICAgICAgICAgICAgICAgImNsb3NlU2l6ZSI6MCwKICAgICAgICAgICAgICAgICAgICAid2VpZ2h0IjoxCiAgICAgICAgICAgICAgICB9LAogICAgICAgICAgICAgICAgewogICAgICAgICAgICAgICAgICAgICJhZHZfY29kZSI6IjY3ODk5NzQ2MzEiLAogICAgICAgICAgICAgICAgICAgICJjYXRlX2FkdiI6Im5hdiIsCiAgICAgICAgICAgICAgICAgICAgImNsb3NlU2l6ZSI6MCwKICAgICAgICAgICAgICAgICAgICAid2VpZ2h0IjoyCiAgICAgICAgICAgICAgICB9LAogICAgICAgICAgICAgICAgewogICAgICAgICAgICAgICAgICAgICJhZHZfY29kZSI6IjgyOTg0NTk0MzgiLAogICAgICAgICAgICAgICAgICAgICJjYXRlX2FkdiI6Im5hdiIsCiAgICAgICAgICAgICAgICAgICAgImNsb3NlU2l6ZSI6MCwKICAgICAgICAgICAgICAgICAgICAid2VpZ2h0Ijo0CiAgICAgICAgICAgICAgICB9CiAgICAgICAgICAgIF0KICAgICAgICB9LAogICAgICAgIHsKICAgICAgICAgICAgImFkTG9jYXRpb24iOiJzcmVwb3J0IiwKICAgICAgICAgICAgImNsb3NlQWR2Ijp0cnVlLAogICAgICAgICAgICAiaW5BZHZBcnJheXMiOlsKICAgICAgICAgICAgICAgIHsKICAgICAgICAgICAgICAgICAgICAiYWR2X2NvZGUiOiI1Mjg1MjgzMjg2IiwKICAgICAgICAgICAgICAgICAgICAiY2F0ZV9hZHYiOiJuYXYiLAogICAgICAgICAgICAgICAgICAgICJjbG9zZVNpemUiOjAsCiAgICAgICAgICAgICAgICAgICAgIndlaWdodCI6MwogICAgICAgICAgICAgICAgfSwKICAgICAgICAgICAgICAgIHsKICAgICAgICAgICAgICAgICAgICAiYWR2X2NvZGUiOiI1MzExNTg5MDQ3IiwKICAgICAgICAgICAgICAgICAgICAiY2F0ZV9hZHYiOiJuYXYiLAogICAgICAgICAgICAgICAgICAgICJjbG9zZVNpemUiOjAsCiAgICAgICAgICAgICAgICAgICAgIndlaWdodCI6NQogICAgICAgICAgICAgICAgfSwKICAgICAgICAgICAgICAgIHsKICAgICAgICAgICAgICAgICAgICAiYWR2X2NvZGUiOiI5NDE2MTM3OTc4IiwKICAgICAgICAgICAgICAgICAgICAiY2F0ZV9hZHYiOiJuYXYiLAogICAgICAgICAgICAgICAgICAgICJjbG9zZVNpemUiOjAsCiAgICAgICAgICAgICAgICAgICAgIndlaWdodCI6NgogICAgICAgICAgICAgICAgfQogICAgICAgICAgICBdCiAgICAgICAgfSwKICAgICAgICB7CiAgICAgICAgICAgICJhZExvY2F0aW9uIjoic2VsaXN0IiwKICAgICAgICAgICAgImNsb3NlQWR2Ijp0cnVlLAogICAgICAgICAgICAiaW5BZHZBcnJheXMiOlsKICAgICAgICAgICAgICAgIHsKICAgICAgICAgICAgICAgICAgICAiYWR2X2NvZGUiOiI2MDcwNTE5NDQyIiwKICAgICAgICAgICAgICAgICAgICAiY2F0ZV9hZHYiOiJiYW4iLAogICAgICAgICAgICAgICAgICAgICJjbG9zZVNpemUiOjAsCiAgICAgICAgICAgICAgICAgICAgIndlaWdodCI6MAogICAgICAgICAgICAgICAgfQogICAgICAgICAgICBdCiAgICAgICAgfQogICAgXSwKICAgICJjb25uY3RUeXBlcyI6WwogICAgICAgIHsKICAgICAgICAgICAgImNvZGVfbW9kZSI6MSwKICAgICAgICAgICAgInRhY3RpY3NDb25maWciOlsKICAgICAgICAgICAgICAgIHsKICAgICAgICAgICAgICAgICAgICAiY29ublRpbWVvdXQiOjcsCiAgICAgICAgICAgICAgICAgICAgInBvbGljeVR5cGUiOjIKICAgICAgICAgICAgICAgIH0sCiAgICAgICAgICAgICAgICB7CiAgICAgICAgICAgICAgICAgICAgImNvbm5UaW1lb3V0IjoxMCwKICAgICAgICAgICAgICAgICAgICAicG9saWN5VHlwZSI6MQogICAgICAgICAgICAgICAgfQogICAgICAgICAgICBdCiAgICAgICAgfQogICAgXQp9
    """,
                    Base64.DEFAULT
                ), Charsets.UTF_8
            ), Global::class.java
        )
    } else {
        // Stored JSON that Gson cannot parse throws JsonSyntaxException here, and callers without
        // a try block will see it.
        Gson().fromJson<Global>(KvTools.getString("global"), Global::class.java)
    }
}

/**
 * Maps a lowercase two-letter code to its flag drawable. Any code not listed, including uppercase
 * input, falls back to R.drawable.universal. "in" needs backticks because it is a Kotlin keyword.
 */
fun iconWhen(string: String): Int {
    return when (string) {
        "at" -> R.drawable.at
        "au" -> R.drawable.au
        "be" -> R.drawable.be
        "bg" -> R.drawable.bg
        "br" -> R.drawable.br
        "ca" -> R.drawable.ca
        "ch" -> R.drawable.ch
        "de" -> R.drawable.de
        "es" -> R.drawable.es
        "fl" -> R.drawable.fl
        "fr" -> R.drawable.fr
        "gb" -> R.drawable.gb
        "hk" -> R.drawable.hk
        "ie" -> R.drawable.ie
        "il" -> R.drawable.il
        "in" -> R.drawable.`in`
        "it" -> R.drawable.it
        "jp" -> R.drawable.jp
        "kr" -> R.drawable.kr
        "kz" -> R.drawable.kz
        "lu" -> R.drawable.lu
        "md" -> R.drawable.md
        "nl" -> R.drawable.nl
        "no" -> R.drawable.no
        "pl" -> R.drawable.pl
        "ro" -> R.drawable.ro
        "ru" -> R.drawable.ru
        "se" -> R.drawable.se
        "sg" -> R.drawable.sg
        "tr" -> R.drawable.tr
        "ua" -> R.drawable.ua
        "uk" -> R.drawable.uk
        else -> R.drawable.universal
    }
}

/**
 * Returns true as soon as any network reported by getAllNetworkInfo is in the CONNECTED state, and
 * false if none are.
 */
fun isNetworkAvailable(context: Context): Boolean {
    val cm = context
        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networkInfos = cm.getAllNetworkInfo()
    for (networkInfo in networkInfos) {
        if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
            return true
        }
    }
    return false
}

/**
 * closeDialog, dismissDialog and dismissSpare only dismiss, leaving the shared show flag as it
 * was. dismissAndClearDialogFlag also clears it.
 */
fun closeDialog(dialog: Dialog, v: View?) {
    dialog.dismiss()
}

fun dismissAndClearDialogFlag(dialog: Dialog, v: View?) {
    setShowDialog(false)
    dialog.dismiss()
}

fun dismissDialog(dialog: Dialog, v: View?) {
    dialog.dismiss()
}

/**
 * Tells the status listener, if one is registered, that disconnecting has begun. It then binds to
 * OpenVPNService with the app context; what happens once bound is decided by
 * VpnServiceConnection.connection. The dialog is closed and the show flag cleared in every case.
 */
fun disconnectVpn(dialog: Dialog, v: View?) {
    val listener = VpnBootstrap.statusListener
    if (listener != null) {
        listener.disconnectingState()
    }
    val intent: Intent = Intent(
        VpnBootstrap.getApplicationContext(),
        OpenVPNService::class.java
    )
    // The service receives this action string in the bind intent, so it must match what
    // OpenVPNService checks for.
    intent.setAction("vp.START_SERVICE")
    VpnBootstrap.getApplicationContext()
        .bindService(intent, VpnServiceConnection.connection, Context.BIND_AUTO_CREATE)
    dialog.dismiss()
    setShowDialog(false)
}

/**
 * Runs a shell ping on the IO dispatcher because execCommand blocks until the process exits. It
 * sends three packets, 0.2 s apart, with a 1 s reply wait, and returns the parsed figure in
 * milliseconds.
 */
suspend fun ping(url: String): Int {
    return withContext(Dispatchers.IO) {
        // Stays 1000 when the command output is empty or the summary line does not match, so
        // unreachable hosts report 1000 ms.
        var delay = 1000f

        // quote the host so the shell treats it as a single argument
        val pingCmd = "ping -c 3 -i 0.2 -W 1" + " " + "'" + url.replace("'", "'\\''") + "'"
        val result = executeCmd(pingCmd)
        if (!TextUtils.isEmpty(result)) {
            // Captures the first slash-separated number after '=' in the summary. For "=
            // 12.3/15.0/20.1/2.2 ms", group 1 is 12.3.
            val pattern = Pattern.compile("=\\s*([\\d\\.]+)/([\\d\\.]+)/([\\d\\.]+)/.*\\s*ms")
            val matcher = pattern.matcher(result)
            if (matcher.find()) {
                delay = matcher.group(1).toFloat()
            }
        }
        Log.i("PING", "getPing: $delay")
        // toInt truncates toward zero, so 12.3 returns 12.
        delay.toInt()
    }
}

/**
 * Returns the network operator code from TelephonyManager, or the SIM operator code when that is
 * empty. Any exception returns whatever was read so far, possibly an empty string.
 */
fun publicNet(): String {
    var telephonyManager: TelephonyManager
    var networkOperator = ""
    try {
        telephonyManager = InItApp.ContextHolder.getContext()
            .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        networkOperator = telephonyManager.getNetworkOperator()
    } catch (e: Throwable) {
        e.printStackTrace()
        return networkOperator
    }
    try {
        return if (TextUtils.isEmpty(networkOperator)) telephonyManager.getSimOperator()
        else networkOperator
    } catch (e: Throwable) {
        e.printStackTrace()
        return networkOperator
    }
}

/**
 * Returns true when reNav in the config is 0. Otherwise it compares now with the stored "renav"
 * time plus reNav seconds. With pre 1,000,000 ms and reNav 30, it returns true once now passes
 * 1,030,000 ms.
 */
fun reNav(): Boolean {
    if (getGlobal()?.reNav == 0) {
        return true
    }
    val time = System.currentTimeMillis()
    val pre = KvTools.getLong("renav")
    val re = getGlobal()?.reNav!!
    return time > pre + re * 1000
}

/**
 * Inflates the given layout into a non-cancelable dialog and wires its buttons by layout. Only the
 * five layouts in the when branches are ever shown; any other layout is inflated but never
 * displayed.
 */
fun showDialog(type: Int, context: Context) {
    val view = View.inflate(context, type, null)
    val builder = Dialog(context, R.style.dailog_style)
    val title =
        view.findViewById<TextView>(R.id.title)
    val message =
        view.findViewById<TextView>(R.id.message)
    val star =
        view.findViewById<RatingBar>(R.id.ratingbar)
    val cancel =
        view.findViewById<Button>(R.id.cancel)
    val ok = view.findViewById<Button>(R.id.ok)
    builder.setContentView(view)

    // Non-cancelable, so back presses and outside taps cannot close it; only the wired buttons
    // can.
    builder.setCancelable(false)
    when (type) {
        R.layout.not_full_dialog -> {
            if (!builder.isShowing()) builder.show()
            cancel.setOnClickListener(DialogClickListener(builder, 5))
        }

        R.layout.app_about_dialog -> {
            if (!builder.isShowing()) builder.show()
            title.setText("")
            ok.setOnClickListener(DialogClickListener(builder, 2))
            cancel.setOnClickListener(DialogClickListener(builder, 3))

        }

        // Only the exit dialog sets the shared show flag when it opens here.
        R.layout.dialog_exit -> {
            if (!builder.isShowing()) {
                setShowDialog(true)
                builder.show()
            }
            ok.setOnClickListener(DialogClickListener(builder, 6))
            cancel.setOnClickListener(DialogClickListener(builder, 7))

        }

        // The update dialog shows only when the installed versionCode is below the config's
        // startVersion. Title, message and listeners are set either way.
        R.layout.dialog_update -> {

            if (!builder.isShowing()) {
                try {
                    val code = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0).versionCode
                    if (code < getGlobal()?.updateMessage?.startVersion!!) {
                        builder.show()
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            try {
                title.setText(getGlobal()?.updateMessage?.upgradeTitle)
                message.setText(getGlobal()?.updateMessage?.upgradeMsg)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            cancel.setOnClickListener(
                UpdateDialogClickListener(
                    context,
                    builder, 1
                )
            )
            ok.setOnClickListener(DialogClickListener(builder, 4))
        }

        R.layout.dialog_rate -> {
            if (!builder.isShowing()) {
                builder.show()
            }

            // The IntRef is shared by the rating callback and the cancel handler below, so the
            // handler sees the last rating the bar reported.
            val value: Ref.IntRef = Ref.IntRef()
            star.setGetRating(TaggedCallback(value, 6))
            ok.setOnClickListener(DialogClickListener(builder, 1))
            cancel.setOnClickListener(View.OnClickListener { v: View? ->
                if (value.element > 4) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        val uri = "market://details?id=" + context.packageName
                        intent.setData(Uri.parse(uri))
                        if (intent.resolveActivity(
                                context.getPackageManager()
                            ) != null
                        ) {
                            context.startActivity(intent)
                        } else {
                            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()))
                            if (intent.resolveActivity(
                                    context.getPackageManager()
                                ) != null
                            ) {
                                context.startActivity(intent)
                            }
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
                builder.dismiss()
            })
        }

        else -> {}
    }
}

fun showGuide(context: Context) {
}

/**
 * Writes a rating into an IntRef holder like the one the rating dialog's cancel handler reads.
 */
fun setRatingValue(value: Ref.IntRef, i: Int) {
    value.element = i
}

/**
 * Builds a log tag from a new exception's stack. Frame 0 is tag, frame 1 is debug or error, and
 * frame 2 is their caller.
 */
private fun tag(): String {
    val st = Exception().getStackTrace()[2]
    val sb = StringBuffer()
    sb.append("类：").append(st.fileName).append("----").append("方法:").append(st.methodName)
        .append("----").append("行:").append(st.lineNumber)
    return sb.toString()
}

/**
 * Builds and shows the update dialog for an Activity at most once at a time. It uses the same
 * version check as showDialog, and its buttons pass 0 where showDialog passes 1 and 4.
 */
fun showDialogUp(context: Activity) {
    // upV guards against stacking update dialogs. It stays non-null until openStoreFromUpdate or
    // onUpdateExitClick resets it, or the dialog is not shown at all.
    if (upV == null) {
        upV = View.inflate(context, R.layout.dialog_update, null)
        val builder = Dialog(context, R.style.dailog_style)
        val title =
            upV?.findViewById<TextView>(R.id.title)
        val message =
            upV?.findViewById<TextView>(R.id.message)
        val cancel =
            upV?.findViewById<Button>(R.id.cancel)
        val ok =
            upV?.findViewById<Button>(R.id.ok)
        // The !! holds because upV was assigned just above on the same thread.
        builder.setContentView(upV!!)

        builder.setCancelable(false)

        if (!builder.isShowing()) {
            try {
                val code = context.packageManager
                    .getPackageInfo(context.packageName, 0).versionCode
                if (code < getGlobal()?.updateMessage?.startVersion!!) {
                    builder.show()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        if (!builder.isShowing) upV = null
        try {
            title?.setText(getGlobal()?.updateMessage?.upgradeTitle)
            message?.setText(getGlobal()?.updateMessage?.upgradeMsg)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // The finds used upV?., so the buttons are nullable here, and a layout without them is
        // left unwired instead of throwing.
        if (cancel != null) {
            cancel.setOnClickListener(
                UpdateDialogClickListener(
                    context,
                    builder, 0
                )
            )
        }
        if (ok != null) {
            ok.setOnClickListener(DialogClickListener(builder, 0))
        }
    }
}

/**
 * Only dismisses; v is not read.
 */
fun dismissSpare(dialog: Dialog, v: View?) {
    dialog.dismiss()
}
