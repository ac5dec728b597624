package app.callbacks

import cn.hutool.core.bean.copier.CopyOptions
import cn.hutool.core.io.watch.WatchMonitor
import cn.hutool.core.map.TableMap
import cn.hutool.db.sql.Wrapper

import com.eg.zero.tools.updateRating
import com.eg.zero.view.RatingBar
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider

import func.Mapper
import lang.Editor
import lang.Filter
import lang.Matcher
import stream.Emitter
import tasks.ResultHandler
import util.ArrayOps
import util.ObjectOps

import java.nio.file.WatchEvent
import java.util.concurrent.CountDownLatch

import kotlin.jvm.internal.Ref.IntRef

/**
 * target is the object each call works on, and kind picks the branch. consume, rating and handle
 * ignore kind.
 */
class TaggedCallback(val target: Any?, val kind: Int) :
    Editor, Filter, Mapper, RatingBar.getRating,
    SynchronizationGuard.CriticalSection<Any?>, Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>, Emitter.Listener,  ResultHandler,  Matcher {
    override fun consume(o: Any?) {
        @Suppress("UNCHECKED_CAST")
        (target as (Any?) -> Unit).invoke(o)
    }

    /**
     * Kinds other than 2 test whether the map entry's key occurs in the target array.
     */
    override fun accept(o: Any?): kotlin.Boolean {
        return when (kind) {
            2->WatchMonitor.c(target as WatchMonitor,o as WatchEvent<*>)
            else ->ArrayOps.contains(target as Array<Any?>,(o as Map.Entry<*,*>).key)
        }
    }

    override fun apply(o: Any?): Any? {
        return when (kind) {
            // Kind 0 passes a string through only if the target set contains it. For example, with
            // {"a","b"}, "a" returns "a" and "c" returns null.
            0 ->if ((o as String?) in (target as Set<*>)) o else null as Any?
            1 ->CopyOptions.c(o as String?, target as Map<String?, String?>)
            else -> Wrapper.a(target as Wrapper,o as String?)
        }
    }

    override fun test(o: Any?): kotlin.Boolean {
        return when (kind) {
            0 ->TableMap.a(target,o)
            1 ->TableMap.b(target,o)
            else -> ObjectOps.matches(target, o)
        }
    }

    override fun rating(i: Int) {
        updateRating(target as IntRef, i)
    }

    override fun handle(provider: Provider<Any?>) {
        CrashlyticsNativeComponentDeferredProxy.a((target as CrashlyticsNativeComponentDeferredProxy), provider)
    }

    /**
     * Kinds 7 to 9 pick a store or uploader operation; any other kind uses WorkInitializer.
     */
    override fun execute(): Any? {
        return when (kind) {
            7 ->(target as ClientHealthMetricsStore).loadClientMetrics()
            8 ->(target as EventStore).cleanUp()
            9 ->Uploader.i(target as Uploader)
            else -> WorkInitializer.a(target as WorkInitializer)
        }
    }

    /**
     * Kind 12 goes to the session coordinator; any other kind treats target as a CountDownLatch.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            12 ->SessionReportingCoordinator.a((target as SessionReportingCoordinator),task)
            else -> Utils.c((target as CountDownLatch),task)
        }
    }
}
