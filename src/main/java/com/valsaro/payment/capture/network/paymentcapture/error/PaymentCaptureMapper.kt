/*
 * Generic one-way conversion from an input type to an output type.
 */
package com.valsaro.payment.capture.network.paymentcapture.error

internal interface PaymentCaptureMapper<I, O> {
  fun map(input: I): O
}
