/*
 * Decodes the JSON body of a PaymentApiError into a BraavosErrorResponse using the shared
 * converter JSON configuration. A missing body, or any failure while reading or decoding it,
 * yields an instance whose three fields are empty strings, so callers always get a non-null
 * result.
 */
package com.valsaro.payment.capture.io.apis.errorresponsetypes

import com.valsaro.payment.capture.io.apis.PaymentApiError
import com.valsaro.payment.capture.network.apis.utils.PaymentCaptureConverterFactory
import kotlin.io.readText
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.decodeFromStream

@Serializable
public data class BraavosErrorResponse(
    val code: String,
    val systemMessage: String,
    val userMessage: String
){
    companion object {

        @ExperimentalSerializationApi
        fun from(
            paymentApiError: PaymentApiError
        ): BraavosErrorResponse {
            var errorResponse = paymentApiError.errorBody?.let {
                // runCatching with getOrNull turns read and parse exceptions into null instead of
                // throwing.
                runCatching {
                    val errorResponseSource = it.charStream()
                    val bodyString = errorResponseSource.readText()

                    with(PaymentCaptureConverterFactory.jsonConfig) {
                        decodeFromStream<BraavosErrorResponse>(bodyString.byteInputStream())
                    }
                }.getOrNull()
            }
            // Null here means either there was no error body or the decode failed.
            if(errorResponse == null){
                errorResponse = BraavosErrorResponse(
                    code = "",
                    systemMessage= "",
                    userMessage = ""
                )
            }
            return errorResponse
        }
    }
}
