/*
 * Acts only on a ServiceException.ServerActionsException, posting its message and showing the
 * CANCELED failure state; any other throwable, or null, is ignored.
 */
package com.valsaro.pushhandlersdk.viewmodel

import com.valsaro.exceptionhandlersdk.exception.service.ServiceException

internal class PushBioAuthenticationViewModelBasAuthCodeClosure4(
    private val viewModel: PushBioAuthenticationViewModel
) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        if (e is ServiceException.ServerActionsException) {
            viewModel.messageLiveData.value = e.message
            viewModel.showFailureState("CANCELED")
        }
    }
}
