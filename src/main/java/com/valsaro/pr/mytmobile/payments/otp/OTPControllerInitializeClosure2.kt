package com.valsaro.pr.mytmobile.payments.otp

import com.valsaro.coredata.braavos.model.PaymentGenericErrorResponse
import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to OTPController.handleLandingDetailsFailure, created in initialize. */
internal class OTPControllerInitializeClosure2(receiver: Any) : FunctionReferenceImpl(1, receiver,
	OTPController::class.java, "handleLandingDetailsFailure",
	"handleLandingDetailsFailure(Lcom/valsaro/coredata/braavos/model/PaymentGenericErrorResponse;)V", 0),
	Function1<PaymentGenericErrorResponse, Unit> {
	/**
	 * Routes a landing details failure to the controller; the receiver must be an OTPController or
	 * the cast throws.
	 */
	override fun invoke(error: PaymentGenericErrorResponse) {
		(receiver as OTPController).handleLandingDetailsFailure(error)
	}
}
