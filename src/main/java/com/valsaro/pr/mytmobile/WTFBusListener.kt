/*
 * Sends "TmoLog.wtf.log" bus events to Crashlytics as recorded exceptions. The constructor
 * subscribes to the event bus. Each event must pass a name check and a configuration check. Then
 * the data's key/value map, and the current app UUID if that manager is registered, become
 * Crashlytics custom keys before the exception is recorded. Any memory trim drops the
 * subscription.
 */
package com.valsaro.pr.mytmobile

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.eventbus.BusEventData
import com.valsaro.pr.androidcommon.eventbus.RxBusListener
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.memory.Instances
import com.valsaro.pr.androidcommon.memory.ManagedInstance
import com.valsaro.pr.mytmobile.analytics.AnalyticsAppLifeCycleManager
import com.valsaro.pr.mytmobile.configmodel.AppConfiguration
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class WTFBusListener : RxBusListener, ManagedInstance {

    private val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
    var disposable: Disposable? = null

    init {
        addEventBusListener()
    }

    /**
     * The Disposable is kept so removeEventBusListener can end this subscription.
     */
    override fun addEventBusListener() = Instances.eventBus().observe(Consumer { handleBusEvent(it) }).let { disposable = it }

    override fun removeEventBusListener() {
        disposable?.let { it.dispose().apply { TmoLog.d("Removed from event bus: ${WTFBusListener::class.java.simpleName}") }}

    }

    /**
     * Every trim level unsubscribes, so events are not reported until addEventBusListener runs
     * again.
     */
    override fun onTrimMemory(level: Int) {
        removeEventBusListener()
    }

    fun handleBusEvent(event: BusEvent?) {
        // Null events, other event names, or wtf reporting turned off in configuration are all
        // ignored.
        if (event != null && "TmoLog.wtf.log" == event.name && AppConfiguration.wtfEnabled()) {
            event.getData(BusEventData::class.java)?.let {
               reportWtf(it)
            }
        }
    }

    private fun reportWtf(data: BusEventData) {
        if (data is TmoLog.TmoLogEventData) {
            // Null keys are skipped, and a null value is stored as the text "null" because
            // Kotlin's toString on a nullable value returns that.
            data.eventData.keys.forEach {
                it?.let {
                    crashlytics.setCustomKey(it, data.eventData[it].toString())
                }
            }
            if (Instances.get("AnalyticsAppLifecycleManager") != null) {
                (Instances.get("AnalyticsAppLifecycleManager") as AnalyticsAppLifeCycleManager).getCurrentAppUUID()
                    ?.let { crashlytics.setCustomKey("uuid", it) }
            }
        }
        // This is recorded even when the data is not TmoLogEventData; such reports just carry no
        // custom keys.
        crashlytics.recordException(WtfRuntimeException("WTF?"))
    }
}
