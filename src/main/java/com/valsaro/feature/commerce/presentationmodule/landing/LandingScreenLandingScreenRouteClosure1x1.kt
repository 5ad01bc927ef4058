/*
 * Error dismiss callback: first clears the view model's error info, then runs the error's user
 * action; if either is null, only the reset happens.
 */
package com.valsaro.feature.commerce.presentationmodule.landing

import com.valsaro.core.common.error.model.ApplicationGlobalError

internal class LandingScreenLandingScreenRouteClosure1x1(
    private val viewModel: LandingViewModel,
    private val errorInfo: ApplicationGlobalError?,
) : () -> Unit {
    override fun invoke() {
        viewModel.resetErrorInfo()
        errorInfo?.userAction?.invoke()
    }
}
