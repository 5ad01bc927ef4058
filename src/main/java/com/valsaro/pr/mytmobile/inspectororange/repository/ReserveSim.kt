package com.valsaro.pr.mytmobile.inspectororange.repository

import com.valsaro.pr.mytmobile.inspectororange.model.APIError
import com.valsaro.pr.mytmobile.inspectororange.model.ApiException
import com.valsaro.pr.mytmobile.inspectororange.model.ReserveSimRequestPayload
import com.valsaro.pr.mytmobile.inspectororange.repository.network.CSDKCallable
import com.valsaro.pr.mytmobile.inspectororange.repository.network.CoroutineAdapterCSDK

/**
 * Reserve SIM API
 * <p> Performs network call to reserve a SIM </p>
 * @param csdk Network SDK
 * @param requestBody Reserve SIM request payload
 * @param endPointURL server details
 * @param requestParams Additional http request parameters
 * @return Response body as a string, or an empty string if there is none
 */
@Suppress("BlockingMethodInNonBlockingContext")
@Throws(ApiException::class)
suspend fun reserveSim(csdk: CoroutineAdapterCSDK, requestBody: Any, endPointURL: String, requestParams: String): String {
    // requestBody must be a ReserveSimRequestPayload, since it is written with that type's
    // adapter.
    val requestReserveSimPayload = csdk.moshi.adapter(ReserveSimRequestPayload::class.java).toJson(requestBody as ReserveSimRequestPayload)
    val networkCSDKResponse = CSDKCallable().buildAndPost(endPointURL, requestParams, requestReserveSimPayload).call()

    return if (networkCSDKResponse.isSuccess) {
        // A successful call with no body returns "" rather than null, so callers need no null
        // check.
        networkCSDKResponse.result?.let { it.toString() }.orEmpty()
    } else {
        // On failure the HTTP return code and parsed error are set on ApiException before it is
        // thrown.
        throw ApiException().also { e ->
            e.statusCode = networkCSDKResponse.httpReturnCode
            // The error body is parsed only when a result exists; otherwise error is null.
            e.error = networkCSDKResponse.result?.let {
                csdk.moshi.adapter(APIError::class.java)
                    .fromJson(networkCSDKResponse.result.toString())?.error
            }
        }
    }
}
