/*
 * Instance wrapper that leaves token validity to the connection SDK's static check, run again on
 * each call.
 */
package com.valsaro.pr.messaging.utils

import com.valsaro.pr.connectionsdk.sdk.ConnectionSdk

internal class AuthorizationTokenValidator {

    fun isValid() = ConnectionSdk.validAuthorizationToken()
}
