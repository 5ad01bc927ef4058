/*
 * Public PaymentMethodException for a nonce not received, forwarding code, message and cause.
 */
package com.valsaro.payment.capture.io

import com.valsaro.payment.capture.domain.PaymentCaptureErrorMessage

class NonceNotReceivedException(code: Int, message: PaymentCaptureErrorMessage, cause: Throwable) :
    PaymentMethodException(code, message, cause)
