/*
 * Reports app foreground and background transitions as analytics events and connection start and
 * end events. initializeAnalyticsSDK must run first: it sets shared trace and activation ids and
 * registers this observer, only when lifecycle events are enabled. After that, onStateChanged
 * routes ON_CREATE, ON_START and ON_STOP. The fields justCreated, sessionId and sessionStartTime
 * carry state from each foreground entry to the next background exit.
 */
package com.valsaro.commonssdk.utils

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.pr.analyticssdk.sdk.activationid.ActivationId
import com.valsaro.pr.analyticssdk.sdk.activationid.TraceId
import com.valsaro.pr.analyticssdk.sdk.event.TmoAnalyticsSdk
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics
import com.valsaro.pr.analyticssdk.utils.AnalyticsPrefs
import com.valsaro.pr.connectionsdk.sdk.ConnectionSdk
import com.valsaro.pr.connectionsdk.sdk.CreateEndEventCallable
import com.valsaro.pr.connectionsdk.sdk.CreateStartEventCallable
import java.util.UUID

class AppLifeCycle : LifecycleEventObserver {
    /**
     * Set on ON_CREATE and cleared after the next foreground start event, so only the first start
     * after creation reports true.
     */
    private var justCreated = false
    private var sessionId: UUID? = null
    /**
     * onEnterBackground subtracts this from the current time to get the session length, for
     * example 61000 - 1000 = 60000 ms.
     */
    private var sessionStartTime: Long = 0

    /**
     * Fixed for this observer's lifetime and passed to every foreground start and stop event.
     */
    private val instanceId: UUID = UUID.randomUUID()

    companion object

    /**
     * The same trace id becomes the launch id and the activation id. Without the observer
     * registration, no lifecycle callbacks arrive.
     */
    fun initializeAnalyticsSDK() {
        val context = AsdkContextProvider.getContext()
        // TODO - What traceIds do we need to initialize?
        val traceId = UUID.randomUUID()
        TraceId.getInstance().setTraceId(traceId)
        ConnectionSdk.setLaunchId(traceId.toString())

        AnalyticsPrefs.init(context)
        ActivationId.getInstance().activationUuid = traceId
        TmoAnalyticsSdk.initialize(context)

        if(RunTimeVariables.getInstance().isLifeCycleEventsEnabled)
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    fun onEnterBackground() {
        TmoAnalytics.foregroundStopEvent(instanceId)
            .componentId(AppLifeCycle::class.java.name)
            .build()
        CreateEndEventCallable(
            AppLifeCycle::class.java.canonicalName, 1200,
            sessionId.toString(), System.currentTimeMillis() - sessionStartTime
        ).call()
    }

    fun onEnterForeground() {
        AnalyticsPrefs.saveLastLaunchTime()
        sessionId = UUID.randomUUID()
        // The first start after creation keeps the activation id set on ON_CREATE.
        if (justCreated) {
            TmoAnalytics.foregroundStartEvent(instanceId, justCreated)
                .componentId(AppLifeCycle::class.java.name)
                .build()
            justCreated = false
        } else {
            // Each new foreground session gets the session id as its activation id
            ActivationId.getInstance().activationUuid = sessionId!!
            TmoAnalytics.foregroundStartEvent(instanceId, justCreated)
                .componentId(AppLifeCycle::class.java.name)
                .build()
        }

        // Reading the stored time resets it, so it is read only once
        val firstTimeInMills = retrieveFirstTimeInMills()
        // A zero means no time was stored or it was already consumed. In that case a start event
        // is sent and the current time is used. Otherwise the stored time is used and no start
        // event is sent.
        sessionStartTime = if (firstTimeInMills == 0L) {
            CreateStartEventCallable(AppLifeCycle::class.java.canonicalName, sessionId.toString()).call()
            System.currentTimeMillis()
        } else firstTimeInMills
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            // Generate new trace and activation ids for the new life cycle
            TraceId.getInstance().setTraceId(UUID.randomUUID())
            ActivationId.getInstance().activationUuid = UUID.randomUUID()
            // Saved only when none is stored, so an existing first launch time is kept.
            if (AnalyticsPrefs.getFirstLaunchTime() == 0L) {
                AnalyticsPrefs.saveFirstLaunchTime()
            }
            justCreated = true
        } else if (event == Lifecycle.Event.ON_START) {
            onEnterForeground()
        } else if (event == Lifecycle.Event.ON_STOP) {
            onEnterBackground()
        }
    }

    /**
     * Returns 0 when the key is absent. The zero is written back with apply, which saves
     * asynchronously.
     */
    fun retrieveFirstTimeInMills(): Long {
        val pref = AsdkContextProvider.getContext().getSharedPreferences("ANALYTICS_LAUNCH", Context.MODE_PRIVATE)
        val first = pref.getLong("first_launch_time", 0L)
        pref.edit().putLong("first_launch_time", 0L).apply()
        return first
    }
}
