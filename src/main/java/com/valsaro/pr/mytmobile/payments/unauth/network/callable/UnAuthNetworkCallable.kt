/*
 * Shared base for the unauthenticated payment calls. Each construction reads timeouts and attempt
 * counts from UnAuthPaymentConfig and, when needed, reconfigures the connection SDK with a DAT.
 * Subclasses use these fields to build their request chains. They add JSON and locale headers
 * through updateClientWithStandardHeaders in prepare. Response bodies are parsed to JSON by
 * getData, and handleSuccessResponse maps each status code to one IUnAuthApiController callback.
 */
package com.valsaro.pr.mytmobile.payments.unauth.network.callable

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.valsaro.datarepository.dat.DatRepository
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.`object`.Verify
import com.valsaro.pr.connectionsdk.sdk.ConnectionSdk
import com.valsaro.pr.connectionsdk.sdk.NetworkResponse
import com.valsaro.pr.connectionsdk.sdk.SecureNetworkCallable
import com.valsaro.pr.connectionsdk.sdk.util.ConnectionSdkUtils
import com.valsaro.pr.mytmobile.TMobileApplication
import com.valsaro.pr.mytmobile.common.network.Network
import com.valsaro.pr.mytmobile.common.singleton.AppInstances
import com.valsaro.pr.mytmobile.io.ConnectionSdkManager
import com.valsaro.pr.mytmobile.localization.LocaleManager
import com.valsaro.pr.mytmobile.payments.unauth.config.UnAuthPaymentConfig
import com.valsaro.pr.mytmobile.payments.unauth.model.UnAuthGenericError
import com.valsaro.pr.mytmobile.payments.unauth.model.UnAuthPaymentError
import com.valsaro.pr.mytmobile.payments.unauth.utils.IUnAuthApiController
import com.valsaro.pr.mytmobile.utils.DateTimeUtils
import org.koin.java.KoinJavaComponent
import java.net.HttpURLConnection

abstract class UnAuthNetworkCallable : SecureNetworkCallable() {

    /**
     * Read once per instance in init, so config changes apply only to callables created
     * afterwards.
     */
    val connectionTimeOutMillis: Int
    val readTimeOutMillis: Int
    val retries: Int
    val backOffPercentageIncrease: Double

    init {
        connectionTimeOutMillis = UnAuthPaymentConfig.connectTimeOutMillis()
        readTimeOutMillis = UnAuthPaymentConfig.readTimeOutMillis()
        retries = UnAuthPaymentConfig.maxNetworkAttempts()
        // A fixed backoff factor, not read from config. Subclasses that call setBackoff pass it to
        // Backoff together with retries.
        backOffPercentageIncrease = 0.5
        // Runs during construction, so every new callable checks the SDK's DAT before any request
        // is built.
        initConnectionSdk()
    }

    private fun initConnectionSdk() {
        // The SDK is reconfigured only when it lacks a valid DAT and the DAT repository holds
        // one. Without a DAT the request still goes out.
        if (!ConnectionSdk.hasValidDat()) {
            if (!Verify.isEmpty(KoinJavaComponent.get<DatRepository>(DatRepository::class.java).getCurrentDat())) {
                KoinJavaComponent.get<ConnectionSdkManager>(ConnectionSdkManager::class.java).setConnectionSdk()
            } else {
                TmoLog.w("<Callable> No DAT available! Bulwark endpoints shall reply with 403.")
            }
        }
    }

    /**
     * Sets four request headers in place and returns the same connection, which prepare then
     * passes to the parent.
     */
    fun updateClientWithStandardHeaders(client: HttpURLConnection): HttpURLConnection? {
        client.setRequestProperty("Content-Type", "application/json")
        client.setRequestProperty("Accept", "application/json")
        client.setRequestProperty("Request-Timezone", DateTimeUtils.currentDateTimeZone)
        client.setRequestProperty("Accept-Language", LocaleManager.callbackLanguage)
        return client
    }

    override fun getData(httpURLConnection: HttpURLConnection?): Any? {
        // Reads the raw body bytes and parses them as JSON. The element is stored on the current
        // transaction when one exists, and is also returned.
        val jsonElement = ConnectionSdkUtils.parseJsonFromByteArray(super.getDataBytes(httpURLConnection))
        transaction?.response = jsonElement
        return jsonElement
    }

    /**
     * 200 goes to apiSuccess and 401 to apiFailure. 204 has no body, so it goes to
     * apiSuccess with an empty JSON object. Other codes go through body parsing. A response that is not a
     * NetworkResponse also goes to unknownError(null).
     */
    fun handleSuccessResponse(response: Any, listener: IUnAuthApiController) {
        if (response is NetworkResponse<*>) {

            when (response.httpReturnCode) {

                //Success
                HttpURLConnection.HTTP_OK -> {
                    // Passes the parsed body through as is.
                    val responseResult: Any = response.result
                    listener.apiSuccess(responseResult)
                }

                // Empty response success
                HttpURLConnection.HTTP_NO_CONTENT -> {
                    // Ensures the listener never gets null on success when the body is empty.
                    listener.apiSuccess(response.result ?: JsonObject())
                }

                HttpURLConnection.HTTP_UNAUTHORIZED -> {
                    // A 401 produces a generic error built only from the code text "401"; any
                    // response body is ignored.
                    val error = UnAuthGenericError(HttpURLConnection.HTTP_UNAUTHORIZED.toString())
                    listener.apiFailure(error)
                }

                else -> {
                    handleErrorResponse(response, listener)
                }
            }
        } else {
            listener.unknownError(null)
        }
    }

    /**
     * Example: a 404 with a JSON body goes to handleApiErrorBody. A 404 with no body calls
     * unknownError(null) and then logs the code.
     */
    private fun handleErrorResponse(response: NetworkResponse<*>, listener: IUnAuthApiController) {
        if (response.result != null) {
            handleApiErrorBody(response.httpReturnCode, response.result as JsonElement, listener)
            return
        }
        listener.unknownError(null)
        TmoLog.d("<GuestPay> API request failed. Null Response, Error code: ${response.httpReturnCode}")
    }

    private fun handleApiErrorBody(errorCode: Int, errorBody: JsonElement?, listener: IUnAuthApiController) {
        // The body is always parsed as a generic error first, so its message fields can pick the
        // branch.
        val errorResponse = AppInstances.sharedGsonInstance.fromJson(errorBody, UnAuthGenericError::class.java)

        when {
            // A 500 without user or system message is read as a payment error
            errorCode == HttpURLConnection.HTTP_INTERNAL_ERROR &&
                    errorResponse.userMessage == null &&
                    errorResponse.systemMessage == null -> {
                // Example: a 500 whose body has neither userMessage nor systemMessage is parsed a
                // second time as UnAuthPaymentError. A 500 that has either field, or any other
                // code such as 400, returns the generic error.
                listener
                         .apiFailure(AppInstances.sharedGsonInstance.fromJson(errorBody, UnAuthPaymentError::class.java))
            }

            else -> listener.apiFailure(errorResponse)
        }
    }

    /**
     * Subclasses call this before building a request. A false result leads them to report
     * networkFailure instead.
     */
    protected fun verifyInternetAccess(): Boolean {
        val context = TMobileApplication.tmoapp
        return Network.isOnline(context)
    }
}
