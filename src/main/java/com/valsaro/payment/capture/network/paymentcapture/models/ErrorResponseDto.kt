/*
 * Models the JSON error body of the payment capture services with kotlinx.serialization and turns
 * it into the domain error message through ErrorResponseMapper.
 */
package com.valsaro.payment.capture.network.paymentcapture.models

import androidx.annotation.Keep
import com.valsaro.payment.capture.domain.PaymentCaptureErrorMessage
import com.valsaro.payment.capture.network.paymentcapture.error.ErrorResponseMapper
import kotlinx.serialization.Serializable

/**
 * Error body of the payment capture services. Every field may be absent.
 */
@Serializable
@Keep
data class ErrorResponseDto(
    val code: String? = null,
    val developerMessage: String? = null,
    val systemMessage: String? = null,
    val userMessage: String? = null
)

/**
 * The whole DTO is passed on as it is, so the choice among its four nullable fields is left to
 * ErrorResponseMapper.map.
 */
internal fun ErrorResponseDto.toPaymentCaptureErrorMessage(): PaymentCaptureErrorMessage =
    ErrorResponseMapper.map(this)
