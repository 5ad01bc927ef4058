/*
 * A callback that takes the one-time payment details response and is bound to an OTPController
 * receiver.
 */
package com.valsaro.pr.mytmobile.payments.otp

import com.valsaro.coredata.braavos.model.otp.OtpDetailsResponse

/** Bound reference to OTPController.handleLandingDetailsSuccess, created in initialize. */
internal class OTPControllerInitializeClosure(private val receiver: Any) : Function1<OtpDetailsResponse, Unit> {
	/**
	 * The receiver is stored untyped and cast on each call, so anything other than an
	 * OTPController throws ClassCastException.
	 */
	override fun invoke(details: OtpDetailsResponse) {
		(receiver as OTPController).handleLandingDetailsSuccess(details)
	}
}
