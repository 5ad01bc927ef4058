package auth

import com.google.gson.JsonObject
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.ras.sdk.RasResult
import com.valsaro.ras.sdk.tasks.RasNetworkTask
import okhttp3.Response

/**
 * Subclasses may change only the request body; success handling is final.
 */
open class ApiConfigTask(runTimeData: RasRunTimeData, val datToken: String) :
    RasNetworkTask(runTimeData, LinkedHashMap()) {

    /** Build request body for the configuration service.
     * @return JsonObject request body.
     */
    open fun buildRequestBody(): JsonObject {

        // The arguments are positional and must follow the ConfigRequest constructor order.
        val jsonBody = ConfigRequest(
            "PRODUCTION",
            runTimeData.clientId,
            runTimeData.transId,
            "Android",
            "ALL",
            "ALL",
        )

        val tree = JsonUtils.gson.toJsonTree(jsonBody)
        // A serialized ConfigRequest is a JSON object, so this cast holds; any other tree would
        // throw ClassCastException.
        val body = tree as JsonObject
        // OAuth parameters are added after serialization, so they sit beside the config fields.
        addOauthParams(body)
        return body
    }

    override suspend fun runTask(data: HashMap<String, Any>, prev: Result<Any>?): Result<Any>? {

        val requestBody = buildRequestBody()

        return sendSignedPost(
            data,
            requestBody,
            "API_CONFIGURATION_SERVICE",
            "config_service",
            datToken
        )
    }

    /** Task to handle success response.
     * @param requestBody Request body that was sent.
     * @param response Response object from server response.
     * @param data Hash map containing shared data.
     * @return Result object.
     */
    final override fun handleSuccess(
        requestBody: JsonObject,
        response: Response,
        data: HashMap<String, Any>
    ): Result<RasResult> {
        val body =
            response.body
        // string() consumes the body, so it is read once and the text reused. A missing body goes
        // to the failure path.
        val jsonArray = body?.string() ?: return handleFailedBody(requestBody, response, data)

        // This runs before parsing, so it happens even when parsing fails.
        updateRemAction(data, response.code, jsonArray, requestBody)

        return try {
            JsonUtils.gson.fromJson(
                jsonArray,
                PaymentCaptureApiServiceCreator::class.java
            ) ?: throw NullPointerException()
            // The parsed response is not used; this path always ends in the error result.
            throw NullPointerException()
        } catch (e: java.lang.Exception) {
            // If logging or building the error result throws, that exception gets one more
            // attempt; a second failure propagates.
            try {
                AsdkLog.e(e)
                buildErrorResult(e, response.code, requestBody, data)
            } catch (e1: java.lang.Exception) {
                AsdkLog.e(e1)
                buildErrorResult(e1, response.code, requestBody, data)
            }
        }
    }

}
