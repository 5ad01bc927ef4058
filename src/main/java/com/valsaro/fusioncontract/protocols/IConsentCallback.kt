/*
 * Callback that receives consent settings as a nullable map keyed by string.
 */
package com.valsaro.fusioncontract.protocols

public interface IConsentCallback {
    public fun getConsents(callback: Map<String, Any>?)
}
