/*
 * Subscribes to the shared EventBus as soon as it is built. Status events are logged, and
 * token-ready events are turned into a Result and re-broadcast on tokenFlow. Collectors read
 * tokenFlow.sharedFlow, and each broadcast is emitted asynchronously on ASDKSharedFlow's
 * single-thread scope. That flow is created with no replay, so a collector that subscribes after a
 * broadcast does not receive it.
 */
package com.valsaro.datsdk.networkauth

import android.content.Context
import com.valsaro.commonssdk.Result
import com.valsaro.datsdk.DatSdkAgentOldImpl
import com.valsaro.datsdk.kiss.EventBus
import com.valsaro.datsdk.kiss.EventType
import com.valsaro.datsdk.kiss.bus.ASDKSharedFlow
import com.valsaro.datsdk.networkauth.events.NetworkTokenReady
import com.valsaro.datsdk.networkauth.models.NetworkAuthToken
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import dat.Event
import dat.StatusMessage
import kotlinx.coroutines.FlowPreview

@FlowPreview

class NetworkAuthenticationSource(val datSdkAgentOldImpl: DatSdkAgentOldImpl, internal val context: Context) {

    val tokenFlow :ASDKSharedFlow<NetworkAuthToken> = ASDKSharedFlow()

    init {
        val eventDispatcher = EventBus.dispatcher

        // Only the Status event id is requested here, which is what lets logStatus cast every
        // event it gets to StatusMessage.
        EventBus.subscribe(::logStatus, setOf(EventType.Status.eventId))

        //Once token is fetched successfully or error, the event is published over EventBus , the below subscribe block will publish it further via tokenFlow.
        EventBus.subscribe({ event: Event ->
            (event as NetworkTokenReady).let{event->
                event.networkAuthToken?.let{authToken->
                    val result = Result.Success(authToken)
                    // The token is checked first, so an event carrying both a token and an
                    // exception is reported as success.
                    tokenFlow.broadcast(result)
                }?:kotlin.run{
                    // When an event has neither a token nor an exception, collectors still get a
                    // failure, built from the generic unknown-operation-failure code.
                    val exception = event.exception?: ASDKException(
                        ExceptionCode.UNKNOWN_OPERATION_FAILURE.errorCode,
                        ExceptionCode.UNKNOWN_OPERATION_FAILURE.errorDescription
                    )
                    val result = Result.ExceptionError(exception)
                    tokenFlow.broadcast(result)

                }
            }
        }, setOf(NetworkAuthenticationEvents.NetworkTokenReady.eventId))
    }

    companion object {
        fun logStatus(event: Event) {
            // The cast throws ClassCastException if an Event other than StatusMessage ever reaches
            // this method.
            val status = event as StatusMessage
            AsdkLog.d("StatusEvents-> Event Name: ${status.eventName} - Msg: ${status.msg}")
        }
    }
}
