/*
 * Models loading the payment capture config as loading, ready or failed.
 */
package com.valsaro.feature.commerce.presentationmodule.payment

import com.valsaro.payment.capture.io.PaymentCaptureConfig

sealed class PaymentSdkConfigStatus {
  object Loading : PaymentSdkConfigStatus()

  /**
   * Ready may still hold a null config.
   */
  data class Ready(
    val config: PaymentCaptureConfig?
  ) : PaymentSdkConfigStatus()

  object Failed : PaymentSdkConfigStatus()
}
