/*
 * Builds an auth-code request from the task's user data and session, sends it as a signed POST,
 * and turns the reply into an AuthCodeResult. runTask assembles the JSON body from the request
 * fields, device details and OAuth parameters, then hands it to sendSignedPost. handleSuccess
 * parses the reply and stores the result in the shared opData map. Not-me runs take their user and
 * session values from runTimeData.
 */
package auth

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.ras.sdk.AuthCodeResult
import com.valsaro.ras.sdk.RasPrefsData
import com.valsaro.ras.sdk.RasResult
import com.valsaro.ras.sdk.models.authtoken.AuthCodeRequest
import com.valsaro.ras.sdk.tasks.RasNetworkTask
import com.valsaro.ras.utils.Utility
import com.valsaro.remreporting.RemTask
import okhttp3.Response

open class AuthCodeTask(val datToken: String,
                   var userId: String?,
                   val msisdn: String?,
                   runTimeData: RasRunTimeData,
                   oauthParamsMap: Map<String, String>) : RasNetworkTask(runTimeData, oauthParamsMap) {

    override suspend fun runTask(opData: HashMap<String, Any>, inputData: Result<Any>?): Result<Any>? {

        // A not-me run swaps in its own user id only when either value is missing; for example,
        // userId "u1" with a null msisdn becomes runTimeData.notMeUserId.
        if (userId.isNullOrEmpty() || msisdn.isNullOrEmpty()) {
            if (runTimeData.isNotMeUser) userId = runTimeData.notMeUserId
        }

        val sessionId = if (runTimeData.isNotMeUser) runTimeData.notMeSessionId
        else RasPrefsData.getInstance().readString("com.valsaro.rassdk_session_id", null)
        val authReq = AuthCodeRequest(
            client_id = runTimeData.clientId,
            trans_id = runTimeData.transId,
            password = msisdn,
            user_id = userId,
            sso_session_id = sessionId
        )

        // The request becomes a Gson tree so members can be added; the device string is parsed
        // back into an element so it nests as an object, not a quoted string.
        val jsonReqObject = JsonUtils.gson.toJsonTree(authReq) as JsonObject
        val dev = Utility.buildDeviceMoreDetailsJson(AsdkContextProvider.getContext()).toString()
        jsonReqObject.add("device", JsonParser.parseString(dev))

        // OAuth parameters are added after every other member.
        addOauthParams(jsonReqObject)

        return sendSignedPost(opData, jsonReqObject, "API_AUTH_CODE", "auth_code", datToken)
    }

    final override fun handleSuccess(jsonReqObject: JsonObject,
                               response: Response,
                               opData: HashMap<String, Any>): Result<RasResult> {
        // An OkHttp body can be read only once, so this string serves both reporting and parsing.
        val respBody = response.body?.string()

        if (respBody == null) {
            // clear the stored userId when the response body is empty
            if (!runTimeData.isNotMeUser) RasPrefsData.getInstance().remove("com.valsaro.userId")

            return handleFailedBody(jsonReqObject, response, opData)
        }

        // The reply is reported before parsing, so it is recorded even when parsing fails.
        updateRemAction(opData, response.code, respBody, jsonReqObject)

        return try {
            val authCode = JsonUtils.gson.fromJson(respBody, com.valsaro.commonssdk.models.AuthCode::class.java)
            val rasResult = AuthCodeResult(authCode)
            rasResult.httpResponseCode = response.code
            rasResult.addSessionActions(RemTask.getSessionActions(opData))

            opData["AUTH_CODE_RESPONSE"] = rasResult
            Result.Success(rasResult)
        } catch(e: Exception) {
            AsdkLog.e(e)
            buildErrorResult(e, response.code, jsonReqObject, opData)
        }
    }
}
