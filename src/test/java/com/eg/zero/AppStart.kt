package com.eg.zero

import java.io.File
import kotlin.system.exitProcess
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start: the app as Robolectric hosts it. Robolectric creates InItApp from the manifest; the
 * launcher activity opens and the looper runs on. The system property "steps" lists steps, split by
 * ";", after each of which the screen is printed: tap=TEXT (or tap=@id), back, wait=SECONDS. The last screen is drawn to
 * target/screen.png. Not a test: surefire does not run it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val host = Host()
        host.launch()
        host.run(1500)
        flush(host)
        val steps = System.getProperty("steps").orEmpty().split(";").map { it.trim() }.filter { it.isNotEmpty() }
        for (step in steps) {
            when {
                step == "back" -> host.back()
                step.startsWith("tap=") -> host.tap(step.removePrefix("tap="))
                step.startsWith("wait=") -> host.run((step.removePrefix("wait=").toDouble() * 1000).toLong())
                else -> error("unknown step '$step' (tap=TEXT, tap=@id, back, wait=SECONDS)")
            }
            host.run(800)
            flush(host)
            println("== " + host.screen())
        }
        host.png(File("target/screen.png"))
        println("last screen drawn to target/screen.png")
    }

    private fun flush(host: Host) {
        host.log.forEach { println("-> $it") }
        host.log.clear()
    }

    companion object {
        /** Before Robolectric creates the app, so that its first loads are answered. */
        @JvmStatic
        @BeforeClass
        fun serve() = Host.prepare()

        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(AppStart::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
