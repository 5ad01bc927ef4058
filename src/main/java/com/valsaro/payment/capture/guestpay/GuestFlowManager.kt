/*
 * Flow manager for the guest card flows. It passes its inputs unchanged to PaymentFlowManager and
 * refuses construction for any other mode.
 */
package com.valsaro.payment.capture.guestpay

import com.valsaro.payment.capture.domain.PaymentFlowManager
import com.valsaro.payment.capture.domain.PaymentInfoForm
import com.valsaro.payment.capture.io.PaymentCaptureConfig
import com.valsaro.payment.capture.io.PaymentSdkFlow
import com.valsaro.payment.capture.utils.PaymentHelper

class GuestFlowManager(
  form: PaymentInfoForm,
  paymentCaptureConfig: PaymentCaptureConfig,
  paymentHelper: PaymentHelper
) : PaymentFlowManager(
  form = form,
  paymentCaptureConfig = paymentCaptureConfig,
  paymentHelper = paymentHelper
) {

  /**
   * check throws IllegalStateException during construction unless the mode is GuestCardOTP or
   * GuestCardInSessionEdit.
   */
  init {
    check(paymentCaptureConfig.paymentSDKMode is PaymentSdkFlow.GuestCardOTP ||
      paymentCaptureConfig.paymentSDKMode is PaymentSdkFlow.GuestCardInSessionEdit){
      "Guest flow manager cannot be initialized for ${paymentCaptureConfig.paymentSDKMode}"
    }
  }

  /**
   * Returns true unconditionally for every guest flow.
   */
  fun shouldCallNonceWebApi(): Boolean {
    return true
  }

}
