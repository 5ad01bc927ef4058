/*
 * Callback that reports either a nullable list of visitor identifiers or an error message.
 */
package com.valsaro.fusioncontract.protocols

import com.valsaro.fusioncontract.constants.VisitorId

public interface ISyncIdentifierCallback {
    public fun call(visitorsList: List<VisitorId>?)
    public fun onError(msg: String)
}
