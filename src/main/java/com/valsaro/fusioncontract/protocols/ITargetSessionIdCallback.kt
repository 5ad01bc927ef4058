/*
 * Callback that receives a target session identifier, which may be null.
 */
package com.valsaro.fusioncontract.protocols

public interface ITargetSessionIdCallback {
    public fun setTargetSessionId(targetSessionId: String?)
}
