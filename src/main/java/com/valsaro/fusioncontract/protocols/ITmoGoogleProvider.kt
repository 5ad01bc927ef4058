/*
 * Provider contract for event, state and action tracking, plus setting a user identifier and named
 * user properties.
 */
package com.valsaro.fusioncontract.protocols

public interface ITmoGoogleProvider {
    public fun isEnabled(): Boolean
    public fun trackEvent(eventType: String, eventName: String, eventData: Map<String, String>)
    /**
     * Unlike trackEvent, this variant takes separate XDM and data maps whose values may be of any
     * type.
     */
    public fun trackEventV2(eventName: String, eventXdm: Map<String, Any>, eventData: Map<String, Any>)
    public fun trackState(stateName: String, stateData: Map<String, String>)
    public fun trackAction(actionName: String, actionData: Map<String, String>)
    public fun setUserId(userId: String)
    public fun setUserProperty(name: String, value: String)
}
