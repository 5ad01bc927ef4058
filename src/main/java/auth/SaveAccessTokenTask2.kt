package auth

import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.utils.AsdkDateUtils
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.ras.sdk.AccessTokenResult
import com.valsaro.ras.sdk.NoResult
import com.valsaro.ras.sdk.models.AccessToken
import com.valsaro.ras.utils.RasPrefs

class SaveAccessTokenTask2(runTimeData: RunTimeData) : RasTask(
    NoResult(),
    runTimeData
) {
    override suspend fun runTask(
        dependencies: HashMap<String, Any>,
        prevResult: Result<out Any>?
    ): Result<out Any> {
        // Both casts throw if a dependency is absent or of another type.
        val currentToken = dependencies["SAVED_ACCESS_TOKEN"] as AccessToken
        val authCodeResponse = dependencies["AUTH_CODE_SSO_RESPONSE"] as AuthCodeResponse2
        val ttl = authCodeResponse.sessionJwt.payload.sessionInfo.ttl
        val expiry = authCodeResponse.sessionJwt.payload.exp
        val expiryDate = AsdkDateUtils.dateToTmoFormatString(expiry)
        AsdkLog.d("Session expire at: $expiryDate")
        // Only expiry and session ttl change; every other token field carries over unchanged.
        val updatedAccessToken =
            currentToken.copy(expiresIn = authCodeResponse.expiresIn, sessionTtl = ttl, expiryDate = expiryDate)
        val accessTokenResult = AccessTokenResult(updatedAccessToken)
        val result = Result.Success(accessTokenResult)
        val prefs = RasPrefs.getInstance()
        // Token and session details are persisted in one call.
        prefs.writeAccessTokenAndSessionDetails(updatedAccessToken, authCodeResponse.sessionDetails)
        // The result carries the updated token, not the one read from dependencies.
        return result
    }
}
