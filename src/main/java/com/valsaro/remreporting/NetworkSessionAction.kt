/*
 * Records one network call as a session action: its route, provider, timing, HTTP status, request
 * and response bodies, and error code. updateFailedResponse parses the server response into an
 * EventHandler and, if it carries a user or system message, marks this action failed and copies
 * the messages and code onto it. The request and response maps are created on first write and
 * shared by every update method, so later calls add or overwrite keys. updateRemReport is the
 * older path that writes the outcome onto a RemReport and then appends this action to it.
 */
package com.valsaro.remreporting

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.JsonSyntaxException
import com.valsaro.commonssdk.ntp.NetworkTime
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import rem.EventHandler

@Keep
data class NetworkSessionAction(
    override var apiRoute: String? = null,
    var apiProvider: String? = null,
    var apiStartTime: String = NetworkTime.instance.getFormattedTimeStamp(),
    var apiEndTime: String? = null,
    var apiHttpStatus: String? = null,
    var apiResponseBody: MutableMap<String, String>? = null,
    var apiRequest: MutableMap<String, String>? = null,
    var apiErrorCode: String? = null
) : SessionActionData() {

    /**
     * Creates the map on first use and keeps it, so repeated writes land in the same map; a
     * repeated key overwrites the earlier value.
     */
    private fun updateRequestBodyMap(key: String, value: String) {
        val map = apiRequest ?: mutableMapOf()
        apiRequest = map
        map.put(key, value)
    }

    private fun updateResponseBodyMap(key: String, value: String) {
        val map = apiResponseBody ?: mutableMapOf()
        apiResponseBody = map
        map.put(key, value)
    }

    /**
     * Serialises the whole action as indented JSON, for logging.
     */
    override fun toString(): String {
        return JsonUtils.prettyGson.toJson(this)
    }

    fun updateFailedResponse(responseStr: String, requestBodyStr: JsonElement) {
        try {
            // Gson returns null for empty input, so the throw sends that case into the same catch
            // as malformed JSON.
            val eventHandler = JsonUtils.gson.fromJson(responseStr, EventHandler::class.java)
                ?: throw JsonSyntaxException("Empty response")
            // A user or system message in the response marks the call as failed
            if (!eventHandler.userMessage().isNullOrEmpty() || !eventHandler.systemMessage().isNullOrEmpty()) {
                // The primary error code wins; the alternate code is used only when the primary is
                // null or empty.
                if (!eventHandler.errorCode().isNullOrEmpty()) {
                    this.apiErrorCode = eventHandler.errorCode()
                } else if (!eventHandler.alternateErrorCode().isNullOrEmpty()) {
                    this.apiErrorCode = eventHandler.alternateErrorCode()
                }
                updateResponseBodyMap("responseBody", responseStr)
                updateRequestBodyMap("requestBody", requestBodyStr.toString())
                systemMessage =
                    JsonUtils.getStringOrEmpty(arrayOf(eventHandler.systemMessage(), eventHandler.errorCode()), "Not Found")
                userMessage = eventHandler.userMessage()
                status = "failed"
                failureReason = "$apiRoute API returned: $userMessage"
            }
            // Session number and uuid are recorded whether or not the call was marked failed.
            eventHandler.sessionNumber()?.let { updateResponseBodyMap("sessionNumber", it) }
            eventHandler.uuid()?.let { updateResponseBodyMap("uuid", it) }

        } catch (e: JsonSyntaxException) {
            // A response that cannot be parsed still counts as failed; its raw text goes under
            // "response" rather than "responseBody".
            status = "failed"
            updateRequestBodyMap("requestBody", requestBodyStr.toString())
            updateResponseBodyMap("response", responseStr)
        }
    }

    @Deprecated("This method had been depreciated since session actions will be created independent of rem report and will be added later in Remreport.This is currently only  used inside kiss code, this method can be deleted along with kiss code deletion")
    fun updateRemReport(
        remReport: RemReport,
        responseStr: String? = null,
        requestBodyStr: String? = null
    ): NetworkSessionAction {
        // With either string null, nothing is parsed and the action is added unchanged.
        if (responseStr != null && requestBodyStr != null) {
            try {
                val eventHandler = JsonUtils.gson.fromJson(responseStr, EventHandler::class.java)
                    ?: throw JsonSyntaxException("Empty response")
                // Here the outcome goes onto the report, not this action; the action only gets the
                // error code and bodies.
                if (!eventHandler.userMessage().isNullOrEmpty() || !eventHandler.systemMessage().isNullOrEmpty()) {
                    if (!eventHandler.errorCode().isNullOrEmpty()) {
                        this.apiErrorCode = eventHandler.errorCode()
                    } else if (!eventHandler.alternateErrorCode().isNullOrEmpty()) {
                        this.apiErrorCode = eventHandler.alternateErrorCode()
                    }
                    updateResponseBodyMap("responseBody", responseStr)
                    updateRequestBodyMap("requestBody", requestBodyStr)
                    remReport.systemMessage = JsonUtils.getStringOrEmpty(
                        arrayOf(
                            eventHandler.systemMessage(),
                            eventHandler.errorCode()
                        ), "Not Found"
                    )
                    remReport.userMessage = eventHandler.userMessage()
                    remReport.status = "failed"
                    remReport.failureReason = "$apiRoute API returned: ${remReport.userMessage}"
                } else {
                    // Only this path sets success; updateFailedResponse leaves status untouched
                    // when no message is present.
                    remReport.status = "success"
                }
                eventHandler.sessionNumber()?.let { updateResponseBodyMap("sessionNumber", it) }
                eventHandler.uuid()?.let { updateResponseBodyMap("uuid", it) }

            } catch (e: JsonSyntaxException) {
                // Unlike updateFailedResponse, this catch sets no failed status and stores no
                // request body.
                updateResponseBodyMap("response", responseStr)
            }
        }
        // Reached on every path, including null inputs and parse failures.
        remReport.addAction(this)
        AsdkLog.v("NetworkSessionAction Added : $this")
        return this
    }

    /**
     * Copies only non-null session number and uuid into the response map, overwriting any values
     * parsed earlier.
     */
    fun updateSessionDetails(sessionDetailsForRem: SessionDetailsForRem) {
        sessionDetailsForRem.sessionNumber?.let { updateResponseBodyMap("sessionNumber", it) }
        sessionDetailsForRem.uuid?.let { updateResponseBodyMap("uuid", it) }
    }
}
