/*
 * Turns a PaymentApiError's raw error body into an OrchestratorErrorResponse by parsing it as JSON
 * with Gson. The result is never null. A missing body, a body that parses to null, or any
 * throwable raised while reading or parsing all yield a response whose three fields are empty
 * strings.
 */
package com.valsaro.payment.capture.io.apis.errorresponsetypes

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valsaro.payment.capture.io.apis.PaymentApiError
import java.util.Objects

data class OrchestratorErrorResponse(val timestamp: String, val message: String, val details: String) {
    companion object {
        fun from(paymentApiError: PaymentApiError): OrchestratorErrorResponse {
            var errorResponse: OrchestratorErrorResponse? = null
            val errorBody = paymentApiError.errorBody
            if (errorBody != null) {
                errorResponse =
                    try {
                        val errorResponseType = object : TypeToken<OrchestratorErrorResponse>() {}.type
                        val parsed: OrchestratorErrorResponse? = Gson().fromJson(errorBody.charStream(), errorResponseType)
                        parsed?.let {
                            // Gson can leave these non-null Kotlin properties null when JSON keys
                            // are missing, so each field is rebuilt through Objects.toString with
                            // an empty-string default.
                            OrchestratorErrorResponse(
                                Objects.toString(it.timestamp, ""),
                                Objects.toString(it.message, ""),
                                Objects.toString(it.details, "")
                            )
                        }
                    } catch (t: Throwable) {
                        // Any failure while deserializing falls back to an empty response
                        OrchestratorErrorResponse("", "", "")
                    }
            }
            return errorResponse ?: OrchestratorErrorResponse("", "", "")
        }
    }
}
