/*
 * Base fragment that ties a payment flow's lifetime to its own. onCreate reads a
 * PaymentCaptureConfig from the "config" argument and asks the subclass, through
 * checkPaymentSdkFlow, whether that mode fits this screen. It then calls onEnter to load the
 * flow's modules and only then calls setUpCallback. onDestroy calls onExit to unload them again.
 */
package com.valsaro.payment.capture.environment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.valsaro.payment.capture.io.PaymentCaptureConfig
import com.valsaro.payment.capture.io.PaymentSdkFlow
import org.koin.core.component.inject

abstract class PaymentCaptureFragmentEntryPoint: Fragment(), PaymentEntryPoint {
  /**
   * Resolved lazily from Koin by inject, so it is looked up on first access, not at construction.
   */
  val paymentCaptureConfig: PaymentCaptureConfig by inject()

  abstract fun pageId(): String
  @Throws(IllegalStateException::class)
  abstract fun setUpCallback()
  abstract fun checkPaymentSdkFlow(paymentSdkFlow: PaymentSdkFlow): Boolean

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A missing arguments Bundle and a Bundle without a "config" entry both fail here, before
    // anything is loaded.
    if (arguments == null || arguments?.getParcelable<PaymentCaptureConfig>("config") == null) {
      throw IllegalArgumentException("Payment sdk is not provided with the required Configuration.")
    }
    val config = requireArguments().getParcelable<PaymentCaptureConfig>("config")!!
    // The subclass decides which PaymentSdkFlow values it accepts; any other value aborts creation
    // with IllegalArgumentException.
    if (!checkPaymentSdkFlow(config.paymentSDKMode)){
      throw IllegalArgumentException("Payment sdk is configuration didn't match with the navigation. check if you navigated to correct graph for the configuration.")
    }
    onEnter(config)
    // Runs after onEnter, so anything it resolves from Koin comes from the modules just loaded.
    setUpCallback()
  }

  override fun onDestroy() {
    super.onDestroy()
    onExit()
  }
}
