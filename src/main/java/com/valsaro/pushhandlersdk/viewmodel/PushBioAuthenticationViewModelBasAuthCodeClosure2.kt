/*
 * Handles an error by logging it, posting its message (null if absent) to the view model's
 * messageLiveData, and showing the CANCELED failure state.
 */
package com.valsaro.pushhandlersdk.viewmodel

import com.valsaro.exceptionhandlersdk.utils.AsdkLog

internal class PushBioAuthenticationViewModelBasAuthCodeClosure2(
    private val viewModel: PushBioAuthenticationViewModel
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        AsdkLog.i("Info ==> %s", e)
        viewModel.messageLiveData.value = e?.message
        viewModel.showFailureState("CANCELED")
    }
}
