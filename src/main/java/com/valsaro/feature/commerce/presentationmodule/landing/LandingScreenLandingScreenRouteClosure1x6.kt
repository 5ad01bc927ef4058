/*
 * Reports an analytics event for a landing modal, passing the modal name to the view model
 * unchanged.
 */
package com.valsaro.feature.commerce.presentationmodule.landing

internal class LandingScreenLandingScreenRouteClosure1x6(
    private val viewModel: LandingViewModel,
) : (String) -> Unit {
    override fun invoke(modalName: String) {
        viewModel.onLoadLandingModalAnalyticsEvent(modalName)
    }
}
