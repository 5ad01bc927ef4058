/*
 * Fetches a user profile with a signed POST and turns the response body into either a V1 or a V3
 * profile result, chosen by `isV1Profile`. `runTask` builds the request body and headers, signs
 * them, and picks the endpoint from the environment config. It then sends the call through a
 * `NetworkCallable` and hands the response to `handleResponse`. `handleSuccess` reads the body
 * once, updates the reporting action and dispatches to the matching parse method. Parse or network
 * exceptions become error results through `buildErrorResult` rather than propagating.
 */
package com.valsaro.ras.sdk.tasks

import com.google.gson.JsonObject
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.networkhandler.operations.NetworkCallable
import com.valsaro.popsigning.PopSigningImpl
import com.valsaro.ras.sdk.ProfileV1Result
import com.valsaro.ras.sdk.ProfileV3Result
import com.valsaro.ras.sdk.RasPrefsData
import com.valsaro.ras.sdk.RasResult
import com.valsaro.remreporting.RemTask
import auth.ProfileV1Response
import auth.ProfileV3Response
import auth.RasBaseTask
import auth.RasRunTimeData
import okhttp3.Response

internal class GetProfileTask(private val datToken: String, runTimeData: RasRunTimeData,
                              private val isV1Profile : Boolean) : RasBaseTask(runTimeData, LinkedHashMap<String, String>()){

    /**
     * Deserialises the body with Gson and attaches the session actions collected in `opData`; a
     * malformed body is caught here and returned as an error result carrying the HTTP status code.
     */
    fun parseProfileV1(bodyString : String, reqBody : JsonObject, response: Response, opData : HashMap<String, Any>) : Result<RasResult> {
        try {
            val profile = JsonUtils.gson.fromJson(bodyString, ProfileV1Response::class.java)
            val result = ProfileV1Result(profile)
            result.addSessionActions(RemTask.getSessionActions(opData))
            return Result.Success(result)
        } catch (e : Exception) {
            AsdkLog.e(e)
            return buildErrorResult(e, response.code, reqBody, opData)
        } 
    }
    
    fun parseProfileV3(bodyString : String, reqBody : JsonObject, response: Response, opData : HashMap<String, Any>) : Result<RasResult> {
        try {
            val profile = JsonUtils.gson.fromJson(bodyString, ProfileV3Response::class.java)
            val result = ProfileV3Result(profile)
            result.addSessionActions(RemTask.getSessionActions(opData))
            // The stored first-name entry is removed only after a V3 parse succeeds; if Gson
            // throws, the entry is left in place.
            RasPrefsData.getInstance().remove("com.valsaro.firstName")
            return Result.Success(result)
        } catch (e : Exception) {
            AsdkLog.e(e)
            return buildErrorResult(e, response.code, reqBody, opData)
        } 
    }
    
    override fun handleSuccess(reqBody: JsonObject, response: Response, opData: HashMap<String, Any>): Result<RasResult> {
        // An OkHttp body can be consumed only once, so the string is read here and passed to the
        // reporting update and the parser.
        response.body?.string()?.let { bodyString ->
            updateRemAction(opData, response.code, bodyString, reqBody)
            try {
                return if (isV1Profile)
                    parseProfileV1(bodyString, reqBody, response, opData)
                else
                    parseProfileV3(bodyString, reqBody, response, opData)
            } catch (e: Exception) {
                AsdkLog.e(e)
                buildErrorResult(e, response.code, reqBody, opData)
            }
        }
        // A null body skips parsing and is handled here as a failed body.
        return handleFailedBody(reqBody, response, opData)
    }

    override suspend fun runTask(opData: HashMap<String, Any>, input : Result<Any>?) : Result<Any> {
        return try {
            val getProfileRequest = if (isV1Profile) buildProfileV1Request() else buildProfileV3Request()
            val headers = buildHeaders(datToken)
            // The signature is computed over the headers before `x-authorization` is inserted, so
            // that header is not among the signed values; a null signature becomes an empty header
            // value.
            val signature = PopSigningImpl().signPostWithPop(headers, getProfileRequest?.toString()).orEmpty()
            headers["x-authorization"] = signature
            // V1 and V3 resolve different environment config keys, so the URL follows the same
            // flag that chose the request builder.
            val url = if (isV1Profile)
                    EnvironmentSdkImpl.getEnvironmentConfig(runTimeData.environment, "PROFILE_API")
                else
                    EnvironmentSdkImpl.getEnvironmentConfig(runTimeData.environment, "API_GET_PROFILE")

            val networkCallable = NetworkCallable<Response>().apply {
                applyUrl(url)
                applyHeaders(headers)
                applyRequestMethod("POST")
                payload = getProfileRequest?.toString()
                // Retries are limited to one.
                applyNumberOfRetries(1)
            }
            //save url on action
            initRemAction(url, "config_service")

            // Without a request body, no network call is made and an unknown-error result with
            // status 0 is returned.
            if(getProfileRequest != null)
                handleResponse(getProfileRequest, networkCallable.call() as Response?, opData)
            else
                buildErrorResult(CustomException.TMOUnknownError(), 0, JsonObject(), opData)

        } catch (e: Exception) {
            // Any exception thrown while building, signing or sending is reported with status 0
            // and an empty request body.
            AsdkLog.d(e)
            buildErrorResult(e, 0, JsonObject(), opData)
        }

    }
}
