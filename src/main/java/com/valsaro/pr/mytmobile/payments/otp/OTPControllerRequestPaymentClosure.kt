package com.valsaro.pr.mytmobile.payments.otp

import com.valsaro.coredata.braavos.model.otp.OtpProcessPaymentResponse
import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to OTPController.onProcessPaymentSuccess, created in requestPayment. */
internal class OTPControllerRequestPaymentClosure(receiver: Any) : FunctionReferenceImpl(1, receiver,
	OTPController::class.java, "onProcessPaymentSuccess",
	"onProcessPaymentSuccess(Lcom/valsaro/coredata/braavos/model/otp/OtpProcessPaymentResponse;)V", 0),
	Function1<OtpProcessPaymentResponse, Unit> {
	/**
	 * Hands the payment response to the controller; the receiver must be an OTPController or the
	 * cast throws.
	 */
	override fun invoke(response: OtpProcessPaymentResponse) {
		(receiver as OTPController).onProcessPaymentSuccess(response)
	}
}
