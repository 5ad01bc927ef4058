/*
 * Receives profile update results, stores the response on the view model and routes it. Error code
 * 400 or 100 becomes a password validation message, other failures go to the profile response
 * flow, and success emits a saved message and invalidates the session.
 */
package com.valsaro.profilesdk.changePassword.ui

import com.valsaro.commonssdk.Result
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.profilesdk.R
import com.valsaro.profilesdk.model.ProfileResponse
import com.valsaro.ras.RasAgentImpl

import kotlinx.coroutines.flow.FlowCollector

internal class ChangePasswordViewModelUpdatePasswordClosure2(private val model: ChangePasswordViewModel) : FlowCollector<Result<*>> {
    override suspend fun emit(value: Result<*>) {
        handleResult(value)
    }

    suspend fun handleResult(result: Result<*>){
        val data = result as? Result.Success
        // Expects a Result.Success carrying a non-null ProfileResponse; any other result makes
        // this line throw.
        model.defaultProfileResponse = (data?.data as ProfileResponse?)!!
        if (!model.defaultProfileResponse.isSuccess) {
            val errorObj = model.defaultProfileResponse.errorObject!!
            // A 400 error whose message is invalid_iam_session also marks the screen to finish
            // once the error dialog is dismissed.
            if (errorObj.code == "400" &&
                model.defaultProfileResponse.errorMessage == "invalid_iam_session") {
                model.finishUIonDialogDismiss = true
            }

            // Overwrites errorMessage with the error object's message, so the session check above
            // must come first.
            model.defaultProfileResponse = model.defaultProfileResponse.copy(
                errorMessage = errorObj.message)
            if (errorObj.code == "400") {
                model.mutablePasswordValidation.emit(errorObj.message!!)
            } else if (errorObj.code == "100") {
                model.mutablePasswordValidation.emit(ExceptionCode.NO_NETWORK.errorCode)
            } else {
                // other errors
                model.mutableProfileResponseFlow.value = model.defaultProfileResponse
            }
        } else {
            // for any successful savings
            model.mutablePasswordValidation.emit(R.string.password_saved.toString())
            RasAgentImpl.sessionHasBeenInvalidated()
        }
    }
}
