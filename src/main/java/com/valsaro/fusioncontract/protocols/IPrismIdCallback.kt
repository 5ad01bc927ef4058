/*
 * Callback that receives a Prism identifier, which may be null.
 */
package com.valsaro.fusioncontract.protocols

public interface IPrismIdCallback {
    public fun fetchPrismId(prismId: String?)
}
