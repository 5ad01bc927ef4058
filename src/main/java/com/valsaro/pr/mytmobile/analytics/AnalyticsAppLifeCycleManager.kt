/*
 * Reports app foreground and background transitions to Analytics, using one foreground-duration
 * UUID that stays fixed for the life of the manager instance. Callers invoke onEnterForeground and
 * onEnterBackground on each transition. The first foreground marks a session start, and later ones
 * also push a fresh activation UUID to ActivationId. Exceptions are logged rather than rethrown.
 */
package com.valsaro.pr.mytmobile.analytics

import com.valsaro.pr.analyticssdk.sdk.activationid.ActivationId
import com.valsaro.pr.analyticssdk.sdk.activationid.TraceId
import com.valsaro.pr.analyticssdk.utils.AnalyticsPrefs
import com.valsaro.pr.androidcommon.log.TmoLog
import java.util.UUID

class AnalyticsAppLifeCycleManager {
    /**
     * This flag is cleared after the first foreground start event, so only that first call reports
     * isSessionStarted as true.
     */
    private var firstForeground = true
    private var activationUuid: UUID? = null
    private fun renewActivationUuid() {
        activationUuid = UUID.randomUUID()
    }
    /**
     * Created once per instance, reused for every start and stop event, and returned as a string
     * by getCurrentAppUUID.
     */
    private val foregroundDurationUuid: UUID = UUID.randomUUID()

    fun onEnterBackground(){
        try {
            Analytics.foregroundStopEvent(foreGroundUUID = foregroundDurationUuid, componentId = this.javaClass)
        }catch (ex: Exception) {
            TmoLog.e("<LifeCycle>  onEnterBackground failed", ex)
        }
    }

    fun onEnterForeground(){
        try {
            AnalyticsPrefs.saveLastLaunchTime()
            // A new activation UUID is generated on every foreground, but on the first one it is
            // not handed to ActivationId.
            renewActivationUuid()
            if (firstForeground) {
                Analytics.foregroundStartEvent(foreGroundUUID=foregroundDurationUuid, isSessionStarted = true, componentId = this.javaClass)
                firstForeground = false
            } else {
                ActivationId.getInstance().setActivationUuid(activationUuid)
                Analytics.foregroundStartEvent(foreGroundUUID = foregroundDurationUuid, isSessionStarted = false, componentId = this.javaClass)
            }
        }catch (ex:Exception){
            TmoLog.e("<LifeCycle>  onEnterForeground failed", ex)
        }
    }

    fun getCurrentAppUUID(): String{
        return foregroundDurationUuid.toString()
    }
    companion object {
        fun getTraceId(): UUID? = TraceId.getInstance().getTraceId()
    }
}
