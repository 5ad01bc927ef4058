package com.valsaro.pr.mytmobile.inspectororange.repository

import com.valsaro.pr.mytmobile.inspectororange.model.APIError
import com.valsaro.pr.mytmobile.inspectororange.model.ApiException
import com.valsaro.pr.mytmobile.inspectororange.model.InspectorOrangeScreensContent
import com.valsaro.pr.mytmobile.inspectororange.repository.network.CSDKCallable
import com.valsaro.pr.mytmobile.inspectororange.repository.network.CoroutineAdapterCSDK

/**
 * Get Inspector Orange Mobile screens content
 * <p> Performs network call to get Inspector Orange Mobile screens content </p>
 * @param csdk Network SDK
 * @param endPointURL server details
 * @param requestParams Additional http request parameters
 * @return InspectorOrangeScreensContent
 */
@Suppress("BlockingMethodInNonBlockingContext")
@Throws(ApiException::class)
suspend fun fetchInspectorOrangeScreensContent(
    csdk: CoroutineAdapterCSDK, endPointURL: String, requestParams: String
): InspectorOrangeScreensContent? {
    // call() blocks until the response arrives and runs on whatever thread the calling coroutine
    // uses; nothing here switches dispatcher.
    val networkCSDKResponse = CSDKCallable().buildAndGet(endPointURL, requestParams).call()

    if (networkCSDKResponse.isSuccess) {
        // The return type is nullable because fromJson can yield null even on success.
        return csdk.moshi.adapter(InspectorOrangeScreensContent::class.java)
            .fromJson(networkCSDKResponse.result.toString())
    } else {
        // On failure the HTTP return code and any parsed error body ride on ApiException to the
        // caller.
        throw ApiException().also { e ->
            e.statusCode = networkCSDKResponse.httpReturnCode
            // With no response body, error stays null.
            e.error = networkCSDKResponse.result?.let {
                csdk.moshi.adapter(APIError::class.java)
                    .fromJson(networkCSDKResponse.result.toString())?.error
            }
        }
    }
}
