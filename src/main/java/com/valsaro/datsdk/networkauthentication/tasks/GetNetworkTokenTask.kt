package com.valsaro.datsdk.networkauthentication.tasks

import com.google.gson.JsonObject
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.utils.AppLocale
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.commonssdk.utils.safeAsString
import com.valsaro.datsdk.networkauthentication.model.ErrorResponse
import com.valsaro.datsdk.networkauthentication.model.NetworkAuthToken
import com.valsaro.datsdk.networkauthentication.model.NetworkToken
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import com.valsaro.networkhandler.operations.NetworkCallable
import com.valsaro.popsigning.PopSigningImpl
import com.valsaro.remreporting.RemTask
import carrier.token.NetworkAuthRunTimeData
import okhttp3.Response

/**
 * Exchanges the authorization code from GetNetworkAuthCodeTask for a network token, so it must run
 * after that task in the same map.
 */
class GetNetworkTokenTask(
    private val runTimeData: NetworkAuthRunTimeData
) : RemTask() {

    override suspend fun runTask(
        prev: HashMap<String, Any>,
        error: Result<Any>?
    ): Result<Any>? {
        return runNetworkTokenTask(prev)
    }

    /**
     * Builds a Map of DAS service headers used to get network token.
     */
    private suspend fun buildHeaders(dat: String, postParams: String): Map<String, String> {
        val headers = HashMap<String, String>()
        headers["content-type"] = "application/json; charset=utf-8"
        headers["Accept"] = "application/json; charset=utf-8"
        headers["accept-language"] = AppLocale.getValue(runTimeData.language)
        // This header carries the DAT itself and is part of the signed header set.
        headers["authorization"] = dat

        // Escape the "/" in the payload and use the signed value in the header
        val x_auth = PopSigningImpl().signPostWithPopWithBase64(
            headers,
            postParams.replace("/", "\\/", false)
        )
        headers["x-authorization"] = x_auth.orEmpty()
        return headers
    }

    private suspend fun runNetworkTokenTask(prev: HashMap<String, Any>): Result<Any> {
        // Fetch server API config based on entered data
        val authUrl = EnvironmentSdkImpl.getEnvironmentConfig(
            runTimeData.environment,
            "API_NETWORK_TOKEN"
        )

        val requestType = "POST"
        //DAT to be used in headers
        val dat = prev["aka_dat_string"] as String

        //Authorization code to get Token.
        val authCode = prev["authorization_code"] as String

        //Map of parameters to include in payload.
        val postParamsMap = runTimeData.networkAuthConfig.oauthParams.toMutableMap()

        //Update the Map params with Authorization code and Transaction code.
        postParamsMap["authorizationCode"] = authCode
        // Reads the literal key written by GetNetworkAuthCodeTask; the arrow is part of the key
        // name.
        postParamsMap["trans_id"] =
            prev["sys_txn_id -> transaction_code"] as String

        //If acr_values not present use default value as loa1
        if(!postParamsMap.containsKey("acr_values"))
            postParamsMap["acr_values"] = "loa1"

        val postParamsMapJsonObject = JsonUtils.gson.toJsonTree(postParamsMap) as JsonObject

        //Convert the Map to JsonString which will be used to make API call.
        val postParams = postParamsMapJsonObject.safeAsString()

        //Build the headers.
        val headers: Map<String, String> = buildHeaders(dat, postParams)

        val apiCallable = NetworkCallable<Response>()

        initRemAction(authUrl, "ras")

        val response = apiCallable.applyHeaders(headers).applyUrl(authUrl)
            .applyRequestMethod(requestType).applyPayload(postParams).call() as Response?

        // If response is null provide specific error.
        if (response == null) {
            val error =
                Result.ExceptionError(
                    CustomException.TMOErrorServerError(
                        ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
                        " response is null for $authUrl"
                    )
                )
            // With no response there is no status, so 0 is reported.
            updateRemAction(prev, initialCode, error.exception.message!!, postParamsMapJsonObject)
            return error
        }

        val responseString = response.body?.string()

        // If responseString is null or empty provide specific error.
        if (responseString.isNullOrEmpty()) {
            val error =
                Result.ExceptionError(
                    CustomException.TMOErrorServerError(
                        ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
                        " response body is null or empty for $authUrl"
                    )
                )
            updateRemAction(prev, initialCode, error.exception.message!!, postParamsMapJsonObject)
            return error
        }
        // Recorded before the success check so that error bodies are reported too.
        updateRemAction(prev, response.code, responseString, postParamsMapJsonObject)

        // Verify response from server, whether it's success or error.
        return if (response.isSuccessful) {
            val token =
                JsonUtils.gson.fromJson(responseString, NetworkToken::class.java)
            // Copies the parsed fields into the public token model returned to the caller.
            val networkToken = NetworkAuthToken(
                token.access_token,
                token.access_token_type,
                token.access_token_ttl,
                token.user_id,
                token.tmobileid,
                token.id_tokens
            )
            Result.Success(networkToken)
        } else {
            val errorResponse = JsonUtils.gson.fromJson(responseString,
                ErrorResponse::class.java)
            // Unknown status codes fall back to a generic server error.
            var errorCode = ExceptionCode.get("${response.code}")
            errorCode = errorCode ?: ExceptionCode.TMO_ERROR_SERVER_ERROR
            val exception =
                ExceptionHandler.getInstance().getServiceException(
                    errorCode,
                    errorResponse.error_description
                )
            Result.ExceptionError(exception)
        }
    }

    companion object {
        private const val initialCode: Int = 0
    }
}
