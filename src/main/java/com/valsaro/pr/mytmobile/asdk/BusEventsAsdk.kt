/*
 * Holds one constant event name for the asdk initialized bus event.
 */
package com.valsaro.pr.mytmobile.asdk

class BusEventsAsdk {
    companion object {
        const val INITIALIZED = "asdk.event.initialized"
    }
}
