/*
 * Suspend API of the agent. Every call returns a RasResult, and its concrete subclass, such as
 * FailedResult or ProfileV3Result, tells the outcome.
 */
package com.valsaro.ras.sdk

import androidx.annotation.Keep

import com.valsaro.commonssdk.models.ASDKRequestConfig
import com.valsaro.remreporting.FlowTypes

@Keep
interface RasAgent {
    /**
     * forceRefresh defaults to false, so callers may omit it.
     */
    suspend fun getAccessToken(
        oauthParams: Map<String, String>,
        userId: String?,
        password: String?,
        flowTypes: FlowTypes,
        forceRefresh: Boolean = false
    ): RasResult

    suspend fun getAuthCode(
        oauthParams: Map<String, String>,
        userId: String?,
        password: String?
    ): RasResult

    /**
     * This second getAuthCode overload takes one ASDKRequestConfig rather than the map and the
     * credentials.
     */
    suspend fun getAuthCode(asdkRequestConfig: ASDKRequestConfig): RasResult

    suspend fun logout(
        oauthParams: Map<String, String>
    ): RasResult

    suspend fun profileV1Call(): RasResult

    suspend fun profileV3Call(): RasResult
}
