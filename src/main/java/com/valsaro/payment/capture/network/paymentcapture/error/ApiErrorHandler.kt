/*
 * Contract for turning any failure thrown by a network call into an ApiError.
 */
package com.valsaro.payment.capture.network.paymentcapture.error

interface ApiErrorHandler {
  fun handle(throwable: Throwable): ApiError
}
