/*
 * Registers the device DH public key with the environment's API_DAT_INIT_REG endpoint and stores
 * the server DH public key (DAT_PK) returned in the response, together with the device key it was
 * sent with. When datPrefs already holds a server key, runTask returns that key as success without
 * any network call. It also writes the key into the counters map under PREVIOUS_DEVICE_PUBLIC_KEY.
 * If the same map is reused after GetDatFromNetworkTask removes the stored key, a later run
 * registers again and sends that earlier value as Old_Device_PK.
 */
package com.valsaro.datsdk.dat.tasks

import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.fcm.FCMTokenRepo
import com.valsaro.commonssdk.utils.AndroidDevice
import com.valsaro.commonssdk.utils.DeviceUtils
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.datsdk.dat.model.Iam
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.networkhandler.operations.NetworkCallable
import com.valsaro.popsigning.DHKeyPairHelper
import com.valsaro.remreporting.RemTask
import carrier.token.RunTimeData
import okhttp3.Response

class InitDeviceDetailsTask(private val runTimeData: RunTimeData) : RemTask() {

    // A stored server key is reused; only without one is the device registered again
    override suspend fun runTask(remTransactionCounters: HashMap<String, Any>, previousTaskResult: Result<Any>?): Result<Any> =
        runTimeData.datPrefs.serverPublicKey?.also { oldDatPk -> remTransactionCounters["PREVIOUS_DEVICE_PUBLIC_KEY"] = oldDatPk }?.let {
            // The stored server key itself becomes the success value.
            Result.Success(it)
        } ?: requestInitDevice(remTransactionCounters)


    private fun requestInitDevice(remTransactionCounters: HashMap<String, Any>): Result<Any> {
        val url = EnvironmentSdkImpl.getEnvironmentConfig(runTimeData.environment, "API_DAT_INIT_REG")
        val deviceDhPk = DHKeyPairHelper.encodeDHPublicKey("NODE_JS_COMPATIBLE")
        // The entry is only present when an earlier runTask call on this same map found a stored
        // key, and the value stored there is that server key string.
        val oldDeviceDhPk = if (remTransactionCounters.containsKey("PREVIOUS_DEVICE_PUBLIC_KEY"))
            remTransactionCounters["PREVIOUS_DEVICE_PUBLIC_KEY"] as String
        else null
        // The constructor defaults of InitDeviceRequest are evaluated here, reading the FCM token,
        // the transaction id, the client id and the device information at request time.
        val initDeviceDetails: JsonObject =
            JsonUtils.gson.toJsonTree(InitDeviceRequest(deviceDhPk, oldDeviceDhPk)) as JsonObject
        initRemAction(url, "dat")

        val initDeviceRespose = NetworkCallable<Response>()
            .applyHeaders("content-type", "application/json; charset=utf-8")
            .applyUrl(url)
            .applyRequestMethod("POST")
            .applyPayload(initDeviceDetails.toString())
            .call() as Response?

        if (initDeviceRespose == null) {
            return Result.ExceptionError(
                CustomException.TMOErrorServerError(
                    code = ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
                    message = " response is null for $url",
                )
            ).apply {
                updateRemAction(
                    remTransactionCounters,
                    0,
                    this.exception.message!!,
                    initDeviceDetails
                )
            }
        }

        // The body is read into a string once, because an OkHttp body can be consumed only once.
        val responseBody = initDeviceRespose.body?.string() ?: return Result.ExceptionError(
            CustomException.TMOErrorServerError(
                code = ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
                message = " response body is null for $url",
            )
        ).apply {
            updateRemAction(
                remTransactionCounters,
                0,
                this.exception.message!!,
                initDeviceDetails
            )
        }

        // The exchange is reported before the status check, so non-2xx answers are recorded with
        // their status and body.
        updateRemAction(remTransactionCounters, initDeviceRespose.code, responseBody, initDeviceDetails)
        if (!initDeviceRespose.isSuccessful) return Result.ExceptionError(
            CustomException.TMOErrorServerError(
                code = ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
                message = "Url: $url, Http Status: ${initDeviceRespose.code}, response body: $responseBody",
            )
        )

        // A body that cannot be parsed, a missing DAT_PK and a JSON null value all give null here
        // and lead to the error below.
        val serverDhPk =
            runCatching { JsonUtils.gson.fromJson(responseBody, JsonObject::class.java) }.getOrNull()?.get("DAT_PK")?.takeUnless { it.isJsonNull }?.asString
        if (serverDhPk == null) return Result.ExceptionError(
            CustomException.TMOErrorServerError(
                code = ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
                message = " DAT_PK missing in response body: $responseBody",
            )
        )

        // The device DH key is saved only after a server key is received, so the stored pair
        // matches what was registered.
        runTimeData.apply {
            datPrefs.saveServerPublicKey(serverDhPk)
            datPrefs.writeString("com.valsaro.datsdk_device_pub_key_dh", deviceDhPk)
        }
        return Result.Success<Any>(serverDhPk)
    }


    /**
     * Gson serializes the property names as JSON keys, and values not passed by the caller take
     * the defaults computed from runTimeData.
     */
    @Keep
    internal inner class InitDeviceRequest(
        val Device_PK: String,
        val Old_Device_PK: String?,
        val FCM_ID: String? = FCMTokenRepo.getFCMTokenForEnv(runTimeData.environment),
        val Algorithm: String = "AES-256-CBC",
        val trans_id: String = runTimeData.transId,
        val iam: Iam = Iam(runTimeData.clientId),
        val device: AndroidDevice = DeviceUtils.getAndroidDevice(runTimeData.sdkVersion)
    )

}
