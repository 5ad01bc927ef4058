/*
 * Callback that only clears the view model's error info and takes no further action.
 */
package com.valsaro.feature.commerce.presentationmodule.landing

internal class LandingScreenLandingScreenRouteClosure1x2(
    private val viewModel: LandingViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.resetErrorInfo()
    }
}
