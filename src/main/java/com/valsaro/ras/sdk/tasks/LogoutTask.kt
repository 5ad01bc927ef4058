/*
 * Logs the user out by building a logout request from the current session id, clearing local
 * session state, and sending a signed POST to the `API_LOGOUT` endpoint. Session data comes from
 * one of two places. A "not me" session lives only in the runtime data, while any other session is
 * persisted in `RasPrefsData`. The request must be built before `clearSession` runs, because
 * clearing removes the session id the request reads. A response with a body yields
 * `LogoutResult(true)` whatever the body contains.
 */
package com.valsaro.ras.sdk.tasks

import com.google.gson.JsonObject
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.ras.sdk.LogoutResult
import com.valsaro.ras.sdk.RasPrefsData
import com.valsaro.ras.sdk.RasResult
import com.valsaro.ras.sdk.models.logout.LogoutRequest
import com.valsaro.remreporting.RemTask
import auth.RasRunTimeData
import okhttp3.Response

internal class LogoutTask(private val datToken: String, runTimeData: RasRunTimeData, oauthParamsMap: Map<String, String>) : RasNetworkTask(runTimeData, oauthParamsMap) {
    override fun handleSuccess(reqBody: JsonObject, response: Response, opData: HashMap<String, Any>): com.valsaro.commonssdk.Result<RasResult> {
        response.body?.string()?.let { bodyString ->
            updateRemAction(opData, response.code, bodyString, reqBody)
            try {
                val logoutResult: RasResult = LogoutResult(true)
                logoutResult.addSessionActions(RemTask.getSessionActions(opData))
                return Result.Success(logoutResult)
            } catch (e: Exception) {
                AsdkLog.e(e)
                buildErrorResult(e, response.code, reqBody, opData)
            }
        }
        return handleFailedBody(reqBody, response, opData)
    }

    fun buildLogoutRequest() : JsonObject {
        // For a persisted session, a missing prefs key gives a null `sso_session_id` in the
        // request.
        val sessionId = if (runTimeData.isNotMeUser)
            runTimeData.notMeSessionId
        else RasPrefsData.getInstance().readString("com.valsaro.rassdk_session_id", null)
        val logoutRequest = LogoutRequest(client_id = runTimeData.clientId, trans_id = runTimeData.transId, sso_session_id = sessionId)
        val reqBody = JsonUtils.gson.toJsonTree(logoutRequest) as JsonObject
        addOauthParams(reqBody)
        return reqBody
    }

    /**
     * Clears only one side: the runtime "not me" fields, also resetting the flag, or the four
     * persisted session, TTL, token and auth-code keys.
     */
    fun clearSession() {
        if (runTimeData.isNotMeUser) {
            runTimeData.isNotMeUser = false
            runTimeData.notMeSessionId = ""
            runTimeData.notMeSessionTtl = ""
            runTimeData.notMeUserId = ""
        } else {
            RasPrefsData.getInstance().remove("com.valsaro.rassdk_session_id")
            RasPrefsData.getInstance().remove("com.valsaro.rassdk_session_ttl")
            RasPrefsData.getInstance().remove("com.valsaro.rassdk.accesstoken")
            RasPrefsData.getInstance().remove("com.valsaro.rassdk.authcode")
        }
    }

    override suspend fun runTask(opData: HashMap<String, Any>, input: com.valsaro.commonssdk.Result<Any>?): Result<Any> {
        return try {
            val logoutRequest = buildLogoutRequest()
            clearSession()
            sendSignedPost(opData, logoutRequest, "API_LOGOUT", "ras", datToken)
        } catch (e : Exception) {
            buildErrorResult(e, 0, JsonObject(), opData)
        }        
    }
}
