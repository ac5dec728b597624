package com.eg.zero

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.InitializationProvider
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import android.provider.Settings
import java.util.Optional
import standin.ApiServer

/**
 * The part of the Android system that Robolectric leaves to its caller: it starts the activities
 * the app asks for, stops the covered ones, destroys the finished ones and runs the main looper on
 * while the app's background threads work in real time.
 */
class Host {
    val app: InItApp = RuntimeEnvironment.getApplication() as InItApp
    private class Entry(val controller: ActivityController<out Activity>, var stopped: Boolean = false)
    private val stack = ArrayList<Entry>()
    /** What happened, screen by screen, for the start to print. */
    val log = ArrayList<String>()

    init {
        if (!providerStarted) {
            Robolectric.setupContentProvider(InitializationProvider::class.java, "com.eg.zero.androidx-startup")
            providerStarted = true
        } else {
            // androidx.startup ran in this JVM already: the process owner is attached to this app.
            ProcessLifecycleOwner::class.java.getDeclaredMethod("attach\$lifecycle_process_release", android.content.Context::class.java)
                .invoke(ProcessLifecycleOwner.get(), app)
        }
    }

    val top: Activity? get() = stack.lastOrNull()?.controller?.get()

    /** The activities open, bottom first. */
    val activities: List<Activity> get() = stack.map { it.controller.get() }

    /** Opens the launcher activity, as the home screen does. */
    fun launch(): Activity? {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        start(intent)
        return top
    }

    /** Runs the main looper on for about [millis] ms of real time, handling what the app asks for. */
    fun run(millis: Long = 300) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            dispatch()
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
        dispatch()
    }

    /** Runs on until [done] holds, for [millis] ms at most; returns whether it did. */
    fun runUntil(millis: Long = 15000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) run(50)
        return done()
    }

    private fun dispatch() {
        while (true) {
            val intent = shadowOf(app).nextStartedActivity ?: break
            start(intent)
        }
        for (entry in stack.toList().asReversed()) {
            if (entry.controller.get().isFinishing) close(entry)
        }
    }

    /** Opens an activity as startActivity would; returns it. */
    fun open(intent: Intent): Activity {
        start(intent)
        return top!!
    }

    private fun start(intent: Intent) {
        val name = intent.component?.className
        val cls = name?.let { runCatching { Class.forName(it) }.getOrNull() }
        if (cls == null || !Activity::class.java.isAssignableFrom(cls)) {
            log.add("(leaves the app: ${intent.action} ${intent.dataString ?: intent.getStringExtra(Intent.EXTRA_TEXT) ?: ""})")
            outside.add(intent)
            return
        }
        val below = stack.lastOrNull()
        below?.takeIf { !it.stopped }?.controller?.pause()
        @Suppress("UNCHECKED_CAST")
        val controller = Robolectric.buildActivity(cls as Class<Activity>, intent).setup()
        stack.add(Entry(controller))
        controller.windowFocusChanged(true)
        below?.takeIf { !it.stopped }?.let { it.controller.stop(); it.stopped = true }
        log.add(screen())
    }

    private fun close(entry: Entry) {
        val wasTop = stack.last() === entry
        if (!entry.stopped) entry.controller.pause().stop()
        entry.controller.destroy()
        stack.remove(entry)
        val next = stack.lastOrNull()
        if (wasTop && next != null && next.stopped) {
            next.controller.restart().resume().windowFocusChanged(true)
            next.stopped = false
            log.add(screen())
        }
    }

    /** Intents for screens outside the app (store, chooser), in order. */
    val outside = ArrayList<Intent>()

    /** The dialogs shown over the top activity. */
    private val dialogs: List<Dialog>
        get() = ShadowDialog.getShownDialogs().filter { it.isShowing && owner(it.context) === top }

    private fun owner(context: android.content.Context): Activity? =
        context as? Activity ?: (context as? android.content.ContextWrapper)?.baseContext?.let { owner(it) }

    /** The top screen: its activity and the texts it shows, then those of any dialog over it. */
    fun screen(): String {
        val activity = top ?: return "(no screen)"
        val parts = mutableListOf(activity.javaClass.simpleName + ": " + texts(activity.window.decorView).joinToString(" | "))
        dialogs.forEach { parts.add("  dialog: " + texts(it.window!!.decorView).joinToString(" | ")) }
        return parts.joinToString("\n")
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the shown view whose text is [label], or with id [label] when it starts with "@". */
    fun tap(label: String) {
        val roots = dialogs.reversed().map { it.window!!.decorView } + listOfNotNull(top?.window?.decorView)
        val found = roots.flatMap { find(it, label) }
        val view = found.firstOrNull { it.isClickable } ?: found.firstOrNull() ?: error("no view '$label' on ${screen()}")
        var target: View = view
        while (!target.isClickable && target.parent is View) target = target.parent as View
        target.performClick()
        log.add("tap $label")
    }

    private fun find(view: View, label: String): List<View> {
        if (!view.isShown) return emptyList()
        val idName = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val self = (label.startsWith("@") && idName == label.substring(1)) || (view is TextView && view.text.toString() == label)
        val children = if (view is ViewGroup) (0 until view.childCount).flatMap { find(view.getChildAt(it), label) } else emptyList()
        return if (self) listOf(view) + children else children
    }

    /** The process ends: every activity is destroyed, so nothing of it hears the next test. */
    fun end() {
        for (entry in stack.asReversed()) {
            if (!entry.stopped) entry.controller.pause().stop()
            entry.controller.destroy()
        }
        stack.clear()
    }

    /** The app goes to the background: its top activity stops. */
    fun background() {
        stack.lastOrNull()?.takeIf { !it.stopped }?.let { it.controller.pause().stop(); it.stopped = true }
        log.add("(to the background)")
    }

    /** And back to the foreground. */
    fun foreground() {
        stack.lastOrNull()?.takeIf { it.stopped }?.let { it.controller.restart().resume().windowFocusChanged(true); it.stopped = false }
        log.add("(to the foreground)")
    }

    fun back() {
        top?.onBackPressed()
        log.add("back")
    }

    /** Draws the top screen and its dialogs into a PNG file. */
    fun png(file: File) {
        val decor = top?.window?.decorView ?: return
        val bitmap = Bitmap.createBitmap(maxOf(decor.width, 1), maxOf(decor.height, 1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        decor.draw(canvas)
        dialogs.forEach { d ->
            val v = d.window!!.decorView
            canvas.save()
            canvas.translate(((decor.width - v.width) / 2).toFloat(), ((decor.height - v.height) / 2).toFloat())
            v.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    companion object {
        private var providerStarted = false
        private val okhttpLog = java.util.logging.Logger.getLogger("okhttp3.OkHttpClient")

        /**
         * A new process has a new ProcessLifecycleOwner; Robolectric keeps the one of the last test,
         * so it is set back as a new process has it before the next app is created.
         */
        fun freshProcessLifecycle() {
            val owner = ProcessLifecycleOwner.get()
            fun set(name: String, value: Any) =
                ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
            set("startedCounter", 0)
            set("resumedCounter", 0)
            set("pauseSent", true)
            set("stopSent", true)
            set("registry", LifecycleRegistry(owner))
        }

        /**
         * What the device and the network give the app before it starts: the API stand-in, and an
         * ANDROID_ID (a device always has one; Robolectric's settings start without it).
         */
        fun prepare() {
            ApiServer.start()
            if (System.getProperty("robolectric.logging") != "stdout") okhttpLog.level = java.util.logging.Level.WARNING
            val defaults = ShadowSettings.ShadowSecure::class.java.getDeclaredField("SECURE_DEFAULTS")
            defaults.isAccessible = true
            @Suppress("UNCHECKED_CAST")
            (defaults.get(null) as MutableMap<String, Optional<String>>)[Settings.Secure.ANDROID_ID] = Optional.of("5a0e1f2b3c4d5e6f")
            ShadowSettings.ShadowSecure.reset()
        }
    }
}
