/*
 * Runs the carrier-token step as a RemTask. It checks carrier privileges, runs CarrierTokenFetcher
 * directly and turns its outcome into a Result. Every path after the privilege check reports to
 * the REM action set up by initRemAction for the SitSes URL, through updateRemAction on the shared
 * mutableMap. On success the CarrierTokenInfo is put into mutableMap under CARRIER_TOKEN_INFO and
 * also returned as Result.Success.
 */
package carrier.token

import com.google.gson.JsonObject
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.remreporting.RemTask

class CarrierTokenTask(
    val environment: String,
    val allowedCarriers: List<String>,
    val clientId: String
) : RemTask() {

    /**
     * Parsed once and shared by all instances; each object labels the session or challenge REM
     * update.
     */
    companion object {
        @JvmField
        val PRIV_SES_JSON_REQ: JsonObject =
            JsonUtils.gson.fromJson("{ \"private\": \"data masked\" }", JsonObject::class.java)

        @JvmField
        val PRIV_CHALLENGE_JSON_REQ: JsonObject =
            JsonUtils.gson.fromJson("{ \"private\": \"data masked\" }", JsonObject::class.java)
    }

    override suspend fun runTask(mutableMap: HashMap<String, Any>, previous: Result<Any>?): Result<Any> {
        val url = EnvironmentSdkImpl.getEnvironmentConfig(environment, "SitSes")
        // Runs before the privilege check, so the action is set up even on the early return.
        initRemAction(url, "ses")
        if (!CarrierList.hasCarrierPrivileges()) {
            return Result.ExceptionError(
                CustomException.NoCarrierPrivilegesException(
                    ExceptionCode.NO_CARRIER_PRIVILEGES.errorCode,
                    ExceptionCode.NO_CARRIER_PRIVILEGES.errorDescription
                )
            )
        } else {
            val carrierTokenFetcher =
                CarrierTokenFetcher(environment, allowedCarriers, AsdkContextProvider.getContext(), clientId)
            // Returns null on any failure; lastError then tells whether a server response was
            // rejected.
            val response = carrierTokenFetcher.call()
            if (response != null) {
                // A result with an empty token counts as a failure, reported with status 0.
                if (response.carrierToken.isEmpty()) {
                    updateRemAction(
                        mutableMap,
                        0,
                        carrierTokenFetcher.lastError
                            ?: "Carrier token empty.",
                        PRIV_SES_JSON_REQ
                    )
                    return Result.ExceptionError(ASDKException("Error getting carrier token from Network."))
                } else {
                    mutableMap.put("CARRIER_TOKEN_INFO", response)
                    // Two updates are sent, one tagged with each companion object, both using
                    // httpStatusCodeReq.
                    updateRemAction(mutableMap, response.httpStatusCodeReq, "{ \"private\": \"data masked\" }", PRIV_SES_JSON_REQ)
                    updateRemAction(mutableMap, response.httpStatusCodeReq, "{ \"private\": \"data masked\" }", PRIV_CHALLENGE_JSON_REQ)
                    return Result.Success(response)
                }
            } else {
                // A null result is reported with status 0 and lastError or a fixed text.
                updateRemAction(
                    mutableMap,
                    0,
                    carrierTokenFetcher.lastError
                        ?: "Carrier token empty.",
                    PRIV_SES_JSON_REQ
                )
                // The fallback text is used whenever lastError is null, which covers SIM and MAC
                // failures as well as a missing SIM.
                return Result.ExceptionError(
                    ASDKException(
                        carrierTokenFetcher.lastError
                            ?: "No active sim found supported within allowed carriers"
                    )
                )
            }
        }
    }
}
