/*
 * Returns a stored, still-valid access token as a success, and an AccessTokenExpired error when
 * none is found.
 */
package com.valsaro.ras.sdk.tasks

import com.valsaro.commonssdk.Result
import com.valsaro.ras.sdk.AccessTokenResult
import com.valsaro.ras.sdk.NoResult
import com.valsaro.ras.sdk.RasAgentInternal.AccessTokenExpired
import com.valsaro.ras.sdk.RasPrefsData
import auth.RasTask
import auth.RasRunTimeData

/**
 * Early exit result if we find a valid access token
 */
internal class GetExistingAccessToken(runTimeData: RasRunTimeData) : RasTask(NoResult(), runTimeData) {

    /**
     * The first let wraps a non-null token in AccessTokenResult and the second in Result.Success;
     * a null skips both, and the elvis yields the error.
     */
    override suspend fun runTask(dataMap: HashMap<String, Any>, prevResult: Result<Any>?): Result<Any> =
        RasPrefsData.getValidAccessToken()?.let { AccessTokenResult(accessToken = it) }?.let { Result.Success(it) }
            ?: Result.Error(AccessTokenExpired())
}
