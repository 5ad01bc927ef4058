/*
 * Defines the event names and payload classes for the pre-authentication flow, plus helpers that
 * broadcast them on the shared event bus from Instances. Biometric results and context-store
 * record results each have a failure event and a success or created event. Callers use the static
 * send functions, and listeners match on the event name strings.
 */
package com.valsaro.pr.mytmobile.preauthentication

import android.content.Context
import com.valsaro.pr.androidcommon.eventbus.BusEvent
import com.valsaro.pr.androidcommon.eventbus.BusEventData
import com.valsaro.pr.androidcommon.memory.Instances

class BusEventsPreAuthentication private constructor(){
    companion object {
        //Bio auth bus events
        const val EVENT_BIOMETRIC_AUTH_FAILED = "preauthentication.event.biometric.auth.failed"
        const val EVENT_BIOMETRIC_AUTH_SUCCESS = "preauthentication.event.biometric.auth.success"

        /**
         * Payload for biometric failure; both fields start null and are set only by
         * sendBioAuthFailed, because the success event carries no data.
         */
        class BioPreAuthenticationData : BusEventData {
            var error: String? = null
            var context: Context? = null

            override fun toString(): String {
                return "BioPreAuthenticationFailed(error=$error, context=$context)"
            }
        }

        /**
         * Builds a fresh payload on each call, so no state is shared between broadcasts.
         */
        fun sendBioAuthFailed(error: String, context: Context) {
            val data = BioPreAuthenticationData()
            data.error = error
            data.context = context
            Instances.eventBus().broadcast(BusEvent(EVENT_BIOMETRIC_AUTH_FAILED, data))
        }

        /**
         * Broadcasts with no payload, so listeners of the success event must not read data from
         * it.
         */
        fun sendBioAuthSuccess() {
            Instances.eventBus().broadcast(BusEvent(EVENT_BIOMETRIC_AUTH_SUCCESS))
        }

        //Context store record bus events
        const val EVENT_CONTEXT_STORE_RECORD_CREATED = "preauthentication.event.context.store.record.created"
        const val EVENT_CONTEXT_STORE_RECORD_FAILED = "preauthentication.event.context.store.record.failed"

        class ContextStoreRecordData : BusEventData {
            var error: String? = null
            var context: Context? = null

            override fun toString(): String {
                return "ContextStoreRecordFailed(error=$error, context=$context)"
            }
        }

        fun sendContextStoreRecordFailed(error: String, context: Context) {
            val data = ContextStoreRecordData()
            data.error = error
            data.context = context
            Instances.eventBus().broadcast(BusEvent(EVENT_CONTEXT_STORE_RECORD_FAILED, data))
        }

        /**
         * Reuses the failure payload type with error left null, so listeners tell creation from
         * failure only by the event name.
         */
        fun sendContextStoreRecordCreated(context: Context) {
            val data = ContextStoreRecordData()
            data.context = context
            Instances.eventBus().broadcast(BusEvent(EVENT_CONTEXT_STORE_RECORD_CREATED, data))
        }

    }
}
