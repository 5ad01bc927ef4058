/*
 * Sends a signed JSON POST for RAS tasks and turns the HTTP response into a Result of RasResult.
 * sendSignedPost builds the headers, adds a proof-of-possession signature over the headers and
 * body, and resolves the URL from environment config by key. It then calls NetworkCallable and
 * passes the response to handleResponse, which dispatches on the status code: 2xx goes to the
 * subclass's handleSuccess and 303 is parsed as a sprint user response. A 401 becomes a
 * token-mismatch error, 403–500 a fallback-login error, and other codes have their body parsed as
 * a FailedResult. Every error path reports to REM through updateRemAction and attaches the session
 * actions held in the shared opData map.
 */
package com.valsaro.ras.sdk.tasks

import auth.RasTask
import auth.RasRunTimeData
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.utils.AppLocale
import com.valsaro.commonssdk.utils.DeviceUtils
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.ExceptionSingleton
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.exceptionhandlersdk.exception.service.ServiceException
import com.valsaro.exceptionhandlersdk.exception.system.SystemException
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.networkhandler.operations.NetworkCallable
import com.valsaro.popsigning.PopSigningImpl
import com.valsaro.ras.sdk.FailedResult
import com.valsaro.ras.sdk.NoResult
import com.valsaro.ras.sdk.RasResult
import com.valsaro.ras.sdk.SprintUserResult
import com.valsaro.ras.sdk.models.SprintUserResponse
import com.valsaro.remreporting.RemTask
import okhttp3.Response

/**
 * Subclasses supply handleSuccess, and the task starts with NoResult as its base result;
 * oauthParams are only copied into request bodies by addOauthParams.
 */
abstract class RasNetworkTask(runTimeData: RasRunTimeData,
                              val oauthParams: Map<String, String>) : RasTask(
        NoResult(), runTimeData) {

    /**
     * Builds a formatted error result containing all the error information found.
     */
    fun buildErrorResult(exception: Exception?, responseCode: Int, reqBody: JsonObject, opData: HashMap<String, Any>): Result.Error<RasResult> {
        val msg: String
        var exception = exception
        // A null exception is replaced by the error mapped from the HTTP code, so the message and
        // error code always come from some exception.
        if (exception == null) {
            exception = ExceptionSingleton.getHttpError(responseCode)
        }
        msg = exception!!.message ?: "Unknown error"
        if (exception is ASDKException) {
            val rasException = exception as ASDKException
            // Its code becomes the FailedResult error code, or -1 when the exception has no code.
            val errorCode = rasException.code?.toInt() ?: -1
            val result = FailedResult(errorCode, msg)
            result.httpResponseCode = responseCode
            updateRemAction(opData, responseCode, msg, reqBody)
            result.addSessionActions(RemTask.getSessionActions(opData))
            return Result.Error(result)
        }
        // Any exception that is not an ASDKException always gets error code -1, with the real HTTP
        // code kept separately in httpResponseCode.
        val result = FailedResult(-1, msg)
        result.httpResponseCode = responseCode
        updateRemAction(opData, responseCode, msg, reqBody)
        result.addSessionActions(RemTask.getSessionActions(opData))
        return Result.Error(result)
    }

    fun handleResponse(reqJsonObj: JsonObject, response: Response?, opData: HashMap<String, Any>): Result<RasResult> {
        if (response != null) {
            try {
                // 400 and codes outside the listed ranges all reach handleFailedBody. For example,
                // 402 and 501 take the else branch, while 404 and 500 fall inside 403..500 and
                // skip body parsing entirely.
                when (response.code) {
                    in 200..299 -> return handleSuccess(reqJsonObj, response, opData)
                    303 -> return parseSprintUserResult(reqJsonObj, response, opData)
                    400 -> {}
                    401 -> {
                        val customException = ExceptionHandler.getInstance().getCustomException(ExceptionCode.DAT_TOKEN_MISMATCH, ExceptionCode.DAT_TOKEN_MISMATCH.errorDescription)
                        return buildErrorResult(customException, response.code, reqJsonObj, opData)
                    }
                    in 403..500 -> {
                        // Clears the inherited failedTask before returning the fallback-login
                        // error.
                        failedTask = null
                        val exception = ServiceException.FallBackLoginException()
                        return buildErrorResult(exception, response.code, reqJsonObj, opData)
                    }

                    else -> failedTask = null
                }
                return handleFailedBody(reqJsonObj, response, opData)
            } catch (exception: JsonSyntaxException) {
                return buildErrorResult(SystemException.ParseException(), response.code, reqJsonObj, opData)
            }

        } else {
            // A null response is treated as a network timeout and reported with HTTP code 0.
            return buildErrorResult(CustomException.TMOErrorNetworkTimeOut(), 0, reqJsonObj, opData)
        }
    }

    /**
     * Executes a network request with the given [reqJsonObj] as the body.
     */
    suspend fun sendSignedPost(opData: HashMap<String, Any>, reqJsonObj: JsonObject, configKey: String, actionName: String, datToken: String): Result<RasResult> {
        try {
            val headers = buildHeaders(datToken)

            //compute POP signature and add x-authorization header
            val popSigningImpl = PopSigningImpl()
            // The signature is computed over the headers before x-authorization is added, so that
            // header is not part of what is signed; a null signature becomes an empty header
            // value.
            headers["x-authorization"] = popSigningImpl.signPostWithPop(headers, reqJsonObj.toString()).orEmpty()

            val url = EnvironmentSdkImpl.getEnvironmentConfig(runTimeData.environment, configKey)

            //send POST with signature header
            val nwOperation = NetworkCallable<Any>()
            nwOperation.applyUrl(url)
            nwOperation.applyHeaders(headers)
            nwOperation.applyRequestMethod("POST")
            nwOperation.applyPayload(reqJsonObj.toString())
            // Limits the request to a single retry.
            nwOperation.applyNumberOfRetries(1)
            // Starts the REM action for this URL before the call, so it has already been started
            // when handleResponse reports the outcome.
            initRemAction(url, actionName)
            // Any exception thrown here, including a failed cast, is caught below and returned as
            // an error with HTTP code 0.
            val response = nwOperation.call() as Response
            return handleResponse(reqJsonObj, response, opData)
        } catch (e: Exception) {
            e.printStackTrace()
            AsdkLog.d(e)
            return buildErrorResult(e, 0, reqJsonObj, opData)
        }
    }

    fun buildHeaders(datToken: String): HashMap<String, String> {
        val headers = kotlin.collections.HashMap<String, String>()
        headers["content-type"] = "application/json; charset=utf-8"
        headers["accept-language"] = AppLocale.getValue(runTimeData.language)
        headers["x-device-id"] = DeviceUtils.getDeviceIdEncrypted()
        // The DAT token is sent as-is as the authorization value, with no scheme prefix added.
        headers["authorization"] = datToken

        return headers
    }

    abstract fun handleSuccess(reqJsonObj: JsonObject, response: Response, opData: HashMap<String, Any>): Result<RasResult>

    fun addOauthParams(jsonObject: JsonObject) {
        // Each parameter is added as a string property, and a key already present in the body is
        // replaced.
        for (key in oauthParams.keys) {
            jsonObject.addProperty(key, oauthParams.getValue(key))
        }
    }

    fun parseSprintUserResult(reqJsonObj: JsonObject, response: Response, opData: HashMap<String, Any>): Result<RasResult> {
        // The body is read into a string once, so the raw text can be sent to REM and then parsed.
        val responseString = response.body?.string()
        if (responseString != null) {
            updateRemAction(opData, response.code, responseString, reqJsonObj)
            val sprintUserResponse = JsonUtils.gson.fromJson(responseString, SprintUserResponse::class.java)
            val result = SprintUserResult(sprintUserResponse)
            result.httpResponseCode = response.code
            result.addSessionActions(RemTask.getSessionActions(opData))
            return Result.Success(result)
        } else {
            return buildErrorResult(ExceptionSingleton.getHttpError(response.code), response.code, reqJsonObj, opData)
        }
    }

    fun handleFailedBody(jsonReqObj: JsonObject, response: Response, opData: HashMap<String, Any>): Result.Error<RasResult> {
        val error = response.body?.string()

        if (error != null) {
            updateRemAction(opData, response.code, error, jsonReqObj)
            // The error body is parsed into a FailedResult. It is then stored under
            // "RetryFailedResult" in opData, where later steps sharing the same map can read it.
            val result = JsonUtils.gson.fromJson(error, FailedResult::class.java) as FailedResult

            result.httpResponseCode = response.code
            result.addSessionActions(RemTask.getSessionActions(opData))
            updateRemAction(opData, response.code, error, jsonReqObj)
            opData["RetryFailedResult"] = result
            failedTask = null
            return Result.Error(result)
        } else {
            return buildErrorResult(ExceptionSingleton.getHttpError(response.code), response.code, jsonReqObj, opData)
        }
    }

}
