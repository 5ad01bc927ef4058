/*
 * Lets a callback that takes a nullable FeatureFlag carry an OTPController receiver.
 */
package com.valsaro.pr.mytmobile.payments.otp

import com.valsaro.coredata.heimdall.model.FeatureFlag

/** Bound reference to OTPController.dispatchOtpFeatureFlag, created in getOtpFeatureFlag. */
internal class OTPControllerGetOtpFeatureFlagClosure2(private val receiver: Any) : Function1<FeatureFlag?, Unit> {
	/**
	 * The stored Any is cast on each call, and a null flag is passed on unchanged.
	 */
	override fun invoke(flag: FeatureFlag?) {
		(receiver as OTPController).dispatchOtpFeatureFlag(flag)
	}
}
