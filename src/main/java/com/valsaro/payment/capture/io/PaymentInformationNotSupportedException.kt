/*
 * Subtype that from() produces for an InvalidPaymentInfo API error, passing code, message and
 * cause through unchanged.
 */
package com.valsaro.payment.capture.io

import com.valsaro.payment.capture.domain.PaymentCaptureErrorMessage

class PaymentInformationNotSupportedException(code: Int, message: PaymentCaptureErrorMessage, cause: Throwable) : PaymentMethodException(code, message, cause)
