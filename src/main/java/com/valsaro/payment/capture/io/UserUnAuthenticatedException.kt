/*
 * Has the same shape as the RSA failure and forwards code, message and cause to
 * PaymentMethodException.
 */
package com.valsaro.payment.capture.io

import com.valsaro.payment.capture.domain.PaymentCaptureErrorMessage

class UserUnAuthenticatedException(code: Int, message: PaymentCaptureErrorMessage, cause: Throwable) : PaymentMethodException(code,message,cause)
