/*
 * Callback that clears the view model's error info first, then runs the error's user action when
 * both are non-null.
 */
package com.valsaro.feature.commerce.presentationmodule.landing.addaline

import com.valsaro.core.common.error.model.ApplicationGlobalError

internal class AddLineBottomSheetAddLineBottomSheetClosure1x2x1(
    private val viewModel: AddaLineViewModel,
    private val errorInfo: ApplicationGlobalError?,
) : () -> Unit {
    override fun invoke() {
        viewModel.resetErrorInfo()
        errorInfo?.userAction?.invoke()
    }
}
