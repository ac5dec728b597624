package app.callbacks

import android.content.Context
import android.util.Log

import core.Checks
import core.Environment
import core.Logger
import core.ReportFileFilter

import anr.AnrDetector
import anr.AnrHandler
import blocking.BlockList
import blocking.RedactionFilter
import cloudbridge.CloudBridgeSettings
import cloudbridge.SettingsCallback
import com.eg.zero.activities.BackgroundTask
import crash.CrashHandler
import deactivation.EventDeactivator
import filtering.DataFilter
import gating.FeatureGate
import indexing.Indexer
import instrument.ReportStore
import instrument.ShieldState
import lang.Filter
import ordering.KindComparator
import parsing.Tokens
import privacy.PrivacyFilter
import reports.ErrorReport
import select.Selector
import shield.CrashShield
import text.RegexUtil
import threads.ThreadCheck
import tracking.Tracker
import tracking.TrackerSettingsCallback

import com.facebook.GraphRequest
import com.facebook.HttpMethod
import com.facebook.LoggingBehavior
import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.FeatureManager
import com.facebook.internal.FetchedAppSettingsManager
import com.facebook.internal.instrument.InstrumentData
import com.google.android.datatransport.Transformer
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender
import com.google.firebase.platforminfo.LibraryVersionComponent

import java.io.File
import java.lang.reflect.Method
import java.net.Inet4Address
import java.net.InetAddress
import java.util.Locale
import java.util.concurrent.TimeUnit

import sdk.BatchTask
import sdk.RequestBatch
import sdk.RequestCallback
import sdk.Sdk
import sdk.Utility

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * One class implements several single-method interfaces. Each method switches on kind, and a kind
 * that is not listed for a method falls to that method's else branch.
 */
class SwitchCallback(val kind: Int) : Filter, Selector, FeatureManager.Callback,
    LibraryVersionComponent.VersionExtractor<Any?>, Transformer<Any?, Any?> {
    /**
     * Kind 0 keeps bean-style accessors. For example, getName() and isOpen() with no parameters
     * pass, setName(x) with one parameter passes, and getName(x) with one parameter fails.
     */
    override fun accept(o: Any?): kotlin.Boolean {
        when (kind) {
            0 ->{
                // Null gives false, while a non-Method argument throws ClassCastException before
                // any check runs.
                val method = o as Method? ?: return false
                val parameterCount = method.parameterCount
                if (parameterCount > 1) {
                    return false // 排除2个以上参数
                }
                val name = method.name
                // Every object has getClass(), so it is dropped here or it would match the "get"
                // prefix.
                if ("getClass" == name) {
                    return false // 排除getClass方法
                }
                // Matching ignores case, so "GetX" and "ISX" count as accessors too.
                val x = name.lowercase(Locale.getDefault())
                return if (parameterCount == 0) {
                    x.startsWith("get") || x.startsWith("is")
                } else if (parameterCount == 1) {
                    x.startsWith("set")
                } else false
            }
            2 ->{
                // Kind 2 keeps only non-loopback IPv4 addresses. IPv6 addresses always fail, and a
                // null argument throws on the cast.
                val x = o as InetAddress
                return if (x.isLoopbackAddress) {
                    false
                } else x is Inet4Address
            }
            3 ->return !androidx.appcompat.widget.j_2.w0(o as Char)
            4 ->return RegexUtil.isNumber(o as String?)
            else -> {
                // Kinds other than 0, 2, 3 and 4 land here and accept a char only if it is neither
                // whitespace nor one of Tokens.delimiters.
                val charValue = o as Char
                return !(Character.isWhitespace(charValue) || Tokens.delimiters.contains(charValue))
            }
        }

    }

    /**
     * z reports whether the feature is enabled. Only kind 20 acts on false; kinds 8 to 10 ignore
     * the value entirely.
     */
    override fun onCompleted(z: kotlin.Boolean) {
        when (kind) {
            6 -> {
                // Each report type is registered with its own kind (21, 22, 23), so each one is
                // switched on only when its own feature is enabled.
                if (z && Utility.isDataProcessingRestricted()) { // 启用崩溃报告、错误报告和ANR报告
                    FeatureManager.a(SwitchCallback(21), FeatureManager.Feature.CrashReport)
                    FeatureManager.a(SwitchCallback(22), FeatureManager.Feature.ErrorReport)
                    FeatureManager.a(SwitchCallback(23), FeatureManager.Feature.AnrReport)
                }
                return
            }
            7 -> {
                if (z) {
                    // A component already marked as crashing is skipped, and any Throwable goes to
                    // CrashShield.handle instead of reaching the caller.
                    if (!CrashShield.isCrashing(Tracker::class.java)) {
                        try {
                            val callback = TrackerSettingsCallback()
                            FetchedAppSettingsManager.f.add(callback)
                            FetchedAppSettingsManager.c()
                        } catch (e: Throwable) {
                            CrashShield.handle(Tracker::class.java, e)
                        }
                    }
                }
                return
            }
            8,9,10 ->{
                return
            }
            12 -> {
                if (z) {
                    if (!CrashShield.isCrashing(Indexer::class.java)) {
                        try {
                            // The inner catch swallows Exceptions from execute, so the outer
                            // handler only ever sees Errors.
                            try {
                                Sdk.getExecutor().execute(BackgroundTask(5))
                            } catch (e: Exception) {
                                // 忽略
                            }
                        } catch (e: Throwable) {
                            CrashShield.handle(Indexer::class.java, e)
                        }
                    }
                }
                return
            }
            13 -> {
                if (z) {
                    if (!CrashShield.isCrashing(DataFilter::class.java)) {
                        try {
                            DataFilter.enabled = true
                            DataFilter.initialize()
                        } catch (e: Throwable) {
                            CrashShield.handle(DataFilter::class.java, e)
                        }
                    }
                }
                return
            }
            14 -> {
                if (z) {
                    if (!CrashShield.isCrashing(ModelManager::class.java)) {
                        try {
                            val task = BackgroundTask(11)
                            try {
                                Sdk.getExecutor().execute(task)
                            } catch (e: Exception) {
                                // 忽略
                            }
                        } catch (e: Throwable) {
                            CrashShield.handle(ModelManager::class.java, e)
                        }
                    }
                }
                return
            }
            15 -> {
                if (z) {
                    if (!CrashShield.isCrashing(PrivacyFilter::class.java)) {
                        try {
                            PrivacyFilter.enabled = true
                            PrivacyFilter.initialize()
                        } catch (e: Throwable) {
                            CrashShield.handle(PrivacyFilter::class.java, e)
                        }
                    }
                }
                return
            }
            16 -> {
                if (z) {
                    if (!CrashShield.isCrashing(EventDeactivator::class.java)) {
                        try {
                            EventDeactivator.enabled.set(true)
                            EventDeactivator.initialize()
                        } catch (e: Throwable) {
                            CrashShield.handle(EventDeactivator::class.java, e)
                        }
                    }
                }
                return
            }
            17 -> {
                if (z) {
                    if (!CrashShield.isCrashing(BlockList::class.java)) {
                        try {
                            BlockList.enabled = true
                            BlockList.initialize()
                        } catch (e: Throwable) {
                            CrashShield.handle(BlockList::class.java, e)
                        }
                    }
                }
                return
            }
            18 -> {
                if (z) {
                    if (!CrashShield.isCrashing(RedactionFilter::class.java)) {
                        try {
                            // If the settings fetch fails or returns null, filterRules keeps its
                            // previous value.
                            if (!CrashShield.isCrashing(RedactionFilter)) {
                                try {
                                    val settings = FetchedAppSettingsManager.f(Sdk.getAppId(), false)
                                    if (settings != null) {
                                        RedactionFilter.filterRules = settings.filterRules
                                    }
                                } catch (e: Throwable) {
                                    CrashShield.handle(RedactionFilter, e)
                                }
                            }
                            // The filter turns on only once rules exist, so it stays off until
                            // settings with rules have been loaded.
                            if (RedactionFilter.filterRules != null) {
                                RedactionFilter.enabled = true
                            }
                        } catch (e: Throwable) {
                            CrashShield.handle(RedactionFilter::class.java, e)
                        }
                    }
                }
                return
            }
            19 -> {
                if (z) {
                    try {
                        val bundleRequest = SettingsCallback(0)
                        val graphRequest = GraphRequest(
                            null,
                            "/cloudbridge_settings" + Sdk.getAppId(),
                            null,
                            HttpMethod.GET,
                            bundleRequest
                        )
                        val behavior = LoggingBehavior.APP_EVENTS
                        val b = CloudBridgeSettings.tag as String
                        Logger.log(
                            behavior, b,
                            " \n\nCreating Graph Request: \n=============\n%s\n\n ", *arrayOf(graphRequest)
                        )
                        graphRequest.d()
                    } catch (e: JSONException) {
                        val behavior = LoggingBehavior.APP_EVENTS
                        val b = CloudBridgeSettings.tag as String
                        Logger.log(
                            behavior, b,
                            " \n\nGraph Request Exception: \n=============\n%s\n\n ", *arrayOf(e.stackTraceToString())
                        )
                    }
                }
                return
            }
            20 -> {
                if (z) {
                    if (!CrashShield.isCrashing(FeatureGate::class.java)) {
                        try {
                            // The flag follows z both ways, so a later false switches the gate off
                            // again.
                            FeatureGate.enabled.set(true)
                        } catch (e: Throwable) {
                            CrashShield.handle(FeatureGate::class.java, e)
                        }
                    }
                } else {
                    if (!CrashShield.isCrashing(FeatureGate::class.java)) {
                        try {
                            FeatureGate.enabled.set(false)
                        } catch (e: Throwable) {
                            CrashShield.handle(FeatureGate::class.java, e)
                        }
                    }
                }
                return
            }
            21 -> {
                if (z) {
                    // The lock makes concurrent calls install the handler once. A second call only
                    // logs a warning.
                    synchronized(CrashHandler.lock) {
                        if (Utility.isDataProcessingRestricted()) {
                            CrashHandler.sendPending()
                        }
                        if (CrashHandler.installed != null) {
                            Log.w(CrashHandler.TAG, "Already enabled!")
                        } else {
                            // The previous default handler is passed to the new one so that it is
                            // kept.
                            val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
                            val handler = CrashHandler(defaultHandler)
                            CrashHandler.installed = handler
                            Thread.setDefaultUncaughtExceptionHandler(handler)
                        }
                    }
                    if (FeatureManager.c(FeatureManager.Feature.CrashShield)) {
                        ShieldState.enabled = true
                        if (Utility.isDataProcessingRestricted() && !Environment.isRestricted()) {
                            val file = ReportStore.getReportDir()
                            // Only files accepted by ReportFileFilter(2) are read. A missing
                            // directory yields an empty list.
                            val files: Array<File> = file?.listFiles(ReportFileFilter(2)) ?: arrayOf()
                            val list = ArrayList<GraphRequest>()
                            for (file1 in files) {
                                val data = InstrumentData(file1)
                                // Entries for which b() is false are skipped, and a report whose
                                // JSON cannot be built is dropped without failing the rest.
                                if (data.b()) {
                                    val json = JSONObject()
                                    try {
                                        json.put("crash_shield", data.toString())
                                        // Gives "<appId>/instruments".
                                        val path = String.format("%s/instruments", Sdk.getAppId())
                                        list.add(GraphRequest.c_2.h(null, path, json, RequestCallback(data, 3)))
                                    } catch (e: JSONException) {
                                        // 跳过无法写入的报告
                                    }
                                }
                            }
                            // All reports go out in one batch, and no request is made when nothing
                            // qualified.
                            if (list.isNotEmpty()) {
                                val batch = RequestBatch(list)
                                Checks.requireValid(batch)
                                BatchTask(batch).executeOnExecutor(Sdk.getExecutor())
                            }
                        }
                        // This is set whenever the CrashShield feature is on, even if the upload
                        // above was skipped.
                        CrashShield.enabled = true
                    }
                    if (FeatureManager.c(FeatureManager.Feature.ThreadCheck)) {
                        ThreadCheck.mode // 触发 ThreadCheck 初始化
                    }
                }
                return
            }
            22 -> {
                if (z) {
                    if (Utility.isDataProcessingRestricted() && !Environment.isRestricted()) {
                        val file = ReportStore.getReportDir()
                        val files: Array<File> = if (file == null) {
                            arrayOf()
                        } else {
                            file.listFiles(ReportFileFilter(4))
                        }
                        val list = ArrayList<ErrorReport>()
                        for (file1 in files) {
                            val report = ErrorReport(file1)
                            // Reports missing a message or a timestamp are dropped.
                            if (report.message != null && report.timestamp != null) {
                                list.add(report)
                            }
                        }
                        // Sorting comes before the 1000 cap, so the comparator decides which
                        // reports are sent. For example, with 1500 valid reports only the first
                        // 1000 after sorting go into the array.
                        list.sortWith(KindComparator(3))
                        val array = JSONArray()
                        var i = 0
                        while (i < list.size && i < 1000) {
                            array.put(list[i])
                            i++
                        }
                        // The callback is given the whole filtered list, including entries past
                        // the cap.
                        ReportStore.sendReports("error_reports", array, RequestCallback(list, 4))
                    }
                }
                return
            }
            else -> {
                if (z) {
                    // The lock together with getAndSet(true) makes the setup run once; later true
                    // calls do nothing.
                    synchronized(AnrHandler::class.java) {
                        if (!CrashShield.isCrashing(AnrHandler::class.java)) {
                            try {
                                if (!AnrHandler.enabled.getAndSet(true)) {
                                    if (Utility.isDataProcessingRestricted()) {
                                        AnrHandler.sendReports()
                                    }
                                    if (!CrashShield.isCrashing(AnrDetector::class.java)) {
                                        try {
                                            // The detector task runs immediately and then every
                                            // 500 ms.
                                            AnrDetector.scheduler.scheduleAtFixedRate(
                                                AnrDetector.task, 0L, 500, TimeUnit.MILLISECONDS
                                            )
                                        } catch (e: Throwable) {
                                            CrashShield.handle(AnrDetector::class.java, e)
                                        }
                                    }
                                }
                            } catch (e: Throwable) {
                                CrashShield.handle(AnrHandler::class.java, e)
                            }
                        }
                    }
                }
                return
            }
        }
    }

    /**
     * Kinds 24 to 26 map to b, c and d; every other kind uses a. A null or non-Context argument
     * throws on the cast.
     */
    override fun extract(o: Any?): String? {
        return when (kind) {
            24->FirebaseCommonRegistrar.b((o as Context))
            25->FirebaseCommonRegistrar.c((o as Context))
            26->FirebaseCommonRegistrar.d((o as Context))
            else -> FirebaseCommonRegistrar.a((o as Context))
        }
    }

    /**
     * kind is ignored here, so every instance converts a CrashlyticsReport.
     */
    override fun apply(o: Any?): Any? {
        return DataTransportCrashlyticsReportSender.a((o as CrashlyticsReport))
    }

}
