/*
 * Turns a validate-payment-method response into an ApiResult, choosing the success check and the
 * fallback error from the SDK mode held in PaymentCaptureConfig. Card modes need status VALID plus
 * cardType, paymentMethodCode and category, while bank modes need VALID and paymentMethodCode
 * only. A response that fails its check becomes an InvalidPaymentInfo error whose messages come
 * from errorDescription when it is present.
 */
package com.valsaro.payment.capture.authpay.network

import com.valsaro.payment.capture.authpay.network.model.ValidatePaymentMethodResponse
import com.valsaro.payment.capture.io.PaymentCaptureConfig
import com.valsaro.payment.capture.io.PaymentSdkFlow
import com.valsaro.payment.capture.network.paymentcapture.ApiResult
import com.valsaro.payment.capture.network.paymentcapture.error.ApiError
import com.valsaro.payment.capture.network.paymentcapture.models.ErrorResponseDto
import com.valsaro.payment.capture.network.paymentcapture.successhandlers.ApiSuccessHandler

internal class ValidatePaymentMethodSuccessHandlerImpl(
    val paymentCaptureConfig: PaymentCaptureConfig,
) : ApiSuccessHandler<ValidatePaymentMethodResponse> {

    private val validStatus = "VALID"

    override fun handle(response: ValidatePaymentMethodResponse): ApiResult<ValidatePaymentMethodResponse> {
        val isAuthCardFlow =
            paymentCaptureConfig.paymentSDKMode is PaymentSdkFlow.AuthCard || paymentCaptureConfig.paymentSDKMode is PaymentSdkFlow.AutoPayCard || paymentCaptureConfig.paymentSDKMode is PaymentSdkFlow.AuthCardInSessionEdit || paymentCaptureConfig.paymentSDKMode is PaymentSdkFlow.AuthCardManageWallet || paymentCaptureConfig.paymentSDKMode is PaymentSdkFlow.CommerceAuthCard || paymentCaptureConfig.paymentSDKMode is PaymentSdkFlow.CommerceAuthCardInSessionEdit
        val isAuthBankFlow =
            paymentCaptureConfig.paymentSDKMode is PaymentSdkFlow.AuthBank || paymentCaptureConfig.paymentSDKMode is PaymentSdkFlow.AutoPayBank || paymentCaptureConfig.paymentSDKMode is PaymentSdkFlow.AuthBankInSessionEdit || paymentCaptureConfig.paymentSDKMode is PaymentSdkFlow.AuthBankManageWallet

        // A mode outside both groups is never valid, so it always reaches the error branch, where
        // it throws instead of returning a Failure.
        val isValid =
            if (isAuthCardFlow) response.status == validStatus && response.cardType != null && response.paymentMethodCode != null && response.category != null
            else if (isAuthBankFlow) response.status == validStatus && response.paymentMethodCode != null
            else false
        return if (isValid) ApiResult.Success(response)
        else {
            // Fallback code and message for each flow: a bank response with status "INVALID" and
            // no errorDescription yields code 607 with "Invalid Account Information" as both
            // messages.
            val defaultError =
                if (isAuthCardFlow) Pair("605", "Invalid card Information")
                else if (isAuthBankFlow) Pair("607", "Invalid Account Information")
                else throw IllegalStateException("ValidatePaymentMethodSuccessHandlerImpl is not used with correct flow type.")


            // The throwable's message is errorDescription even when that is null, while the DTO
            // messages fall back to the defaults.
            ApiResult.Failure(
                ApiError.InvalidPaymentInfo(
                    errorResponseDto = ErrorResponseDto(
                        code = defaultError.first,
                        systemMessage = response.errorDescription ?: defaultError.second,
                        userMessage = response.errorDescription ?: defaultError.second,
                    ), throwable = RuntimeException(response.errorDescription)
                )
            )
        }
    }

}
