/*
 * Supplies the certificate set as a TMobilePublicCertResult, preferring a copy cached in
 * RasPrefsData and going to the network only when none is cached. The network path sends a
 * PoP-signed GET authorized by datToken and hands the response to the inherited handleResponse.
 * handleSuccess parses a body and writes the raw JSON to the same key that runTask reads, so after
 * one successful parse later runs skip the request.
 */
package com.valsaro.ras.sdk.tasks

import com.google.gson.JsonObject
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.networkhandler.operations.NetworkCallable
import com.valsaro.popsigning.PopSigningImpl
import com.valsaro.ras.sdk.RasAgentInternal.TMobilePublicCertResult
import com.valsaro.ras.sdk.RasPrefsData
import com.valsaro.ras.sdk.RasResult
import auth.CertsResponse
import auth.RasRunTimeData
import okhttp3.Response

internal class GetCertificateRequest(runTimeData: RasRunTimeData,
                                     val datToken: String) : RasNetworkTask(
    runTimeData, mutableMapOf<String, String>()) {

    /**
     * The body is read once, and REM is updated with its status and text before parsing; a parse
     * failure is logged, and a null body goes straight to handleFailedBody.
     */
    override fun handleSuccess(reqStr: JsonObject, response: Response, dataMap: HashMap<String, Any>): Result<RasResult> {
        response.body?.string()?.let {
            updateRemAction(dataMap, response.code, it, reqStr)
            try {
                val result: CertsResponse =
                    JsonUtils.gson.fromJson(it, CertsResponse::class.java)
                TMobilePublicCertResult(result).let { result ->
                    Result.Success(result).apply {
                        // The unmodified response text is cached rather than a re-serialized
                        // object, so runTask can parse it exactly as received.
                        RasPrefsData.getInstance().writeString(
                            "brass.account.t-mobile.com/dat/v1/openid/certs",
                            it
                        )
                        return this
                    }
                }
            } catch (e: Exception) {
                AsdkLog.e(e)
                buildErrorResult(e, response.code, reqStr, dataMap)
            }
        }
        return handleFailedBody(reqStr, response, dataMap)
    }

    override suspend fun runTask(
        dataMap: HashMap<String, Any>,
        prevResult: Result<Any>?
    ): Result<RasResult> {
        return try {
            val prevStr = RasPrefsData.getInstance().readString(
                "brass.account.t-mobile.com/dat/v1/openid/certs", null)

            // This local shadows the prevResult parameter; the previous task's result passed in is
            // never used.
            val prevResult: CertsResponse? =
                if(prevStr != null) JsonUtils.gson.fromJson(prevStr, CertsResponse::class.java)
                else null

            // Any cached copy that parses counts as usable; nothing here checks its age.
            if(prevResult != null) {
                Result.Success(TMobilePublicCertResult(prevResult))
            } else {
                // A GET has no body, so an empty object stands in as the request record for REM
                // and error handling.
                val jsonObject = JsonObject()
                val url = EnvironmentSdkImpl.getEnvironmentConfig(runTimeData.environment, "API_VERIFICATION_CONFIGURATION_SERVICE")
                val headers = buildHeaders(datToken)
                // The signature covers the URL and the headers before x-authorization is added,
                // with no body for a GET.
                val pop = PopSigningImpl().signGetWithPop(url, headers, null)
                headers.put("x-authorization", pop.orEmpty())

                val networkCallable = NetworkCallable<Response>()
                networkCallable.run {
                    this.applyUrl(url)
                    this.applyHeaders(headers)
                    this.applyRequestMethod("GET")
                    this.applyNumberOfRetries(1)
                    initRemAction(url, "dat_certificate")
                }

                // The non-null cast throws if call returns null, and the catch below handles that.
                val response = networkCallable.call() as Response
                handleResponse(jsonObject, response, dataMap)
            }
        } catch (e: Exception) {
            // Corrupt cached JSON, a missing config entry and network failures all end here with
            // status 0.
            buildErrorResult(e, 0, JsonObject(), dataMap)
        }
    }
}
