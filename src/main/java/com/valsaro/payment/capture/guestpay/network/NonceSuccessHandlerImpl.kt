/*
 * Checks a nonce response and passes it on as Success only when its nested payment card carries a
 * non-empty pKitNonce. Any other response becomes a NonceNotReceived failure.
 */
package com.valsaro.payment.capture.guestpay.network

import com.valsaro.payment.capture.guestpay.network.model.nounce.NonceResponse
import com.valsaro.payment.capture.network.paymentcapture.ApiResult
import com.valsaro.payment.capture.network.paymentcapture.error.ApiError
import com.valsaro.payment.capture.network.paymentcapture.models.ErrorResponseDto
import com.valsaro.payment.capture.network.paymentcapture.successhandlers.ApiSuccessHandler

internal class NonceSuccessHandlerImpl : ApiSuccessHandler<NonceResponse> {
    override fun handle(response: NonceResponse): ApiResult<NonceResponse> =
        if (response.paymentInstrument?.paymentCard?.pKitNonce.isNullOrEmpty().not()) {
            ApiResult.Success(response)
        } else {
            ApiResult.Failure(ApiError.NonceNotReceived(ErrorResponseDto(
                "607",
                systemMessage = "Null nonce received from network api.",
                userMessage = "Null nonce received from network api."
                ), RuntimeException("Null nonce received from network api."))
            )
        }
}
