package com.valsaro.pr.mytmobile.startup.statemachine

import com.valsaro.pr.androidcommon.eventbus.BusEventData
import kotlin.jvm.JvmField

/**
 * Payloads the startup state machine carries on the event bus.
 */
object BusEventsStartup {

    /**
     * The status and message of a failed startup step (config, chrome, DAT); either may be missing.
     */
    class ErrorData @JvmOverloads constructor(
        @JvmField var status: String? = null,
        @JvmField var message: String? = null
    ) : BusEventData {

        override fun toString(): String {
            return "ErrorData{status='$status', message='$message'}"
        }
    }
}
