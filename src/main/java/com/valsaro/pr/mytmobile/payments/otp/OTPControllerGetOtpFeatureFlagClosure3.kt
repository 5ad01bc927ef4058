/*
 * Turns a controller method into a callback that takes a non-null PaymentGenericErrorResponse.
 */
package com.valsaro.pr.mytmobile.payments.otp

import com.valsaro.coredata.braavos.model.PaymentGenericErrorResponse

/** Bound reference to OTPController.handleFeatureFlagError, created in getOtpFeatureFlag. */
internal class OTPControllerGetOtpFeatureFlagClosure3(private val receiver: Any) : Function1<PaymentGenericErrorResponse, Unit> {
	/**
	 * The receiver is stored as Any, so a receiver that is not an OTPController throws
	 * ClassCastException here.
	 */
	override fun invoke(error: PaymentGenericErrorResponse) {
		(receiver as OTPController).handleFeatureFlagError(error)
	}
}
