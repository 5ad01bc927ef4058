/*
 * Exchanges a DAT plus carrier identity for a network-auth token by POSTing a signed JSON request
 * to the DAS_NETWORK_AUTH endpoint. runDasNetworkAuthTask reads the DAT and carrier info from the
 * shared task map, builds the request, signs it through buildHeaders and sends it with
 * NetworkCallable. An HTTP 200 reply becomes a NetworkAuthToken, and any other outcome becomes an
 * exception result. Every path reports its outcome through updateRemAction.
 */
package com.valsaro.datsdk.networkauthentication.tasks

import com.google.gson.JsonObject
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.ntp.NetworkUtils
import com.valsaro.commonssdk.utils.AppLocale
import com.valsaro.commonssdk.utils.DeviceUtils
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.commonssdk.utils.OauthParamsTransformation
import com.valsaro.datsdk.helperlib.sit.CarrierTokenInfo
import com.valsaro.datsdk.networkauthentication.model.NetworkAuthToken
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import com.valsaro.networkhandler.operations.NetworkCallable
import com.valsaro.popsigning.PopSigning
import com.valsaro.popsigning.PopSigningImpl
import com.valsaro.popsigning.RsaKeyPairHelper
import com.valsaro.remreporting.RemTask
import carrier.token.App2
import carrier.token.DasNetworkAuthRequest
import carrier.token.DasNetworkAuthResponse
import carrier.token.DeviceNetAuth
import carrier.token.ErrorNetworkAuth
import carrier.token.NetworkAuthRunTimeData
import carrier.token.NetworkDetails
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.Response
import org.json.JSONObject

class GetDasNetworkAuth(val runTimeData: NetworkAuthRunTimeData, val json: Json) : RemTask() {

    /**
     * Signing happens after the four plain headers are set and before x-authorization is added, so
     * the signature covers exactly those headers plus the payload. A header added after signing is
     * not covered. A null signature yields an empty x-authorization header rather than a missing
     * one.
     */
    suspend fun buildHeaders(authorization: String, payload: String): Map<String, String> {
        val map = hashMapOf<String, String>()
        map["content-type"] = "application/json; charset=utf-8"
        map["Accept"] = "application/json; charset=utf-8"
        map["accept-language"] = AppLocale.getValue(runTimeData.language)
        map["authorization"] = authorization
        // Proof-of-possession signature over the headers and payload
        val popSigning: PopSigning = PopSigningImpl()
        val xAuthBase64String = popSigning.signPostWithPopWithBase64(map, payload)
        map["x-authorization"] = xAuthBase64String.orEmpty()
        return map
    }

    override suspend fun runTask(
        hmap: HashMap<String, Any>,
        prevResult: Result<Any>?
    ): Result<Any> { return runDasNetworkAuthTask(hmap) }

    suspend fun  runDasNetworkAuthTask(hmap: HashMap<String, Any>): Result<Any> {
        val dasUrl = EnvironmentSdkImpl.getEnvironmentConfig(runTimeData.environment, "DAS_NETWORK_AUTH")
        // Both keys must already be in the map, since a missing or wrongly typed entry makes these
        // casts throw. GetDatTask writes "dat_string".
        val datToken = hmap["dat_string"] as String
        val carrierTokenInfo = hmap["CARRIER_TOKEN_INFO"] as CarrierTokenInfo
        val network = NetworkUtils.getNetworkType()

        val deviceNetAuth = DeviceNetAuth(
            deviceId        = DeviceUtils.getDeviceIdEncrypted(),
            imei            = carrierTokenInfo.imei,
            imsi            = carrierTokenInfo.imsi,
            cnf             = RsaKeyPairHelper.getEncodedRSAPublicKey(),
            network         = network,
            fcmId           = runTimeData.networkAuthConfig.fcmId)

        val carrierInfo = NetworkDetails(msisdn = carrierTokenInfo.msisdn, carrierToken = carrierTokenInfo.carrierToken)

        // transId is removed from oauthParams after the key transform, since it is already sent at
        // the top level of the request. deviceType is fixed to "mobile", overriding any value
        // passed in.
        val paymentHelperCreator = DasNetworkAuthRequest(device = deviceNetAuth,
            app = App2(), 
            networkDetails = carrierInfo,
            transId = runTimeData.transId,
            oauthParams = OauthParamsTransformation.snakeToCamelCaseKeyTransform(runTimeData.networkAuthConfig.oauthParams).toMutableMap()
                .also { it.apply { put("deviceType", "mobile"); remove("transId") } }
        )
        // This one string is both signed and sent as the body, so the signature matches what the
        // server receives. Re-encoding it separately could break that match.
        val requestPayload = JSONObject(json.encodeToString(paymentHelperCreator)).toString()
        val headerMap = buildHeaders(datToken, requestPayload)

        // This Gson copy of the request is used only in the reporting calls.
        val requestBodyJson = JsonUtils.gson.fromJson(requestPayload, JsonObject::class.java)

        // The reporting action is started before the call, and each path below updates it with a
        // status and body.
        initRemAction(dasUrl, "nas")
        val result = NetworkCallable<Any?>()
            .applyHeaders(headerMap)
            .applyUrl(url = dasUrl)
            .applyRequestMethod("POST")
            .applyPayload(requestPayload)
            .call()
        val responseData = if (result == null) {
                val exp = CustomException.TMOErrorServerError(
                    code = ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
                    message = " response is null for $dasUrl"
                )
                Result.ExceptionError(exp)
            } else {
                // NetworkCallable returns Any?, so the reply is cast to an OkHttp Response. Its
                // body can be read only once, so it is kept in responseBody.
                val responseBody = (result as Response).body?.string()
                if (responseBody.isNullOrEmpty()) {
                    val exp = CustomException.TMOErrorServerError(
                        code = ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
                        message = " response body is null or empty for $dasUrl"
                    )
                    Result.ExceptionError(exp)
                } else {
                    updateRemAction(hmap, result.code, responseBody, requestBodyJson)
                    // This return exits the method directly, so the final updateRemAction runs
                    // only for the null-response and empty-body errors.
                    return if (result.code == 200) {
                        // A 200 body that doesn't match DasNetworkAuthResponse throws from
                        // decodeFromString rather than becoming an error result.
                        val dasNetworkAuthResponse =
                            json.decodeFromString<DasNetworkAuthResponse>(responseBody)
                        Result.Success(NetworkAuthToken(
                            token  =  dasNetworkAuthResponse.accessToken.token,
                            tokenType = dasNetworkAuthResponse.accessToken.tokenType.name,
                            tokenTtl = dasNetworkAuthResponse.accessToken.tokenTtl.toString(),
                            userId = dasNetworkAuthResponse.userId,
                            tmobileId = dasNetworkAuthResponse.tmobileid,
                            idTokens = dasNetworkAuthResponse.idTokens)
                        )
                    } else {
                        // Error bodies are parsed leniently. The status is looked up as a string,
                        // e.g. 401 becomes "401", and an unmatched status falls back to
                        // TMO_ERROR_SERVER_ERROR.
                        val errorNetworkAuth =
                            runCatching { json.decodeFromString<ErrorNetworkAuth>(responseBody) }.getOrNull()
                        val exceptionCode = ExceptionCode.get(result.code.toString()) ?: ExceptionCode.TMO_ERROR_SERVER_ERROR
                        val exception = ExceptionHandler.getInstance().getServiceException(
                            exceptionCode,
                            errorNetworkAuth?.errorDescription ?: " error response could not be parsed for $dasUrl"
                        )
                        Result.ExceptionError(exception)
                    }
                }
            }
        // Reports status 0 with the error message, marking that no usable HTTP reply was received.
        updateRemAction( hmap, 0, responseData.exception.message!!, requestBodyJson)
        return responseData
    }

}
