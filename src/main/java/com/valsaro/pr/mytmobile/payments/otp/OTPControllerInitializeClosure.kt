package com.valsaro.pr.mytmobile.payments.otp

import com.valsaro.coredata.braavos.model.otp.OtpDetailsResponse
import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to OTPController.handleLandingDetailsSuccess, created in initialize. */
internal class OTPControllerInitializeClosure(receiver: Any) : FunctionReferenceImpl(1, receiver,
	OTPController::class.java, "handleLandingDetailsSuccess",
	"handleLandingDetailsSuccess(Lcom/valsaro/coredata/braavos/model/otp/OtpDetailsResponse;)V", 0),
	Function1<OtpDetailsResponse, Unit> {
	/**
	 * Hands the landing details response to the controller; the receiver must be an OTPController
	 * or the cast throws.
	 */
	override fun invoke(details: OtpDetailsResponse) {
		(receiver as OTPController).handleLandingDetailsSuccess(details)
	}
}
