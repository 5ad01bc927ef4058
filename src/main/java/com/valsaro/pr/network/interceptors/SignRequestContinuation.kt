package com.valsaro.pr.network.interceptors

import okhttp3.Request
import okhttp3.Response

/**
 * Helper method to get a token and add Pop/Session Id to the request.
 *
 * @param authenticator Authenticator class containing ApigeeRepository class
 * @param response: Response containing the request information
 */
internal suspend fun signRequest(authenticator: ApigeeAuthenticator, response: Response): Request {
    val freshToken = authenticator.apigeeRepository.getFreshToken()
    // A null or blank token stops signing here instead of sending a request with an empty token.
    if (freshToken.isNullOrBlank()) {
        throw Exception("Token refresh failed.")
    }
    // The old pop is removed before re-signing so the new pop covers the fresh token and session
    // id, not stale values.
    return response.request
        .removeOldPop()
        .signWithToken(freshToken)
        .addSessionId(freshToken)
        .signWithPop()
}
