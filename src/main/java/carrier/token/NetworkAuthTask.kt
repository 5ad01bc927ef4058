/*
 * Builds a network-auth request from device data points (network type, encrypted device id, RSA
 * public key, FCM token) and the client and transaction ids in RunTimeData. It serializes the
 * request with the injected Json and POSTs it through NetworkCallable to the endpoint configured
 * under "DAS_NETWORK_AUTH". Every outcome is reported through updateRemAction after initRemAction,
 * then turned into a Result. A 200 response stores and returns networkDat, other statuses map to
 * ServiceException subtypes, and a null call or an empty body becomes TMOErrorServerError. runTask
 * ignores its incoming result and just delegates to requestNetworkAuth.
 */
package carrier.token

import com.google.gson.JsonObject
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.fcm.FCMTokenRepo
import com.valsaro.commonssdk.ntp.NetworkUtils
import com.valsaro.commonssdk.utils.DeviceUtils
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.exceptionhandlersdk.exception.service.ServiceException
import com.valsaro.networkhandler.operations.NetworkCallable
import com.valsaro.popsigning.RsaKeyPairHelper
import com.valsaro.remreporting.RemTask
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.Response

class NetworkAuthTask (val runTimeData: RunTimeData,
                       private val json : Json
) : RemTask() {

    fun requestNetworkAuth(map: HashMap<String, Any>): Result<Any> {
        val environmentDetailsModel = EnvironmentSdkImpl.getEnvironmentConfig(runTimeData.environment, "DAS_NETWORK_AUTH")
        //Gather Data Points
        val network = NetworkUtils.getNetworkType()
        val deviceId = DeviceUtils.getDeviceIdEncrypted()
        val pubkey = RsaKeyPairHelper.getEncodedRSAPublicKey()
        val fcmId = FCMTokenRepo.getFCMTokenForEnv(runTimeData.environment)
        val deviceNetAuth = DeviceNetAuth(deviceId, cnf = pubkey, network = network, fcmId = fcmId)

        // Only clientId varies between calls; the other four entries are fixed literals sent with
        // every request.
        val payloadMap: Map<String, String> = mapOf(
            "clientId" to runTimeData.clientId, "responseSelection" to "networkDat",
            "redirectUri" to "redirectUri", "responseType" to "responseType", "scope" to "scope")
        val approve = App2()

        val payloadObj = NetworkDatRequest(deviceNetAuth, approve, runTimeData.transId, payloadMap)
        val payloadString = json.encodeToString(payloadObj)

        val callable = NetworkCallable<Response>()
        // This Gson copy of the payload is used only for reporting; the HTTP call itself sends
        // payloadString.
        val requestBody = JsonUtils.gson.fromJson(payloadString, JsonObject::class.java)
        // This must run before any updateRemAction call below, because each exit path reports
        // through it.
        initRemAction(environmentDetailsModel, "nas")

        // result is typed Any because it is either the OkHttp Response or the substituted
        // ExceptionError when call() returns null.
        val result : Any = callable
            .applyHeaders(mapOf("Accept" to "application/json; charset=utf-8"))
            .applyUrl(environmentDetailsModel)
            .applyRequestMethod("POST")
            .applyPayload(payloadString)
            .call() ?: Result.ExceptionError(
                CustomException.TMOErrorServerError(
                    ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
                    " response is null for $environmentDetailsModel"
                )
            )
        //deal with result
        when (result) {
            is Result.ExceptionError -> {

                // A transport or null-call failure has no HTTP status, so it is reported with code
                // 0 and the exception message.
                updateRemAction(map, 0, (result.exception.message!!), requestBody)

                return result
            }
            is Response -> {

                // An OkHttp body can be read only once, so it is kept here and reused for both
                // reporting and decoding.
                val responseBody = result.body?.string()

                if (!responseBody.isNullOrEmpty()) {
                    val responseCode = result.code

                    // Every non-empty body is reported before its status is checked, so successes
                    // and failures are both logged.
                    updateRemAction(map, responseCode, responseBody, requestBody)

                    if (result.code == 200){
                        // Unlike the error branch, this decode has no runCatching, so a 200 body
                        // that is not NetworkAuthResponse2 throws out of the method.
                        val responseResult : NetworkAuthResponse2 = json.decodeFromString<NetworkAuthResponse2>(responseBody)
                        // The token is persisted in datPrefs before Success is returned.
                        runTimeData.datPrefs.saveDAT(responseResult.networkDat)
                        //returns
                        return Result.Success(responseResult.networkDat)
                    }else{
                        // A non-200 body that does not decode as ErrorNetworkAuth still gives an
                        // ExceptionError for its status code.
                        val errorResult: ErrorNetworkAuth = runCatching { json.decodeFromString<ErrorNetworkAuth>(responseBody) }
                            .getOrElse { ErrorNetworkAuth("", " error response could not be parsed") }

                        // Only 400, 401 and 500 get dedicated types; a 403, for example, becomes
                        // UnknownServiceException("403", description), using the fallback
                        // description if parsing failed.
                        val networkException = when (result.code) {
                            400 -> ServiceException.BadRequestException("400", errorResult.errorDescription)
                            401 -> ServiceException.AuthorizationException("401", errorResult.errorDescription)
                            500 -> ServiceException.ServerErrorException("500", errorResult.errorDescription)
                            else -> ServiceException.UnknownServiceException(result.code.toString(), errorResult.errorDescription)
                        }
                        //returns
                        return Result.ExceptionError(networkException)
                    }
                }

            }
        }
        // the response body was null or empty
        val emptyBodyError = Result.ExceptionError(
            CustomException.TMOErrorServerError(
                ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
                " response body is null or empty for $environmentDetailsModel"
            )
        )
        // This is reached when the Response body is null or empty, or when result is neither an
        // ExceptionError nor a Response; it is reported with code 0.
        updateRemAction(map, 0, (emptyBodyError.exception.message!!), requestBody)
        return emptyBodyError
    }
    override suspend fun runTask(map: HashMap<String, Any>, result: com.valsaro.commonssdk.Result<Any>?): Result<Any> {

        return requestNetworkAuth(map)




    }
}
