/*
 * Records when the SSO session expires and saves it with the access token. It reads the saved
 * token and the SSO auth-code response from the dependencies, then takes exp from the payload of
 * the response's session JWT. That value is formatted into the token's sso_session_ttl. Finally it
 * writes the token and sessionInfo through RasPrefs and returns the token as a successful
 * AccessTokenResult.
 */
package auth

import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.utils.AsdkDateUtils
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.ras.sdk.AccessTokenResult
import com.valsaro.ras.sdk.NoResult
import com.valsaro.ras.sdk.models.AccessToken
import com.valsaro.ras.utils.RasPrefs

class SaveAccessTokenTask2(runTimeData: RasRunTimeData) : RasTask(
    NoResult(),
    runTimeData
) {
    override suspend fun runTask(
        dependencies: HashMap<String, Any>,
        prevResult: Result<Any>?
    ): Result<Any> {
        // Both keys must be present with these exact types, or the cast throws.
        val currentToken = dependencies["SAVED_ACCESS_TOKEN"] as AccessToken
        val authCodeResponse = dependencies["AUTH_CODE_SSO_RESPONSE"] as AuthCodeSSOSuccessResponse
        val sessionJwt = authCodeResponse.parseSessionJwt()
        val expiry = sessionJwt.payload.exp
        val expiryDate = AsdkDateUtils.dateToTmoFormatString(expiry)
        AsdkLog.d("Session expire at: $expiryDate")
        // copy leaves the other token fields unchanged and replaces only sso_session_ttl.
        val updatedAccessToken =
            currentToken.copy(sso_session_ttl = expiryDate)
        val accessTokenResult = AccessTokenResult(updatedAccessToken)
        val result = Result.Success(accessTokenResult)
        val prefs = RasPrefs.getInstance()
        prefs.writeAccessTokenAndSessionDetails(updatedAccessToken, sessionJwt.payload.sessionInfo)
        return result
    }
}
