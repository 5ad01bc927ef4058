/*
 * Handles an auth-code exchange whose request and response are already held in a RebellionResult.
 */
package auth

import com.valsaro.commonssdk.Result
import com.valsaro.ras.sdk.RasAgentInternal.RebellionResult

class RebellionAuthCodeTask(datToken: String,
                            userId: String?,
                            msisdn: String?,
                            runTimeData: RasRunTimeData,
                            oauthParamsMap: Map<String, String>,
                            val rebellionResult: RebellionResult
) : AuthCodeTask(datToken, userId, msisdn, runTimeData, oauthParamsMap) {

    /**
     * No network call is made; the stored pair goes straight through the inherited handleSuccess
     * parsing, and final blocks further overrides.
     */
    final override suspend fun runTask(opData: HashMap<String, Any>, inputData: Result<Any>?): Result<Any>? {
        return handleSuccess(rebellionResult.request, rebellionResult.response, opData)
    }
}
