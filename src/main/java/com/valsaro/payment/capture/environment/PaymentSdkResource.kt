package com.valsaro.payment.capture.environment

/**
 * Implementations free held resources such as coroutines or channels when release is called.
 */
interface PaymentSdkResource {
  // do any cleanup here like cancelling coroutines,channels etc etc
  fun release()
}
