/*
 * Provider contract with an enabled check and a suspending event sender that takes untyped data.
 */
package com.valsaro.fusioncontract.protocols

public interface ITmoDeepIOProvider {
    public fun isEnabled(): Boolean
    public suspend fun deepIOEvent(eventData: Map<String, Any>)
}
