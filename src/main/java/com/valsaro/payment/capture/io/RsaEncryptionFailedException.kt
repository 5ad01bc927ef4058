/*
 * Passes a numeric code, capture error message and cause unchanged to PaymentMethodException.
 */
package com.valsaro.payment.capture.io

import com.valsaro.payment.capture.domain.PaymentCaptureErrorMessage

class RsaEncryptionFailedException(code: Int, message: PaymentCaptureErrorMessage, cause: Throwable) : PaymentMethodException(code,message,cause)
