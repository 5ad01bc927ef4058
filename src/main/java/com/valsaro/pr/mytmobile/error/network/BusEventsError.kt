/*
 * Event names and payloads that error screens post on the shared event bus; a receiver matches the
 * name, then reads the matching payload class.
 */
package com.valsaro.pr.mytmobile.error.network

import com.valsaro.pr.androidcommon.eventbus.BusEventData

object BusEventsError {

    const val RESOLVED = "error.event.resolved"
    const val TRY_AGAIN = "error.event.try_again"

    class Resolved: BusEventData {
        @JvmField var errorType: String? = null

        override fun toString() =
            "Resolved{errorType='$errorType'}"
    }

    class TryAgain: BusEventData {
        @JvmField var whatToTryAgain: String? = null

        override fun toString() =
            "TryAgain{whatToTryAgain='$whatToTryAgain'}"
    }
}
