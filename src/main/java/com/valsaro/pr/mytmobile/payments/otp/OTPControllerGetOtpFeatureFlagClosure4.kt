/*
 * A one-argument FeatureFlag? callback bound to an OTPController held as Any.
 */
package com.valsaro.pr.mytmobile.payments.otp

import com.valsaro.coredata.heimdall.model.FeatureFlag

/** Bound reference to OTPController.updateQuantumMetricsFeatureFlag, created in getOtpFeatureFlag. */
internal class OTPControllerGetOtpFeatureFlagClosure4(private val receiver: Any) : Function1<FeatureFlag?, Unit> {
	/**
	 * The cast runs on every call; a receiver of another type fails with ClassCastException, and a
	 * null flag passes through.
	 */
	override fun invoke(flag: FeatureFlag?) {
		(receiver as OTPController).updateQuantumMetricsFeatureFlag(flag)
	}
}
