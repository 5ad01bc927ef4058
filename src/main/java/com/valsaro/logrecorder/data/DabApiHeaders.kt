package com.valsaro.logrecorder.data

import com.valsaro.pr.network.headers.CommonHeaders
import kotlinx.coroutines.flow.StateFlow

/**
 * What the app hands the log recorder before each send to Splunk: whether the user is signed in,
 * the interaction id, the common headers and the token flows the request is signed with. Unset
 * values make the send fail early with an error response.
 */
object DabApiHeaders {
    @Volatile var authenticated: Boolean? = null
    @Volatile var interactionId: String? = null
    @Volatile var commonHeaders: CommonHeaders? = null
    @Volatile var datFlow: StateFlow<String>? = null
    @Volatile var apigeeBaseUrlFlow: StateFlow<String>? = null
    @Volatile var apigeeClientIdFlow: StateFlow<String>? = null
    @Volatile var accessTokenFlow: StateFlow<String>? = null
}
