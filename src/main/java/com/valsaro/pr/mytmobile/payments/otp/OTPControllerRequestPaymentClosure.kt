/*
 * Binds an OTPController to a function that takes the response to a processed payment, so it can
 * serve as a success callback.
 */
package com.valsaro.pr.mytmobile.payments.otp

import com.valsaro.coredata.braavos.model.otp.OtpProcessPaymentResponse

/** Bound reference to OTPController.onProcessPaymentSuccess, created in requestPayment. */
internal class OTPControllerRequestPaymentClosure(private val receiver: Any) : Function1<OtpProcessPaymentResponse, Unit> {
	/**
	 * The stored Any is cast on each invoke; a receiver of any other type fails with
	 * ClassCastException.
	 */
	override fun invoke(response: OtpProcessPaymentResponse) {
		(receiver as OTPController).onProcessPaymentSuccess(response)
	}
}
