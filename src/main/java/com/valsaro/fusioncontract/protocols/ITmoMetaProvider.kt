/*
 * Provider contract with three boolean setting flags, each set through its own method, plus state
 * and action tracking.
 */
package com.valsaro.fusioncontract.protocols

public interface ITmoMetaProvider {
    public fun isEnabled(): Boolean
    public fun setMetaAutoLogAppEvents(flag: Boolean)
    public fun setMetaAdvertiserIdCollection(flag: Boolean)
    public fun setMetaEnableDebugEvents(flag: Boolean)
    public fun trackState(stateName: String, stateData: Map<String, String>)
    public fun trackAction(actionName: String, actionData: Map<String, String>)
}
