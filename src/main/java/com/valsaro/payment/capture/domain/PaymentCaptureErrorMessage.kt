package com.valsaro.payment.capture.domain

/**
 * What a failed payment capture reports to the app: the error code, the text meant for the user
 * and the text meant for logs.
 */
data class PaymentCaptureErrorMessage(
    val code: String,
    val userMessage: String,
    val systemMessage: String
)
