/*
 * Handles a freshly fetched auth code and passes it on. It does anything only when the code is
 * non-null. For a not-me user it clears the four in-memory not-me session fields. For any other
 * user it stores the code as JSON in the environment prefs and removes the saved session id, TTL
 * and UUID. The fetched result is returned as success either way.
 */
package auth

import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.ras.sdk.AuthCodeResult
import com.valsaro.ras.sdk.RasPrefsData

class SaveAuthCodeTask(runTimeData: RasRunTimeData) : NoResultTask(runTimeData) {
    override suspend fun runTask(
        dependencies: HashMap<String, Any>,
        prevResult: Result<Any>?
    ): Result<Any> {
        // A missing AUTH_CODE_RESPONSE entry or a value of another type makes this cast throw.
        val fetchedCode = dependencies["AUTH_CODE_RESPONSE"] as AuthCodeResult
        fetchedCode.authCode?.let { authCode ->
            // A "not me" user only has its in-memory session cleared; otherwise the auth code is persisted
            if (runTimeData.isNotMeUser) {
                runTimeData.notMeSessionId = null
                runTimeData.notMeSessionTtl = null
                runTimeData.notMeUUID = null
                runTimeData.notMeUserId = null
            } else {
                val prefs =
                    RasPrefsData.getEnvPrefs()
                prefs.writeString(
                    "com.valsaro.rassdk.authcode",
                    JsonUtils.gson.toJson(authCode)
                )
                prefs.remove("com.valsaro.rassdk_session_id")
                prefs.remove("com.valsaro.rassdk_session_ttl")
                prefs.remove("com.valsaro.uuid")
            }
        }

        return Result.Success(fetchedCode)

    }
}
