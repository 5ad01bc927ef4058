/*
 * Reads a JSON access token from preferences and returns it as a success result while
 * hasSsoSessionExpired reports false. Otherwise it deletes the stored session id and ttl entries
 * and returns a NO_SESSION exception error.
 */
package com.valsaro.ras.sdk.tasks

import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import com.valsaro.ras.sdk.AccessTokenResult
import com.valsaro.ras.sdk.NoResult
import com.valsaro.ras.sdk.RasPrefsData
import com.valsaro.ras.sdk.models.AccessToken
import auth.RasTask
import auth.RasRunTimeData

class CheckForValidSession(
    runTimeData: RasRunTimeData
) :
    RasTask(NoResult(), runTimeData) {

    override suspend fun runTask(
        opData: HashMap<String, Any>,
        oldResult: Result<Any>?
    ): Result<Any> {

        val accessTokenString = RasPrefsData.instance.readString("com.valsaro.rassdk.accesstoken")
        val accessToken = if (accessTokenString != null) {
            // A parse failure is treated the same as a missing token, so malformed stored JSON
            // leads to the NO_SESSION branch rather than a thrown exception.
            try {
                JsonUtils.gson.fromJson(accessTokenString, AccessToken::class.java)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }

        return if (accessToken != null && !accessToken.hasSsoSessionExpired()) {
            Result.Success(AccessTokenResult(accessToken))
        } else {
            // Only the session id and ttl keys are removed here; the stored access token stays in
            // preferences.
            RasPrefsData.instance.remove("com.valsaro.rassdk_session_id")
            RasPrefsData.instance.remove("com.valsaro.rassdk_session_ttl")
            Result.ExceptionError(ExceptionHandler.getInstance().let {
                val exceptionCode = ExceptionCode.NO_SESSION
                it.getCustomException(exceptionCode, exceptionCode.errorDescription)
            })
        }
    }
}
