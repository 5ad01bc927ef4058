/*
 * Requests a network authorization code from the DAS service and leaves it in the shared prev map
 * for the next step. The task reads the DAT string that an earlier task stored under
 * aka_dat_string. It builds a JSON payload describing the device and app, signs the headers
 * together with that payload, and POSTs it. On success it writes the authorization code and
 * transaction id into prev, where GetNetworkTokenTask reads them. Every failure becomes a
 * Result.ExceptionError, and each path that returns after the call reports through
 * updateRemAction, which follows initRemAction.
 */
package com.valsaro.datsdk.networkauthentication.tasks

import com.google.gson.JsonObject
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.ntp.NetworkUtils
import com.valsaro.commonssdk.utils.AppLocale
import com.valsaro.commonssdk.utils.DeviceUtils
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.commonssdk.utils.safeAsString
import com.valsaro.datsdk.networkauthentication.model.App
import com.valsaro.datsdk.networkauthentication.model.Device
import com.valsaro.datsdk.networkauthentication.model.NDASAuthenticateErrorResponseV1
import com.valsaro.datsdk.networkauthentication.model.NDASAuthenticateRequestV1
import com.valsaro.datsdk.networkauthentication.model.NDASAuthenticateSuccessResponseV1
import com.valsaro.environmentsdk.Environment
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import com.valsaro.networkhandler.operations.NetworkCallable
import com.valsaro.popsigning.PopSigningImpl
import com.valsaro.popsigning.RsaKeyPairHelper
import com.valsaro.remreporting.RemTask
import carrier.token.CarrierList
import carrier.token.NetworkAuthRunTimeData
import okhttp3.Response

class GetNetworkAuthCodeTask(
    private val runTimeData: NetworkAuthRunTimeData
) : RemTask() {

    /**
     * The incoming error result is ignored, so this task runs the same way whatever the previous
     * task returned.
     */
    override suspend fun runTask(prev: HashMap<String, Any>, error: Result<Any>?
    ): Result<Any>? {
        return runNetworkAuthCodeTask(prev)
    }

    /**
     * Builds a Map of DAS service headers used
     * for network authentication and get auth code.
     */
    private suspend fun buildHeaders(dat: String, postParams: String): Map<String, String> {
        // The map stays mutable so that the signature can be computed over the first four headers
        // and then added as x-authorization.
        val headers = HashMap<String, String>()
        headers["content-type"] = "application/json; charset=utf-8"
        headers["Accept"] = "application/json; charset=utf-8"
        headers["accept-language"] = AppLocale.getValue(runTimeData.language)
        headers["X-DAT"] = dat

        // The signature covers these headers and the exact postParams string, and that same string
        // is sent as the body. Any change to the payload text after this point would make the
        // signature no longer match the request.
        val x_auth = PopSigningImpl().signPostWithPopWithBase64(
            headers,
            postParams
        )
        // If signing returns null, the header is still sent, with an empty value.
        headers["x-authorization"] = x_auth.orEmpty()
        return headers
    }

    /**
     * Initialize the process.
     * Prepare the payloads and headers
     * Call appropriate server API to get the response.
     * Return the appropriate "Success" or "Error" response back to the user.
     */
    private suspend fun runNetworkAuthCodeTask(prev: HashMap<String, Any>): Result<Any> {
        // Fetch server API config based on the environment and client id.
        val apiName = if (runTimeData.environment == Environment.PROD.name
            && runTimeData.networkAuthConfig.clientId == "YOUR_CLIENT_ID"
        ) "API_NETWORK_DEVICE_AUTH_T_LIFE" else "API_NETWORK_DEVICE_AUTH"
        // The API name decides which endpoint is used. For example, environment PROD with clientId
        // "YOUR_CLIENT_ID" selects API_NETWORK_DEVICE_AUTH_T_LIFE. PROD with any other client id,
        // or any non-PROD environment, selects API_NETWORK_DEVICE_AUTH.
        val authUrl = EnvironmentSdkImpl.getEnvironmentConfig(
            runTimeData.environment,
            apiName
        )

        var requestType = "POST"

        //Get carrier specific data to be sent in the Payload.
        val carrierData = CarrierList(RunTimeVariables.instance.allowedCarriers).getCarrierTokenInfo()

        // When no carrier token info is available, imsi and imei are sent as empty strings rather
        // than omitted.
        val imsi = carrierData?.imsi ?: ""
        val imei = carrierData?.imei ?: ""

        val device = Device(
            device_id = DeviceUtils.getDeviceIdEncrypted(),
            network = NetworkUtils.getNetworkType().networkType, imsi=imsi, imei=imei
        )

        val app = App(
            push_token = runTimeData.networkAuthConfig.fcmId,
            cnf = RsaKeyPairHelper.getEncodedRSAPublicKey(),
           lang = AppLocale.getValue(runTimeData.language)
        )

        val ndasAuthenticateRequestV1 =
            NDASAuthenticateRequestV1(
                device, app,
                runTimeData.networkAuthConfig.oauthParams
            )

        //JsonElement to be used in PopSigning and logging.
        val postParamsJsonObject = JsonUtils.gson.toJsonTree(ndasAuthenticateRequestV1) as JsonObject

        //DAT to be used in headers
        val dat = prev["aka_dat_string"] as String

        //Convert the JsonObject to JsonString which will be used to make API call.
        val postParams = postParamsJsonObject.safeAsString()

        //Build the headers.
        val headers: Map<String, String> = buildHeaders(dat, postParams)
        val apiCallable = NetworkCallable<Response>()

        // This opens the reporting action under the "das" label, and each updateRemAction below
        // completes it.
        initRemAction(authUrl, "das")

        val response = apiCallable.applyHeaders(headers).applyUrl(authUrl)
            .applyRequestMethod(requestType).applyPayload(postParams).call() as Response?
        if (response == null) {
            // No response means there is no HTTP status, so the report uses initialCode 0 together
            // with the exception message.
            val error =
                Result.ExceptionError(
                    CustomException.TMOErrorServerError(
                        ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
                        " response is null for $authUrl"
                    )
                )
            updateRemAction(prev, initialCode, error.exception.message!!, postParamsJsonObject)
            return error
        }
        // An OkHttp body can only be read once, so the text is kept here and reused for both
        // reporting and parsing.
        val responseString = response.body?.string()

        if (responseString.isNullOrEmpty()) {
            val error =
                Result.ExceptionError(
                    CustomException.TMOErrorServerError(
                        ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
                        " response body is null or empty for $authUrl"
                    )
                )
            updateRemAction(prev, initialCode, error.exception.message!!, postParamsJsonObject)
            return error
        }
        // The real status code and body are reported before the outcome is decided, so both
        // success and error responses are recorded.
        updateRemAction(prev, response.code, responseString, postParamsJsonObject)

        return if (response.isSuccessful) {
            val ndasAuthenticateResponse = JsonUtils.gson.fromJson(
                responseString,
                NDASAuthenticateSuccessResponseV1::class.java
            )
            // These exact key strings, including the arrow, are read and cast to String by the
            // token task, so renaming either key would break that step.
            prev["authorization_code"] = ndasAuthenticateResponse.authorization_code
            prev["sys_txn_id -> transaction_code"] = ndasAuthenticateResponse.sys_txn_id
            Result.Success(ndasAuthenticateResponse)
        }else {

            val ndasErrorResponse = JsonUtils.gson.fromJson(responseString,
                NDASAuthenticateErrorResponseV1::class.java)

            //If user is not found in the list of users update corresponding Exception Code.
            val errorCode =
                if(response.code == 404 && ndasErrorResponse.sys_error_code.equals("msisdn_userinfo_tmoid_not_found",true)){
                    ExceptionCode.NETWORK_AUTH_NO_PROFILE_FOUND
                } else {
                    ExceptionCode.get("${response.code}") ?: ExceptionCode.TMO_ERROR_SERVER_ERROR
                }
            // The message uses error_description when it is non-empty, and otherwise uses
            // sys_error_detail.
            val exception =
                ExceptionHandler.getInstance().getServiceException(
                    errorCode,
                    if(!ndasErrorResponse.error_description.isNullOrEmpty()) ndasErrorResponse.error_description else ndasErrorResponse.sys_error_detail
                )
            Result.ExceptionError(exception)
        }
    }

    companion object {
        /**
         * This is the status code reported when no HTTP status exists, meaning a null response or
         * an empty body.
         */
        private const val initialCode: Int = 0
    }
}
