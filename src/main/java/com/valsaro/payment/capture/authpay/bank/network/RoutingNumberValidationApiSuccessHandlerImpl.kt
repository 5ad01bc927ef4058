/*
 * Turns a routing number validation response into an ApiResult: a SUCCESS or VALID status gives a
 * Success wrapping the same response, and any other status gives a Failure holding an
 * InvalidPaymentInfo error.
 */
package com.valsaro.payment.capture.authpay.bank.network

import com.valsaro.payment.capture.authpay.bank.network.models.RoutingNumberValidationResponse
import com.valsaro.payment.capture.network.paymentcapture.ApiResult
import com.valsaro.payment.capture.network.paymentcapture.error.ApiError
import com.valsaro.payment.capture.network.paymentcapture.models.ErrorResponseDto
import com.valsaro.payment.capture.network.paymentcapture.successhandlers.ApiSuccessHandler

class RoutingNumberValidationApiSuccessHandlerImpl :
    ApiSuccessHandler<RoutingNumberValidationResponse> {

    override fun handle(response: RoutingNumberValidationResponse): ApiResult<RoutingNumberValidationResponse> {
        return response.status.let { status ->
            when (status) {
                RoutingNumberValidationResponse.Status.SUCCESS,
                RoutingNumberValidationResponse.Status.VALID -> {
                    ApiResult.Success(response)
                }
                else -> {
                    // When the response has no reason, the companion's fixed text is used, so the
                    // messages and the exception below always get non-null text.
                    val description = response.reasonDescription ?: invalidRoutingNumberErrorDesc
                    // The one description fills the system message, the user message and the
                    // exception, and every non-valid status gets code 606.
                    ApiResult.Failure(
                        ApiError.InvalidPaymentInfo(
                            ErrorResponseDto(
                                code = "606",
                                systemMessage = description,
                                userMessage = description
                            ),
                            RuntimeException(description)
                        )
                    )
                }
            }
        }
    }

    companion object {
        const val invalidRoutingNumberErrorDesc = "Invalid routing number provided"
    }
}
