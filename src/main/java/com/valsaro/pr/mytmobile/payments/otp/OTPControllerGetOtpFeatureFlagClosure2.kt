package com.valsaro.pr.mytmobile.payments.otp

import com.valsaro.coredata.heimdall.model.FeatureFlag
import kotlin.jvm.internal.FunctionReferenceImpl

/** Bound reference to OTPController.handleFeatureFlagSuccess, created in getOtpFeatureFlag. */
internal class OTPControllerGetOtpFeatureFlagClosure2(receiver: Any) : FunctionReferenceImpl(1, receiver,
	OTPController::class.java, "handleFeatureFlagSuccess",
	"handleFeatureFlagSuccess(Lcom/valsaro/coredata/heimdall/model/FeatureFlag;)V", 0),
	Function1<FeatureFlag?, Unit> {
	/**
	 * The flag may be null; handleFeatureFlagSuccess receives it unchanged and must cope with a
	 * missing flag.
	 */
	override fun invoke(flag: FeatureFlag?) {
		(receiver as OTPController).handleFeatureFlagSuccess(flag)
	}
}
