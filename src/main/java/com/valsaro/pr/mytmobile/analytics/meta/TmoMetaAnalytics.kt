/*
 * Sends Meta app events through AppEventsLogger, after an optional delay, only when the local
 * do-not-sell setting is off and the Meta tracking feature is enabled. addMetaEvents runs on the
 * IO dispatcher and expands each custom event into two suffixed names chosen from SIM and auth
 * state. It collects standard names unchanged and passes both lists to fireMetaEvents, which logs
 * all custom events before all standard ones.
 */
package com.valsaro.pr.mytmobile.analytics.meta

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.AppEventsLogger
import com.valsaro.datarepository.ccpa.CcpaRepository
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.application.auth.AuthMode
import com.valsaro.pr.mytmobile.ccpa.CcpaManager
import com.valsaro.pr.mytmobile.utils.CarrierUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

@Suppress("LongParameterList")
class TmoMetaAnalytics(
    private val context: Context,
    private val ccpaRepository: CcpaRepository,
    private val ccpaManager: CcpaManager,
    private val authMode: AuthMode,
    private val metaEventsLogger: AppEventsLogger
) {
    /**
     * Each custom event gets its own fresh Bundle tagging the source parameter, while standard
     * events are logged with no parameters.
     */
    private fun fireMetaEvents(
        eventCustomNames: MutableList<String>,
        eventStandardNames: MutableList<String>
    ) {
        TmoLog.d("fire MetaSDK custom events: $eventCustomNames")
        eventCustomNames.forEach { eventName ->
            val bundle =
                Bundle().apply {
                    putString(META_SRC_PARAMETER, META_ANDROID_CUSTOMER)
                }
            metaEventsLogger.logEvent(eventName, bundle)
        }

        TmoLog.d("fire MetaSDK standard events: $eventStandardNames")
        eventStandardNames.forEach { eventName ->
            metaEventsLogger.logEvent(eventName)
        }
    }

    /**
     * needToWait adds a fixed pause of META_WAIT_TIME (3500 ms) before the consent check, so the
     * check reads state as it is after the delay.
     */
    suspend fun addMetaEvents(
        metaEvents: List<MetaEvent>,
        needToWait: Boolean = false
    ) {
        // The coroutine suspends during the delay instead of blocking a thread, and the whole body
        // runs on IO threads.
        withContext(Dispatchers.IO) {
            if (needToWait) {
                delay(META_WAIT_TIME)
            }
            TmoLog.d(
                "MetaSDK doNotSell=${ccpaRepository.isLocalSettingDoNotSell} heimdallMetaTracking=${ccpaManager.isMetaTrackingFeatureEnabled}"
            )
            // If either condition fails, nothing is logged and the given events are dropped.
            if (!ccpaRepository.isLocalSettingDoNotSell && ccpaManager.isMetaTrackingFeatureEnabled) {
                // Read once per call and shared by every event: first marks base status, and
                // second separates the prospect branch from the final one.
                val hasTmoSim = CarrierUtils.hasActiveTmobileOrMetroSim(context)
                val eventCustomNames = mutableListOf<String>()
                val eventStandardNames = mutableListOf<String>()

                metaEvents.forEach { metaEvent ->
                    when (metaEvent.eventType) {
                        MetaEventType.CUSTOM -> {
                            val newEventType: MetaCustomerType
                            // Example: event "x" with login yields "x" plus the CUSTOMER_BASE
                            // suffix, then "x" plus the ENTERPRISE_BASE suffix.
                            if (hasTmoSim.first || authMode.isAuth() || authMode.isNetworkAuth()) {
                                TmoLog.d("MetaSDK hasTmoSim or network auth or logged in network=${authMode.isNetworkAuth()}, login=${authMode.isAuth()} tmoSim=${hasTmoSim.first}")
                                newEventType = MetaCustomerType.ENTERPRISE_BASE
                                eventCustomNames.add(getMetaCustomEvent(metaEvent.eventName, MetaCustomerType.CUSTOMER_BASE))
                            } else if (!hasTmoSim.second) {
                                TmoLog.d("MetaSDK Meta Launch is prospect")
                                newEventType = MetaCustomerType.ENTERPRISE_PROSPECT
                                eventCustomNames.add(getMetaCustomEvent(metaEvent.eventName, MetaCustomerType.CUSTOMER_NON_BASE))
                            } else {
                                TmoLog.d("MetaSDK has Metro only")
                                newEventType = MetaCustomerType.ENTERPRISE_BASE
                                eventCustomNames.add(getMetaCustomEvent(metaEvent.eventName, MetaCustomerType.CUSTOMER_NON_BASE))
                            }
                            // Every custom event yields exactly two names, with the customer
                            // suffix added before the enterprise one.
                            eventCustomNames.add(getMetaCustomEvent(metaEvent.eventName, newEventType))
                        }

                        MetaEventType.STANDARD -> {
                            // Standard names carry no suffix and are not affected by SIM or auth
                            // state.
                            eventStandardNames.add(metaEvent.eventName)
                        }
                    }
                }
                fireMetaEvents(eventCustomNames, eventStandardNames)
            }
        }
    }
}
