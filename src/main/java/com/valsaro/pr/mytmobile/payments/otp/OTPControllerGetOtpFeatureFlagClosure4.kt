package com.valsaro.pr.mytmobile.payments.otp

import com.valsaro.coredata.heimdall.model.FeatureFlag
import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to OTPController.handleQMFeatureFlagSuccess, created in getOtpFeatureFlag. */
internal class OTPControllerGetOtpFeatureFlagClosure4(receiver: Any) : FunctionReferenceImpl(1, receiver,
	OTPController::class.java, "handleQMFeatureFlagSuccess",
	"handleQMFeatureFlagSuccess(Lcom/valsaro/coredata/heimdall/model/FeatureFlag;)V", 0),
	Function1<FeatureFlag?, Unit> {
	/**
	 * Passes a possibly null flag straight through; the receiver must be an OTPController or the
	 * cast throws.
	 */
	override fun invoke(flag: FeatureFlag?) {
		(receiver as OTPController).handleQMFeatureFlagSuccess(flag)
	}
}
