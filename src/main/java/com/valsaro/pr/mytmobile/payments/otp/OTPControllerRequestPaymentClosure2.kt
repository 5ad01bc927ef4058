/*
 * Failure callback bound to an OTPController whose error parameter is nullable, so it also accepts
 * a call carrying no error.
 */
package com.valsaro.pr.mytmobile.payments.otp

import com.valsaro.coredata.braavos.model.PaymentGenericErrorResponse

/** Bound reference to OTPController.onProcessPaymentFailure, created in requestPayment. */
internal class OTPControllerRequestPaymentClosure2(private val receiver: Any) : Function1<PaymentGenericErrorResponse?, Unit> {
	/**
	 * Forwards the error unchanged, including null, after casting the stored receiver to
	 * OTPController.
	 */
	override fun invoke(error: PaymentGenericErrorResponse?) {
		(receiver as OTPController).onProcessPaymentFailure(error)
	}
}
