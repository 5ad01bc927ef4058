/*
 * Defines the string names of four pre-authentication events and sends them over a shared
 * EventBus. The companion object gets that bus lazily through Koin, so callers use the
 * static-style send functions without holding the bus themselves. Each send function wraps an
 * event name in a BusEvent and broadcasts it on the default scope. Success and record-created
 * events carry no payload, while the two failure events carry the error message inside
 * PreAuthenticationData.
 */
package com.valsaro.pr.mytmobile.preauthentication

import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.eventbus.BusEventData
import com.valsaro.pr.androidcommon.eventbus.EventBus
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class BusEventsPreAuth : KoinComponent {

    companion object : KoinComponent {

        /**
         * Receivers must match on these exact strings, so changing a value changes which events
         * they pick up.
         */
        const val EVENT_BIOMETRIC_AUTH_SUCCESS = "preauthentication.event.biometric.auth.success"
        const val EVENT_BIOMETRIC_AUTH_FAILED = "preauthentication.event.biometric.auth.failed"
        const val EVENT_CONTEXT_STORE_RECORD_CREATED = "preauthentication.event.context.store.record.created"
        const val EVENT_CONTEXT_STORE_RECORD_FAILED = "preauthentication.event.context.store.record.failed"


        /**
         * Koin resolves this lazily on first access, so an EventBus definition must be registered
         * before the first send call; every send function then shares this single instance.
         */
        private val eventBusInstance: EventBus by inject()

        fun getEventBus(): EventBus {
            return eventBusInstance
        }

        // send functions
        fun sendBioAuthFailed(errorMessage: String) {
            val data = PreAuthenticationData()
            data.error = errorMessage
            getEventBus().broadcastDefaultScope(
                BusEvent(EVENT_BIOMETRIC_AUTH_FAILED, data)
            )
        }

        fun sendBioAuthSuccess() {
            getEventBus().broadcastDefaultScope(
                BusEvent(EVENT_BIOMETRIC_AUTH_SUCCESS)
            )
        }

        fun sendContextStoreRecordCreated() {
            getEventBus().broadcastDefaultScope(
                BusEvent(EVENT_CONTEXT_STORE_RECORD_CREATED)
            )
        }

        fun sendContextStoreRecordFailed(errorMessage: String) {
            val data = PreAuthenticationData()
            data.error = errorMessage
            getEventBus().broadcastDefaultScope(
                BusEvent(EVENT_CONTEXT_STORE_RECORD_FAILED, data)
            )
        }

        /**
         * Payload for the failure events only; error starts as null and the send functions set it
         * to the message they are given.
         */
        class PreAuthenticationData : BusEventData {
            var error: String? = null
        }
    }
}
