package com.valsaro.payment.capture.io

import com.valsaro.payment.capture.domain.PaymentCaptureErrorMessage

/**
 * Exception to report that adding a payment method has failed.
 */
class AddPaymentMethodFailedException(
    code : Int,
    message: PaymentCaptureErrorMessage,
    cause: Throwable
) : PaymentMethodException(code, message, cause)
