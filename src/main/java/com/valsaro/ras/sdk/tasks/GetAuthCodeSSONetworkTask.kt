/*
 * Requests an SSO authorization code by POSTing a signed JSON payload built from the saved access
 * token, device data, client info and OAuth params. getRequestData chooses the URL and serializes
 * the request, and buildHeaders signs that same string, so the payload sent and the payload signed
 * must stay one value. fetchAuthCode sends it through NetworkCallable and records every outcome
 * with REM actions. On HTTP 200 it stores the decoded response in dataMap under
 * "AUTH_CODE_SSO_RESPONSE" for later tasks and reports session details. A null response, an empty
 * body or any other status becomes an exception result.
 */
package com.valsaro.ras.sdk.tasks

import com.google.gson.JsonObject
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.models.ASDKRequestConfig
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.ntp.NetworkUtils
import com.valsaro.commonssdk.utils.AppLocale
import com.valsaro.commonssdk.utils.DeviceUtils
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.commonssdk.utils.OauthParamsTransformation
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import com.valsaro.networkhandler.operations.NetworkCallable
import com.valsaro.popsigning.PopSigningImpl
import com.valsaro.ras.sdk.models.AccessToken
import com.valsaro.remreporting.SessionDetailsForRem
import auth.ASDKErrorResponse
import auth.AuthCodeRequest2
import auth.AuthCodeSSOSuccessResponse
import auth.ClientInfo
import auth.Device2
import auth.RasTask
import auth.RasRunTimeData
import auth.User
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.Response
import org.json.JSONObject
import java.net.HttpURLConnection

internal class GetAuthCodeSSONetworkTask(
    runTimeData: RasRunTimeData,
    private val requestConfig: ASDKRequestConfig,
    private val json: Json
) : RasTask(runTimeData) {

    /**
     * prevResult is ignored; dataMap must already hold "SAVED_ACCESS_TOKEN" from an earlier step,
     * or getRequestData throws.
     */
    override suspend fun runTask(dataMap: HashMap<String, Any>, prevResult: Result<Any>?): Result<Any> {
        return fetchAuthCode(dataMap)
    }

    private suspend fun fetchAuthCode(dataMap: HashMap<String, Any>): Result<Any> {
        // A non-empty value here replaces the environment-configured URL in getRequestData.
        val customSsoUrl = RunTimeVariables.getInstance().ssoCodeUrl

        val (url, accessToken, reqStr) = getRequestData(customSsoUrl, dataMap)
        val headers = buildHeaders(accessToken, reqStr)

        var responseResult: Result<Any>

        NetworkCallable<Any>().run {
            // The payload is re-parsed into a Gson object only so that each updateRemAction call
            // can record the request body.
            val jsonObject = JsonUtils.gson.fromJson(reqStr, JsonObject::class.java)
            // The REM action is opened before the call so that every branch below can close it
            // with updateRemAction.
            initRemAction(url, "sso-code")
            this.applyHeaders(headers)
            this.applyUrl(url)
            this.applyRequestMethod("POST")
            this.applyPayload(reqStr)
            val response = this.call() as Response?

            if (response == null) {
                val nullResponseResult = Result.ExceptionError(
                    CustomException.TMOErrorServerError(
                        ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
                        " response is null for $url"
                    )
                )
                // Status 0 is recorded because no HTTP status exists when there is no response.
                updateRemAction(dataMap, 0, nullResponseResult.exception.message!!, jsonObject)
                return nullResponseResult
            }

            // An OkHttp body can be read only once, so this string is reused for REM logging and
            // for decoding.
            val responseStr = response.body?.string()

            if (responseStr.isNullOrEmpty()) {
                val emptyBodyResult = Result.ExceptionError(
                    CustomException.TMOErrorServerError(
                        ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
                        " response body is null or empty for $url"
                    )
                )
                updateRemAction(dataMap, 0, emptyBodyResult.exception.message!!, jsonObject)
                return emptyBodyResult
            }

            // The REM action is updated with the real status before branching, so both success and
            // error bodies get logged.
            updateRemAction(dataMap, response.code, responseStr, jsonObject)
            if (response.code == HttpURLConnection.HTTP_OK) { // success
                // The session number and user id from this response feed the session details
                // reported just below.
                val ssoAuthCodeResponseInfo = json.decodeFromString<AuthCodeSSOSuccessResponse>(responseStr)
                dataMap["AUTH_CODE_SSO_RESPONSE"] = ssoAuthCodeResponseInfo

                updateSessionDetailsRemAction(
                    SessionDetailsForRem(
                        sessionNumber = ssoAuthCodeResponseInfo.sessionNumber,
                        uuid = ssoAuthCodeResponseInfo.userId
                    )
                )
                responseResult = Result.Success(ssoAuthCodeResponseInfo)
            } else {
                val errorResponse = json.decodeFromString<ASDKErrorResponse>(responseStr)
                // The HTTP status is mapped through getNonLoginErrorCode; if no ExceptionCode
                // matches, the generic server-error code is used, and the server's
                // errorDescription becomes the message.
                val exceptionCode = ExceptionCode.get(ExceptionCode.getNonLoginErrorCode(response.code))
                    ?: ExceptionCode.TMO_ERROR_SERVER_ERROR
                val exception: ASDKException = ExceptionHandler.getInstance()
                    .getServiceException(exceptionCode, errorResponse.errorDescription)

                responseResult = Result.ExceptionError(exception)
                return responseResult
            }
        }
        // This is reached only from the 200 branch, which is the one path that assigns
        // responseResult.
        return responseResult
    }

    private fun getRequestData(
        customSsoUrl: String?,
        dataMap: HashMap<String, Any>
    ): Triple<String, AccessToken, String> {
        // A null or empty override falls back to the "API_SSO_AUTH_CODE" entry for the current
        // environment.
        val url =
            if (customSsoUrl.isNullOrEmpty()) EnvironmentSdkImpl.getEnvironmentConfig(
                runTimeData.environment,
                "API_SSO_AUTH_CODE"
            ) else customSsoUrl
        // This throws if the key is missing or holds another type.
        val accessToken: AccessToken = dataMap["SAVED_ACCESS_TOKEN"] as AccessToken
        val authCodeRes = AuthCodeRequest2(
            Device2(
                deviceId = DeviceUtils.getDeviceIdEncrypted(),
                network = NetworkUtils.getNetworkType().networkType
            ),
            ClientInfo(
                sdkVersion = RunTimeVariables.getInstance().sdkVersion.run{ ifEmpty { "1.0.59.4"} },
                channelFlow = requestConfig.channelFlow,
                clientId = runTimeData.clientId
            ),
            OauthParamsTransformation.snakeToCamelCaseKeyTransform(requestConfig.oauthParams).toMutableMap().apply {
                // transId is added after the snake-to-camel transform, so it keeps this exact key
                // and overwrites any param of the same name.
                this.put("transId", runTimeData.transId)
            },
            User(accessToken.sso_session_id!!)
        )

        val authCodeRequestStr = json.encodeToString(authCodeRes)
        // The string produced by this org.json round trip, not authCodeRequestStr, is what both
        // the body and the PoP signature use.
        val requestStr = JSONObject(authCodeRequestStr).toString()
        return Triple(url, accessToken, requestStr)
    }

    private suspend fun buildHeaders(accessToken: AccessToken, reqStr: String): Map<String, String> {
        val headers = HashMap<String, String>()
        headers.put("content-type", "application/json; charset=utf-8")
        headers.put("Accept", "application/json; charset=utf-8")
        headers.put("accept-language", AppLocale.getValue(runTimeData.language))
        // The bearer value is the "id_token.direct" entry of getIdTokens; if that entry is absent,
        // interpolation writes the text "null".
        headers.put("authorization", "Bearer ${accessToken.getIdTokens()["id_token.direct"]}")
        // x-authorization goes in last because the signer receives the headers built so far
        // together with reqStr; a null signature becomes an empty header value.
        headers.put(
            "x-authorization",
            PopSigningImpl().signPostWithPopWithBase64(headers, reqStr).orEmpty()
        )
        return headers
    }
}
