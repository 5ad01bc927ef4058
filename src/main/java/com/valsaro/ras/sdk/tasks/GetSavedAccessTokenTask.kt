/*
 * Returns the saved access token when its SSO session has not expired, and stores it in `opData`
 * under `SAVED_ACCESS_TOKEN` for later steps to read. A missing or expired token is cleared from
 * storage and the task fails with a no-session exception.
 */
package com.valsaro.ras.sdk.tasks

import com.valsaro.commonssdk.Result
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.ras.sdk.AccessTokenResult
import com.valsaro.ras.sdk.NoResult
import com.valsaro.ras.utils.RasPrefs
import auth.RasTask
import auth.RasRunTimeData

internal class GetSavedAccessTokenTask(runTimeData: RasRunTimeData) : RasTask(NoResult(), runTimeData) {

    override suspend fun runTask(opData: HashMap<String, Any>, input: Result<Any>?): Result<Any> {
       val savedAccessToken = RasPrefs.getInstance().accessToken
        // The `return` inside `apply` exits `runTask` itself, so the clearing below is reached
        // only when the token is null or expired.
        savedAccessToken?.apply {
            if (!hasSsoSessionExpired()) {
                opData["SAVED_ACCESS_TOKEN"] = this
                return Result.Success(AccessTokenResult(this))
            }
        }
        RasPrefs.clearAccessToken()
        return Result.ExceptionError(CustomException.NoSessionException(ExceptionCode.NO_SESSION.errorCode, ExceptionCode.NO_SESSION.errorDescription))
    }
}
