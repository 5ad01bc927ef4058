/*
 * Converts a network error body into the domain error message. A null code becomes "-1", and null
 * user or system messages become empty strings.
 */
package com.valsaro.payment.capture.network.paymentcapture.error

import com.valsaro.payment.capture.domain.PaymentCaptureErrorMessage
import com.valsaro.payment.capture.network.paymentcapture.models.ErrorResponseDto

internal object ErrorResponseMapper :
  PaymentCaptureMapper<ErrorResponseDto, PaymentCaptureErrorMessage> {
  override fun map(input: ErrorResponseDto): PaymentCaptureErrorMessage {
    return PaymentCaptureErrorMessage(
      code = input.code ?: "-1",
      userMessage = input.userMessage ?: "",
      systemMessage = input.systemMessage ?: ""
    )
  }
}
