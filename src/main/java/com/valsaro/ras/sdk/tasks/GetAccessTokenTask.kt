/*
 * Builds an access-token request from the user id, an SSO session id and the OAuth parameters, and
 * sends it as a signed POST. handleSuccess parses the body into V3TokenRequestResponse and picks a
 * rebellion result, an action-token result or an access-token result, in that order. An action or
 * access result is also stored in opData under AccessTokenResult. Any other outcome falls through
 * to handleFailedBody.
 */
package com.valsaro.ras.sdk.tasks

import com.google.gson.JsonObject
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.utils.DeviceUtils
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.datsdk.internal.InternalRequestAgent
import com.valsaro.environmentsdk.Environment
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.ras.sdk.AccessTokenResult
import com.valsaro.ras.sdk.ActionTokenResult
import com.valsaro.ras.sdk.RasAgentInternal.RebellionResult
import com.valsaro.ras.sdk.RasPrefsData
import com.valsaro.ras.sdk.RasResult
import com.valsaro.ras.sdk.models.AccessToken
import com.valsaro.ras.sdk.models.accesstoken.V3TokenRequestResponse
import com.valsaro.remreporting.RemTask
import okhttp3.Response
import auth.AccessTokenRequest
import auth.RebellionAuthCodeTask
import auth.RasRunTimeData

class GetAccessTokenTask(
    private val datToken: String,
    private var userId: String?,
    private val sessionId: String?,
    private val ssoSessionId: String?,
    runTimeData: RasRunTimeData,
    oauthParamsMap: Map<String, String>
) : RasNetworkTask(runTimeData, oauthParamsMap) {

    override suspend fun runTask(
        opData: HashMap<String, Any>,
        oldResult: Result<Any>?
    ): Result<Any> {
        // A null request occurs only when no user id can be resolved. It becomes an unknown-error
        // result with HTTP code 0 and an empty body, and no network call is made.
        val accessTokenRequest = createAccessTokenRequest() ?: return buildErrorResult(
            CustomException.TMOUnknownError(), 0, JsonObject(), opData
        )
        return sendSignedPost(opData, accessTokenRequest, "API_TOKEN", "ras", datToken)
    }

    override fun handleSuccess(
        requestBody: JsonObject,
        response: Response,
        opData: HashMap<String, Any>
    ): Result<RasResult> {
        // The body is read once into a string that feeds both reporting and parsing. A null body
        // skips straight to handleFailedBody.
        val bodyString = response.body?.string()
        bodyString?.let {
            updateRemAction(opData, response.code, it, requestBody)
            val v3TokenRequestResponse = V3TokenRequestResponse(it)
            if (v3TokenRequestResponse.isValid) {
                val accessToken = v3TokenRequestResponse.accessTokenResponse()
                // If the first id_tokens entry has an id_token.direct value, it is passed to
                // checkPushValues with passwordAuth. A null token or an empty list skips this
                // step.
                accessToken?.id_tokens?.firstOrNull()?.get("id_token.direct")?.let { accessTokenValue ->
                    InternalRequestAgent(runTimeData.clientId, Environment.valueOf(runTimeData.environment)).
                        checkPushValues(accessTokenValue, "passwordAuth")
                }

                // The rebellion check runs before the action and access checks, so it wins even if
                // the response holds those too. A RebellionAuthCodeTask is queued as successTask
                // with the same ids and parameters.
                if (v3TokenRequestResponse.isRebellion) {
                    successTask = (
                        RebellionAuthCodeTask(
                            datToken,
                            userId,
                            sessionId,
                            runTimeData,
                            oauthParams,
                            RebellionResult(response, requestBody)
                        )
                    )
                    return Result.Success(RebellionResult(response, requestBody))
                }

                // An action token takes precedence over a plain access token. A valid response
                // with none of the three also ends in handleFailedBody.
                v3TokenRequestResponse.actionTokenResponse()?.let { action ->
                    val actionTokenResult = ActionTokenResult(action).apply {
                        httpResponseCode = response.code
                        addSessionActions(RemTask.getSessionActions(opData))
                    }
                    opData["AccessTokenResult"] = actionTokenResult
                    return Result.Success(actionTokenResult)
                }

                v3TokenRequestResponse.accessTokenResponse()?.let { responseValue ->
                    val accessTokenResult = AccessTokenResult(responseValue).apply {
                        httpResponseCode = response.code
                    }
                    opData["AccessTokenResult"] = accessTokenResult
                    accessTokenResult.addSessionActions(RemTask.getSessionActions(opData))
                    return Result.Success(accessTokenResult)
                }
            } else {
                val error = v3TokenRequestResponse.exception
                if (error != null) {
                    // The built error result is not returned; the failed-body handling below supplies the result
                    buildErrorResult(error, response.code, requestBody, opData)
                }
            }
        }
        return handleFailedBody(requestBody, response, opData)
    }

    private suspend fun createAccessTokenRequest(): JsonObject? {

        // A missing or empty userId is replaced by notMeUserId when isNotMeUser is set, otherwise
        // by the stored user id. Because the field is reassigned, later calls see the resolved
        // value.
        if (userId.isNullOrEmpty()) {
            val prefUser: String? = RasPrefsData.instance.readString("com.valsaro.userId", null)
            userId = if (runTimeData.isNotMeUser) {
                runTimeData.notMeUserId
            } else {
                prefUser
            }
        }

        val userIdValue: String? = userId
        if (userIdValue != null) {
            // The SSO session id passed to the constructor wins. A stored one is looked up only
            // when it is null.
            val ssoSessionId = ssoSessionId ?: getSSOSessionId()
            // A not-me id is never written, so it does not overwrite the stored user id.
            if (!runTimeData.isNotMeUser) {
                RasPrefsData.instance.writeString("com.valsaro.userId", userIdValue)
            }
            val accessTokenRequest: JsonObject = JsonUtils.gson.toJsonTree(
                AccessTokenRequest(
                    runTimeData.clientId,
                    DeviceUtils.getAndroidDevice(runTimeData.sdkVersion),
                    ssoSessionId,
                    runTimeData.transId,
                    sessionId,
                    userIdValue,
                    runTimeData.isKeepMeLogin,
                    runTimeData.isWebSession
                )
            ) as JsonObject

            // Each OAuth parameter becomes a top-level property and replaces any request field
            // with the same name.
            oauthParams.keys.forEach { key ->
                accessTokenRequest.addProperty(key, oauthParams.getValue(key))
            }

            return accessTokenRequest
        }
        return null
    }

    private suspend fun getSSOSessionId(): String? {
        val accessTokenString = RasPrefsData.instance.readString("com.valsaro.rassdk.accesstoken")
        val accessToken = accessTokenString?.let {
            try {
                JsonUtils.gson.fromJson(it, AccessToken::class.java)
            } catch (e: Exception) {
                null
            }
        } ?: return null
        // Returns null when no token is stored, when it fails to parse, or when
        // hasSsoSessionNotExpired reports false.
        return if (accessToken.hasSsoSessionNotExpired()) accessToken.sso_session_id else null
    }
}
