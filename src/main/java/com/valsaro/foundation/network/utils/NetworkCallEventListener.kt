/*
 * Listens to OkHttp call events and writes a debug line for call start, end and cancel and for
 * connect start and end. It also reports the time from call start to call end to analytics.
 */
package com.valsaro.foundation.network.utils

import android.util.Log
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Protocol

class NetworkCallEventListener(
    private val analytics: NetworkAnalytics,
    private val networkLogger: NetworkLogger,
) : EventListener() {
    /**
     * One field shared by all calls this instance sees; it is set at construction and reset on
     * each callStart, so callEnd measures from the most recent start.
     */
    private var startTime = System.currentTimeMillis()

    /**
     * Every event is logged at Log.DEBUG together with the request URL.
     */
    private fun logEvent(event: CallEvent, url: String) {
        when (event) {
            CallEvent.CALL_START -> networkLogger.debugMessage("Network call: Call-START for: $url", Log.DEBUG)
            CallEvent.CALL_END -> networkLogger.debugMessage("Network call: Call-END: $url", Log.DEBUG)
            CallEvent.CONNECT_START -> networkLogger.debugMessage("Network call: Connect-START: $url", Log.DEBUG)
            CallEvent.CONNECT_END -> networkLogger.debugMessage("Network call: Connect-END: $url", Log.DEBUG)
            CallEvent.CALL_CANCELED -> networkLogger.debugMessage("Network call canceled: $url", Log.DEBUG)
        }
    }

    override fun callEnd(call: Call) {
        // Example: callStart at 1000 ms and callEnd at 1250 ms report 250 to analytics.
        val elapsed = System.currentTimeMillis() - startTime
        analytics.onMeasuredTime(elapsed)
        logEvent(CallEvent.CALL_END, call.request().url.toString())
    }

    override fun callStart(call: Call) {
        startTime = System.currentTimeMillis()
        logEvent(CallEvent.CALL_START, call.request().url.toString())
    }

    /**
     * A cancel is only logged; no time is reported here.
     */
    override fun canceled(call: Call) {
        logEvent(CallEvent.CALL_CANCELED, call.request().url.toString())
    }

    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {
        logEvent(CallEvent.CONNECT_END, call.request().url.toString())
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        logEvent(CallEvent.CONNECT_START, call.request().url.toString())
    }

    enum class CallEvent {
        CALL_START,
        CALL_END,
        CONNECT_START,
        CONNECT_END,
        CALL_CANCELED
    }
}
