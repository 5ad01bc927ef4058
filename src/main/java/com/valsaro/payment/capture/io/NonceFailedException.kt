/*
 * Public PaymentMethodException for nonce failure, forwarding code, message and cause unchanged.
 */
package com.valsaro.payment.capture.io

import com.valsaro.payment.capture.domain.PaymentCaptureErrorMessage

class NonceFailedException(code: Int, message: PaymentCaptureErrorMessage, cause: Throwable) :
    PaymentMethodException(code, message, cause)
