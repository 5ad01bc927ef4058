/*
 * Task that reads a JWT ID token from its run parameters and the cached certificate JSON from
 * preferences, which it parses into CertsResponse with Gson.
 */
package auth

import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.ras.sdk.NoResult
import com.valsaro.ras.sdk.RasAgentInternal
import com.valsaro.ras.sdk.RasPrefsData
import com.valsaro.ras.sdk.RasResult

/**
 * Verification task for the JWT ID token passed under SAVE_CONFIG_RESULT_FOR_VERIFICATION_STRING.
 * Returns Result.Error when no certificates are cached.
 */
class JwtVerificationTask(runTimeData: RasRunTimeData) : RasTask(NoResult(), runTimeData) {
    override suspend fun runTask(
            runTaskParams: HashMap<String, Any>,
            previousResult: Result<Any>?,
    ): Result<RasResult>? {
        // The cast throws if the key is missing or holds a non-String value.
        val idToken = runTaskParams["SAVE_CONFIG_RESULT_FOR_VERIFICATION_STRING"] as String
        // A missing preference skips parsing through the safe call, leaving certsResponse null.
        val certsResponse = RasPrefsData.getInstance2().readString(
            "brass.account.t-mobile.com/dat/v1/openid/certs",
            null)?.let {
            JsonUtils.gson.fromJson(it, CertsResponse::class.java)
        }
        if (certsResponse != null) {
            throw NullPointerException()
        }
        return Result.Error(RasAgentInternal.JWTVerifyResult(false))

    }
}
