/*
 * Wraps a network call so that each non-null response is recorded in a REM report. call runs the
 * parent request, and updateRemReport then reads the body and adds the request and response times
 * and the HTTP status to the shared session-action builder. It fills the status and message fields
 * of primaryAppParams from either a 200 or an error body. It then passes the built action to
 * GenerateRemReport under the params' flow. The caller owns the builder and the params, and both
 * are changed in place.
 */
package com.valsaro.remmodule

import android.content.Context

import androidx.annotation.Keep

import com.google.gson.JsonElement
import com.valsaro.commonssdk.sessionaction.SessionAction
import com.valsaro.commonssdk.utils.JsonUtils
import com.valsaro.commonssdk.utils.getStringOrEmpty
import com.valsaro.commonssdk.utils.safeAsString
import com.valsaro.networkhandler.operations.NetworkCallable

import okhttp3.Response

import org.json.JSONException
import org.json.JSONObject

@Keep
class RemNetworkCallable<T>(
    val context: Context,
    val initRegSessionActionBuilder: SessionAction.Builder,
    val primaryAppParams: PrimaryAppParams
) :
    NetworkCallable<T>() {
    override fun call(): Response? {
        // The parent performs the request; a null result skips the report step and is returned as
        // is.
        val response = super.call() as Response?
        if (response != null) {
            updateRemReport(response)
        }
        return response
    }


    fun updateRemReport(response: Response) {
        // peekBody reads at most BUF_SIZE bytes without consuming the body, so the caller can
        // still read the full response later; a longer body is cut off here, which can make the
        // JSON parse below fail.
        val regResponse = response.peekBody(BUF_SIZE).string()
        initRegSessionActionBuilder.addTimestamp("apiStartTime", response.sentRequestAtMillis)
        initRegSessionActionBuilder.addTimestamp("apiEndTime", response.receivedResponseAtMillis)
            .addExtraAction("apiHttpStatus" to response.code.toString())

        try {
            val gson = JsonUtils.gson
            // Only exactly 200 counts as success; other codes such as 201 or 204 take the error
            // branch, and their body is parsed as an error.
            if (response.code == 200) {
                primaryAppParams.status = "success"
                // Clearing these stops messages from an earlier failed call on the same params
                // from remaining.
                primaryAppParams.SYSTEMMESSAGE = null
                primaryAppParams.USERMESSAGE = null
                primaryAppParams.FAILUREREASON = null

            } else {
                // A body that is not a JSON object throws JSONException here, and the catch
                // records it as raw text; status and messages then keep their earlier values.
                val jsonObject = JSONObject(regResponse)
                // Stays empty when the body has neither the detail key nor the error key.
                var userMessageErr = ""
                // The presence check and the value parsed both use the detail key.
                if (jsonObject.has(SYS_ERROR_DETAIL)) {
                    val t = gson.toJsonTree(jsonObject[SYS_ERROR_DETAIL].toString())
                    if (t is JSONObject) {
                        userMessageErr = t.getStringOrEmpty(
                            arrayOf(ERROR_DESC1, ERROR_DESC2, SYS_ERROR_CODE),
                            NOT_FOUND
                        )
                    } else userMessageErr = t.safeAsString()
                } else if (jsonObject.has(ERROR)) userMessageErr = jsonObject.getStringOrEmpty(
                    arrayOf(ERROR_DESC1, ERROR_DESC2, SYS_ERROR_CODE),
                    NOT_FOUND
                )

                primaryAppParams.SYSTEMMESSAGE = jsonObject.getStringOrEmpty(
                    arrayOf(ERROR_CODE1, ERROR_CODE2, ERROR), NOT_FOUND
                )
                primaryAppParams.USERMESSAGE = userMessageErr
                primaryAppParams.status = "failed"
                primaryAppParams.FAILUREREASON =
                    "$url API returned: ${primaryAppParams.USERMESSAGE}"

                initRegSessionActionBuilder.addExtraAction("apiErrorCode" to primaryAppParams.SYSTEMMESSAGE.orEmpty())

                initRegSessionActionBuilder.addExtraActionWithJsonInnerAction(
                    "apiResponseBody",
                    "responseBody",
                    jsonObject
                )
                // The request is recorded only when payload is set; payload text that is not a
                // JSON object throws JSONException, so the catch also adds the raw response entry.
                payload?.let { initRegSessionActionBuilder.addExtraActionWithJsonInnerAction("apiRequest","requestBody",JSONObject(it)) }
            }
        } catch (ex: JSONException) {
            initRegSessionActionBuilder.addExtraActionWithInnerAction(
                "apiResponseBody",
                "response",
                regResponse
            )
        }
        // Runs after success, error and parse failure alike, so every response handled here adds
        // one session action.
        GenerateRemReport.addSessionAction(context, initRegSessionActionBuilder.build(), primaryAppParams.flow)
    }

    companion object {
        const val SYS_ERROR_DETAIL = "sys_error_detail"
        const val SYS_ERROR_CODE = "sys_error_code"
        const val ERROR = "error"
        const val NOT_FOUND = "Not Found"
        const val ERROR_DESC1 = "error_description"
        const val ERROR_DESC2 = "error-description"
        const val ERROR_CODE1 = "error-code"
        const val ERROR_CODE2 = "error_code"
        /**
         * 16 * 1024 = 16384 bytes, the most of the body that is peeked.
         */
        const val BUF_SIZE = 16 * 1024L
    }
}
