/*
 * Requests a device-details string from the environment's API_DAT_TOKEN endpoint and stores it on
 * success. The POST body carries the device RSA public key and a device DH public key. It also
 * carries device attributes encrypted with AES-CBC under a key derived from a Diffie-Hellman
 * agreement between the device private key and a server public key already held in datPrefs, which
 * InitDeviceDetailsTask saves. runTask delegates to requestDat and, on failure, records a
 * DatResponse in the shared counters map. A 400 answer with RECORD_NOT_FOUND or DECRYPT_ERROR also
 * drops the stored server key and sets RETRY_DAT_CALL to true in that map.
 */
package com.valsaro.datsdk.dat.tasks

import android.util.Base64
import androidx.annotation.Keep
import com.google.gson.JsonObject
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.fcm.FCMTokenRepo
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.commonssdk.utils.safeAsString
import com.valsaro.datsdk.dat.model.DATType
import com.valsaro.datsdk.dat.model.DatRequest
import com.valsaro.datsdk.dat.model.DatResponse
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.networkhandler.operations.NetworkCallable
import com.valsaro.popsigning.CryptoUtils
import com.valsaro.popsigning.DHKeyPairHelper
import com.valsaro.popsigning.RsaKeyPairHelper
import com.valsaro.remreporting.RemTask
import carrier.token.CarrierList
import carrier.token.RunTimeData
import carrier.token.buildPopPayload
import java.nio.charset.Charset
import java.security.PrivateKey
import java.security.PublicKey
import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import okhttp3.Response

class GetDatFromNetworkTask(private val runTimeData: RunTimeData, datType: DATType) : RemTask() {

    /**
     * previousTaskResult is not used, and the result of requestDat is returned unchanged whether
     * it succeeds or fails.
     */
    override suspend fun runTask(remTransactionCounters: HashMap<String, Any>, previousTaskResult: Result<Any>?): Result<Any> {
        val getDatResult = requestDat(remTransactionCounters)

        // Only ExceptionError results are recorded under DAT_RESPONSE, and the exception must be
        // an ASDKException for the cast to pass.
        if (getDatResult is Result.ExceptionError) getDatResult.exception.apply {
            remTransactionCounters["DAT_RESPONSE"] = DatResponse(asdkException = this as ASDKException)
        }
        return getDatResult
    }

    /**
     * The RSA key is read once so that the string sent in the request is the same string persisted
     * on success.
     */
    private fun requestDat(remTransactionCounters: HashMap<String, Any>): Result<Any> {
        val deviceRsaPublicKey = RsaKeyPairHelper.getEncodedRSAPublicKey()
        val url = EnvironmentSdkImpl.getEnvironmentConfig(runTimeData.environment, "API_DAT_TOKEN")
        // Serializing LandEDatRequest runs its constructor, which does the key agreement and
        // encryption, so any exception thrown there leaves requestDat directly instead of becoming
        // an ExceptionError. One example is the null check on the stored server key.
        val datRequest = JsonUtils.gson.toJsonTree(LandEDatRequest(deviceRsaPublicKey)) as JsonObject
        // Every exit below that reports calls updateRemAction: status 0 when there is no response
        // or no body, otherwise the real HTTP status.
        initRemAction(url, "dat")
        val datResponse = NetworkCallable<Response>()
            .applyHeaders("content-type", "application/json; charset=utf-8")
            .applyUrl(url)
            .applyRequestMethod("POST")
            .applyPayload(datRequest.toString())
            .call() as Response?

        if (datResponse == null) {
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
                    datRequest
                )
            }
        }

        // The body is read into a string once and then reused for reporting, parsing and error
        // messages, because an OkHttp body can be consumed only once.
        val responseBody = datResponse.body?.string() ?: return Result.ExceptionError(
            CustomException.TMOErrorServerError(
                code = ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
                message = " response body is null for $url",
            )
        ).apply {
            updateRemAction(
                remTransactionCounters,
                0,
                this.exception.message!!,
                datRequest
            )
        }

        // Reporting happens before parsing, so an unparsable body is still recorded with its
        // status, and the parse-failure return below does not report again.
        updateRemAction(remTransactionCounters, datResponse.code, responseBody, datRequest)
        // A parse exception and a null parse result both fall through to the same unparsable-body
        // error.
        val responseJsonObject = try {
            JsonUtils.gson.fromJson(responseBody, JsonObject::class.java)
        } catch (e: Exception) {
            null
        } ?: return Result.ExceptionError(
            CustomException.TMOErrorServerError(
                code = ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
                message = "Http Status: ${datResponse.code}, Url: $url   unparsable body: $responseBody",
            )
        )

        // isSuccessful covers status codes 200 to 299, and both saves happen only on that path.
        if (datResponse.isSuccessful) {
            // When Device_Details is absent or safeAsString yields null, nothing is saved and the
            // missing-field error is returned.
            val deviceDetails = responseJsonObject["Device_Details"]?.safeAsString()
            if (deviceDetails != null) {
                runTimeData.datPrefs.saveDAT(deviceDetails)
                runTimeData.datPrefs.writeString("com.valsaro.datsdk_device_pub_key_rsa", deviceRsaPublicKey)
                return Result.Success<Any>(deviceDetails)
            }
            return Result.ExceptionError(
                CustomException.TMOErrorServerError(
                    code = ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
                    message = " Device_Details missing in response body: $responseBody",
                )
            )
        }

        // handle non success status code
        val errorCode = responseJsonObject["error_code"]?.safeAsString()
        // For example, status 400 with error_code DECRYPT_ERROR removes the stored server key and
        // sets RETRY_DAT_CALL, while status 401 with the same code only returns the error.
        if (datResponse.code == 400 && (errorCode == "RECORD_NOT_FOUND" || errorCode == "DECRYPT_ERROR"))
            runTimeData.datPrefs.apply { removeServerPublicKey() }.also { remTransactionCounters["RETRY_DAT_CALL"] = true }

        return Result.ExceptionError(
            CustomException.TMOErrorServerError(
                code = ExceptionCode.TMO_ERROR_SERVER_ERROR.errorCode,
                message = "Http Status: ${datResponse.code}, Url: $url   body: $responseBody",
            )
        )
    }

    /**
     * Gson serializes the property names of this class as the JSON keys Device_Attributes and
     * Device_PK, so renaming them changes the request body.
     */
    @Keep
    internal inner class LandEDatRequest(popSigningKey: String) :
        DatRequest(runTimeData) {
        @Throws(Exception::class)
        private fun generateCommonSecret(
            serverEuiPubKey: PublicKey,
            devicePriKey: PrivateKey
        ): ByteArray {
            //Derive the shared secret from the device private key and the server public key
            val deviceKeyAgree = KeyAgreement.getInstance("DH")
            // A two-party agreement needs a single phase, so doPhase is called once with lastPhase
            // set to true.
            deviceKeyAgree.init(devicePriKey)
            deviceKeyAgree.doPhase(serverEuiPubKey, true)
            //This is the secret
            return deviceKeyAgree.generateSecret()
        }

        @Throws(Exception::class)
        private fun getUnEnrichedDatDeviceAttributes(popSigningKey: String): ByteArray {
            // This throws if no server public key has been stored.
            val eUiccPk = runTimeData.datPrefs.serverPublicKey!!
            val serverPublicKey = DHKeyPairHelper.decodeDHPublicKey(
                eUiccPk, "NODE_JS_COMPATIBLE"
            )
            val devicePrivateKey: PrivateKey =
                DHKeyPairHelper.getKeyPairFromEncryptedSP().private
            val secretKey = generateCommonSecret(serverPublicKey, devicePrivateKey)
            val symmetricKeySize = DHKeyPairHelper.keyBitSizeByAlgo("AES-256-CBC")
            val aesCommonSecret: ByteArray = CryptoUtils.shortenByteArray(secretKey, symmetricKeySize)
            // The IV is the 16 bytes of the shared secret that follow the AES key
            val ivBytes: ByteArray = secretKey.copyOfRange(aesCommonSecret.size, aesCommonSecret.size + 16)
            val deviceAttrs = buildPopPayload(
                popSigningKey,
                CarrierList(runTimeData.runTimeVariables.allowedCarriers).getCarrierTokenInfo()
            ).put("FCM_ID", FCMTokenRepo.getFCMTokenForEnv(runTimeData.environment))
                .toString()

            // Only the length is logged, never the attribute content.
            AsdkLog.d("deviceAttributes built, length -> ${deviceAttrs.length}")
            val input: ByteArray = deviceAttrs.toByteArray(Charset.forName("UTF-8"))
            // PKCS7 padding rounds the ciphertext up to the next multiple of 16 bytes, so 100
            // bytes of input give 112 bytes of output.
            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            val skeySpec = SecretKeySpec(aesCommonSecret, "AES")
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, IvParameterSpec(ivBytes))
            return cipher.doFinal(input)
        }

        @Throws(Exception::class)
        private fun getDeviceAttributes(popSigningKey: String): String =
            getUnEnrichedDatDeviceAttributes(popSigningKey).let {
                // NO_WRAP leaves out line breaks, so the ciphertext fits into a single JSON string
                // value.
                Base64.encodeToString(it, Base64.NO_WRAP)
            }

        /**
         * The attributes are computed eagerly while the object is being constructed, in
         * declaration order before Device_PK.
         */
        val Device_Attributes: String = getDeviceAttributes(popSigningKey)

        /**
         * This uses the same NODE_JS_COMPATIBLE format as the one used to decode the server key.
         */
        val Device_PK: String = DHKeyPairHelper.encodeDHPublicKey("NODE_JS_COMPATIBLE")
    }

}
