/*
 * Turns a decoded card type validation response into an ApiResult. The response passes through
 * unchanged only when the service reports it as supported and names a card type. Any other
 * response becomes an InvalidPaymentInfo failure.
 */
package com.valsaro.payment.capture.guestpay.network

import com.valsaro.payment.capture.guestpay.network.model.cardtypevalidation.CardTypeValidationResponse
import com.valsaro.payment.capture.network.paymentcapture.ApiResult
import com.valsaro.payment.capture.network.paymentcapture.error.ApiError
import com.valsaro.payment.capture.network.paymentcapture.models.ErrorResponseDto
import com.valsaro.payment.capture.network.paymentcapture.successhandlers.ApiSuccessHandler

internal class CardTypeValidationSuccessHandlerImpl :
    ApiSuccessHandler<CardTypeValidationResponse> {

    /**
     * Matched by exact, case-sensitive equality, so "supported" or "SUPPORTED" fails.
     */
    private val supportedStatus = "Supported"

    override fun handle(response: CardTypeValidationResponse): ApiResult<CardTypeValidationResponse> =
        if (response.status == supportedStatus && !response.cardType.isNullOrEmpty()) {
            ApiResult.Success(response)
        } else {
            // The same message fills the system message, the user message and the exception.
            ApiResult.Failure(ApiError.InvalidPaymentInfo(ErrorResponseDto(
                "605",
                systemMessage = "Card type not supported",
                userMessage = "Card type not supported"
            ), RuntimeException("Card type not supported")))
        }
}
