/*
 * Wraps a call to getRatePlanScreenContent on the given view model as a no-argument function.
 */
package com.valsaro.feature.commerce.presentationmodule.aal.rpc

internal class RatePlanViewModelGetRatePlanScreenContentClosure1x2x1(private val viewModel: RatePlanViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.getRatePlanScreenContent()
    }
}
