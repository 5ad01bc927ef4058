/*
 * Callbacks into the payment controller: data loaded, with the showDigitalPaIntercept choice, plus
 * failure, payment success, web redirect and feature flag actions.
 */
package com.valsaro.pr.mytmobile.payments.otp

import com.valsaro.pr.mytmobile.features.FeatureFlagAction
import com.valsaro.pr.mytmobile.payments.BusEventsPayments

interface IOTPController {
	fun onDataObtained(showDigitalPaIntercept: Boolean)
	fun onFailure()
	fun onPaySuccess()
	fun redirectToWeb(redirectEvent: BusEventsPayments.OpenWithLink)
	fun handleFeatureFlagAction(featureFlagAction: FeatureFlagAction)
}
