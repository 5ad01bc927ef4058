/*
 * Reads the RasResult stored under "AccessTokenResult" in the shared data map and saves an access
 * token's data through RasPrefsData. The token is saved as JSON first; then, unless its status
 * code is "303", its session fields go into runTimeData for a not-me user, or into preferences
 * otherwise. An ActionTokenResult passes through unchanged, and any other result type yields a
 * fallback-login error.
 */
package auth

import com.valsaro.commonssdk.Result
import com.valsaro.exceptionhandlersdk.exception.service.ServiceException
import com.valsaro.ras.sdk.AccessTokenResult
import com.valsaro.ras.sdk.ActionTokenResult
import com.valsaro.ras.sdk.RasPrefsData
import com.valsaro.ras.sdk.RasResult

internal class SaveAccessTokenTask(runTimeData: RasRunTimeData) : NoResultTask(runTimeData) {
    override suspend fun runTask(data: HashMap<String, Any>, prev: Result<Any>?): Result<Any> {

        // An earlier task must have stored a RasResult under this key; a missing entry or another
        // type makes this cast throw.
        val tokenResult: RasResult =
            data["AccessTokenResult"] as RasResult

        if (tokenResult is AccessTokenResult) {
            if (tokenResult.accessToken == null) {
                return Result.ExceptionError(ServiceException.AuthorizationException())
            }
            // The JSON is written before the status-code check, so the token is saved even when
            // "303" skips the session fields.
            val tokenData = tokenResult.accessToken?.also { token ->
                RasPrefsData.getInstance().writeString(
                    "com.valsaro.rassdk.accesstoken",
                    token.toJsonString()
                )

                if (token.statusCode != "303") {
                    // For a not-me user the session id, TTL, uuid and user id are kept only in
                    // runTimeData, so the stored user's preferences stay as they were.
                    if (runTimeData.isNotMeUser) {
                        runTimeData.notMeSessionId = token.sso_session_id
                        runTimeData.notMeSessionTtl = token.sso_session_ttl
                        runTimeData.notMeUUID = token.uuid
                        runTimeData.notMeUserId = token.getUserId(false)
                    } else {
                        // The id is saved under the access_token key only when msisdn is optional;
                        // if no id is found, a non-empty user_input is saved there instead.
                        val isMsisdnOptional = runTimeData.isMsisdnOptional
                        val userId = token.getUserId(isMsisdnOptional)
                        if (userId != null) {
                            if (isMsisdnOptional)
                                RasPrefsData.getInstance()
                                    .writeString("com.valsaro.access_token.userId", userId)
                        } else {
                            if (!token.user_input.isNullOrEmpty())
                                RasPrefsData.getInstance()
                                    .writeString(
                                        "com.valsaro.access_token.userId",
                                        token.user_input
                                    )
                        }

                        val isMsisdnOptional2 = runTimeData.isMsisdnOptional
                        val prefsData =
                            RasPrefsData.getInstance()
                        // Each field is written only when present, so a null field leaves any
                        // earlier stored value in place.
                        if (token.sso_session_id != null) {
                            prefsData.writeString(
                                "com.valsaro.rassdk_session_id",
                                token.sso_session_id
                            )
                        }
                        if (token.sso_session_ttl != null) {
                            prefsData.writeString(
                                "com.valsaro.rassdk_session_ttl",
                                token.sso_session_ttl
                            )
                        }
                        if (token.uuid != null) {
                            prefsData.writeString("com.valsaro.uuid", token.uuid)
                        }
                        // A null id writes nothing here, so any userId already stored is kept.
                        token.getUserId(isMsisdnOptional2)
                            ?.let { userId ->
                                prefsData.writeString(
                                    "com.valsaro.userId",
                                    userId
                                )
                            }
                    }
                }
            }
            if (tokenData == null) {
                if (!runTimeData.isNotMeUser) {
                    RasPrefsData.getInstance().remove("com.valsaro.userId")
                }
            }
            return Result.Success(tokenResult)
        }
        return if (tokenResult is ActionTokenResult) Result.Success(tokenResult)
        else Result.ExceptionError(ServiceException.FallBackLoginException())
    }
}
