/*
 * Defines the base payment capture error, whose exception message is the userMessage of its error
 * message, and a factory that turns API errors into the matching subtype.
 */
package com.valsaro.payment.capture.io

import com.valsaro.payment.capture.domain.PaymentCaptureErrorMessage
import com.valsaro.payment.capture.network.paymentcapture.error.ApiError
import com.valsaro.payment.capture.network.paymentcapture.models.toPaymentCaptureErrorMessage

/**
 * Base exception for payment capture errors.
 * <p>
 * [from] maps an [ApiError] to one of:
 * <p>
 * <ul>
 *     <li>NetworkUnreachableException</li>
 *     <li>UserUnAuthenticatedException</li>
 *     <li>NonceNotReceivedException</li>
 *     <li>PaymentInformationNotSupportedException</li>
 * </ul>
 */
open class PaymentMethodException(val code: Int, val paymentCaptureErrorMessage: PaymentCaptureErrorMessage, throwable: Throwable?) : RuntimeException(paymentCaptureErrorMessage.userMessage, throwable) {

    companion object {
        /**
         * Returns null for any ApiError variant other than the four handled ones, so callers must
         * deal with a null result; each mapped exception keeps the API code and the original
         * throwable as its cause.
         */
        fun from(apiError: ApiError): PaymentMethodException? {
            // Every branch builds its message by converting the error's response DTO with
            // toPaymentCaptureErrorMessage, so the user-facing text depends on that response.
            return when (apiError) {
                is ApiError.NetworkError -> NetworkUnreachableException(
                    apiError.code, apiError.errorResponseDto.toPaymentCaptureErrorMessage(), apiError.throwable
                )
                is ApiError.UnAuthorized -> UserUnAuthenticatedException(
                    apiError.code, apiError.errorResponseDto.toPaymentCaptureErrorMessage(), apiError.throwable
                )
                is ApiError.NonceNotReceived -> NonceNotReceivedException(
                    apiError.code, apiError.errorResponseDto.toPaymentCaptureErrorMessage(), apiError.throwable
                )
                is ApiError.InvalidPaymentInfo -> PaymentInformationNotSupportedException(
                    apiError.code, apiError.errorResponseDto.toPaymentCaptureErrorMessage(), apiError.throwable
                )
                else -> null
            }
        }
    }

}
