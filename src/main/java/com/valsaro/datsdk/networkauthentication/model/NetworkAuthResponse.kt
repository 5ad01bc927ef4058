/*
 * Wraps a network authentication outcome as an Event, holding a token, an exception or session
 * actions.
 */
package com.valsaro.datsdk.networkauthentication.model

import androidx.annotation.Keep
import com.valsaro.commonssdk.Event
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.remreporting.SessionActionData

@Keep
data class NetworkAuthResponse(
    val networkAuthToken: NetworkAuthToken? = null,
    val asdkException: ASDKException? = null,
    val sessionActions: List<SessionActionData>? = null
) : Event() {
    /**
     * Success is judged by the token alone, so a response that also carries an exception still
     * counts as success.
     */
    fun isSuccess() = networkAuthToken != null
}
