/*
 * Callback that only clears the view model's error info, running no user action.
 */
package com.valsaro.feature.commerce.presentationmodule.landing.addaline

internal class AddLineBottomSheetAddLineBottomSheetClosure1x2x2(private val viewModel: AddaLineViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.resetErrorInfo()
    }
}
