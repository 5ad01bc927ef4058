/*
 * Module-internal PaymentMethodException for card validation failure, forwarding code, message and
 * cause unchanged.
 */
package com.valsaro.payment.capture.io

import com.valsaro.payment.capture.domain.PaymentCaptureErrorMessage

internal class CardValidationFailedException(code: Int, message: PaymentCaptureErrorMessage, cause: Throwable) :
    PaymentMethodException(code, message, cause)
