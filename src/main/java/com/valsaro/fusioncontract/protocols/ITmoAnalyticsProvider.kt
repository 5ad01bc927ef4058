package com.valsaro.fusioncontract.protocols

/**
 * This interface defines the contract for an Analytics Provider for the app
 */

interface ITmoAnalyticsProvider {
    fun isEnabled(): Boolean
    fun trackAction(actionName: String, actionData: Map<String, String>)
    fun trackState(stateName: String, stateData: Map<String, String>)
    /**
     * Only trackEvent takes a mutable map, so implementations may add or change entries in the
     * caller's map.
     */
    fun trackEvent(eventType: String, eventName: String, eventData: MutableMap<String, String>)
    fun collectPii(piiData: Map<String, String>)
}
