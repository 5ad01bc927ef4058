/*
 * Error callback bound to an OTPController; its parameter type is nullable, so it can be invoked
 * without an error object.
 */
package com.valsaro.pr.mytmobile.payments.otp

import com.valsaro.coredata.braavos.model.PaymentGenericErrorResponse

/** Bound reference to OTPController.handleLandingDetailsFailure, created in initialize. */
internal class OTPControllerInitializeClosure2(private val receiver: Any) : Function1<PaymentGenericErrorResponse?, Unit> {
	/**
	 * Forwards the error as received, null included, after casting the stored receiver to
	 * OTPController.
	 */
	override fun invoke(error: PaymentGenericErrorResponse?) {
		(receiver as OTPController).handleLandingDetailsFailure(error)
	}
}
