/*
 * Module-internal PaymentMethodException for an unreachable network, forwarding code, message and
 * cause unchanged.
 */
package com.valsaro.payment.capture.io

import com.valsaro.payment.capture.domain.PaymentCaptureErrorMessage

internal class NetworkUnreachableException(code: Int, message: PaymentCaptureErrorMessage, cause: Throwable) :
    PaymentMethodException(code, message, cause)
