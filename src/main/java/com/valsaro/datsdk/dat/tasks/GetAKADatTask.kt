/*
 * Requests a DAT by posting a carrier token and device attributes as JSON, and stores the returned
 * Device_Details. requestAkaDat picks the V4 or V3 endpoint by the multi-carrier flag, builds an
 * AKADatRequest from opData, posts it through NetworkCallable and maps each outcome to a Result.
 * initRemAction runs before the call, and each path after it reports once through updateRemAction.
 * A non-2xx status clears the stored carrier tokens, while success saves the DAT with the RSA
 * public key that was sent.
 */
package com.valsaro.datsdk.dat.tasks

import androidx.annotation.Keep

import com.google.gson.JsonObject
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.fcm.FCMTokenRepo
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.commonssdk.utils.safeAsString
import com.valsaro.datsdk.dat.model.DatRequest
import com.valsaro.datsdk.dat.model.DeviceAttributes
import com.valsaro.datsdk.helperlib.sit.CarrierTokenInfo
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.networkhandler.operations.NetworkCallable
import com.valsaro.popsigning.RsaKeyPairHelper
import com.valsaro.remreporting.RemTask

import carrier.token.RunTimeData

import okhttp3.Response

internal class GetAKADatTask(val runTimeData: RunTimeData) : RemTask() {

    override suspend fun runTask(opData: HashMap<String, Any>, inputResult: Result<Any>?): Result<Any> {
        return requestAkaDat(opData)
    }

    /**
     * opData must map CARRIER_TOKEN_INFO to a CarrierTokenInfo, or building the body throws; every
     * other outcome is returned as a Result.
     */
    private fun requestAkaDat(opData: HashMap<String, Any>): Result<Any> {
        // Read once, so the key sent for signing is the same one saved with the DAT below.
        val publicKey = RsaKeyPairHelper.getEncodedRSAPublicKey()

        // The same flag also picks the call name, so a V4 endpoint is always named DatV4.
        val baseEnvConfig = if (runTimeData.isMultiCarrierTokenEnabled()) {
            "API_DAT_AKA_TOKEN_V4"
        }else {
            "API_DAT_AKA_TOKEN_V3"
        }
        val url = EnvironmentSdkImpl.getEnvironmentConfig(
            runTimeData.environment,
            baseEnvConfig
        )

        val body = AKADatRequest(
            opData = opData,
            runtTimeData = runTimeData,
            popSigningKey = publicKey
        )

        val networkCallable = NetworkCallable<Any>().apply {
            name = if (runTimeData.isMultiCarrierTokenEnabled()) "DatV4" else "DatV3"
        }
        val payload = JsonUtils.gson.toJsonTree(body) as JsonObject
        initRemAction(url, "dat")
        val response = with(networkCallable) {
            applyHeaders("content-type", "application/json; charset=utf-8")
                .applyUrl(url)
                .applyRequestMethod("POST")
                .applyPayload(payload.toString())
                .call() as Response?
        }

        // No HTTP status exists here, so the report uses code 0.
        if (response == null) {
            val result = Result.ExceptionError(
                CustomException.TMOErrorServerError(
                    ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
                    " response is null for " + url
                )
            )
            updateRemAction(opData, 0, result.exception.message!!, payload)
            return result
        }
        // OkHttp lets a body be read only once, so the text is kept for both the report and the
        // parsing below.
        val bodyJson = response.body?.string()

        if (bodyJson == null) {
            val result = Result.ExceptionError(
                CustomException.TMOErrorServerError(
                    ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
                    " response body is null for " + url
                )
            )
            updateRemAction(opData, 0, result.exception.message!!, payload)
            return result
        }
        // Reported before the status check, so error responses are recorded with their real code
        // and body.
        updateRemAction(opData, response.code, bodyJson, payload)

        if (!response.isSuccessful) {
            runTimeData.datPrefs.removeCarrierToken()
            runTimeData.datPrefs.removeCarrierTokenInfoList()
            val result = Result.ExceptionError(
                CustomException.TMOErrorServerError(
                    ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
                    "Http Status: ${response.code}, body: $bodyJson"
                )
            )
            return result
        }

        // A success body that is not valid JSON counts as one without Device_Details.
        val bodyJsonElement = runCatching { JsonUtils.gson.fromJson(bodyJson, JsonObject::class.java) }.getOrNull()
        // An absent key yields null through the safe calls, which leads to the missing-field error
        // below.
        val deviceDetails = bodyJsonElement?.get("Device_Details")?.safeAsString()

        if (deviceDetails != null) {
            // The key is saved only alongside a DAT, so the stored key and DAT come from the same
            // request.
            runTimeData.datPrefs.saveDAT(deviceDetails)
            runTimeData.datPrefs.writeString(
                "com.valsaro.datsdk_device_pub_key_rsa",
                publicKey
            )
            return Result.Success(deviceDetails)
        }

        val result = Result.ExceptionError(
            CustomException.TMOErrorServerError(
                ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
                " Device_Details missing in response body: $bodyJson"
            )
        )
        return result
    }

    /**
     * Gson writes these field names as the JSON keys, so renaming one changes the request body.
     */
    @Keep
    inner class AKADatRequest(opData: HashMap<String, Any>, runtTimeData: RunTimeData, popSigningKey: String) : DatRequest(runtTimeData) {
        @Transient
        val carrierTokenInfo: CarrierTokenInfo = opData["CARRIER_TOKEN_INFO"] as CarrierTokenInfo
        val carrier_token = carrierTokenInfo.carrierToken
        val FCM_ID = FCMTokenRepo.getFCMTokenForEnv(runtTimeData.environment)
        val Device_Attributes = DeviceAttributes(
            popSigningKey,
            carrierTokenInfo.msisdn,
            carrierTokenInfo.imsi,
            carrierTokenInfo.imei)

    }
}
