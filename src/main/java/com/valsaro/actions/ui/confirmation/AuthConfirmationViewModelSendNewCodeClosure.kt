/*
 * Requests a fresh verification code for the auth method currently selected on the view model. It
 * then collects the use case's flow and writes one new state per emission to the view model's
 * mutable state, either a loading state or a dialog.
 */
package com.valsaro.actions.ui.confirmation

import action.ActionsDialogData
import action.AuthConfirmationState
import action.AuthConfirmationViewModel
import com.valsaro.actions.R
import com.valsaro.actions.domain.model.VerificationCodeRequest
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.data
import kotlinx.coroutines.CoroutineScope

/**
 * Requests a new verification code for the selected method and publishes each result as a new state.
 */
internal class AuthConfirmationViewModelSendNewCodeClosure(
    private val viewModel: AuthConfirmationViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val verificationCodeRequest = VerificationCodeRequest(
            viewModel.actionsInput.oauthParams,
            viewModel.selectedAuthItem
        )
        // Every value overwrites the previous state entirely instead of updating single fields.
        viewModel.sendVerificationCodeUseCase(verificationCodeRequest).collect { result ->
            viewModel.mutableState.value = when (result) {
                is Result.Loading -> {
                    AuthConfirmationState(isLoading = true)
                }
                else -> {
                    // The data is destructured by position into a success flag and an optional
                    // exception; a null payload on a non-loading result throws.
                    val (isSuccessful, exception) = result.data!!
                    if (isSuccessful) {
                        // On success the dialog text comes wholly from resources.
                        AuthConfirmationState(
                            dialogData = ActionsDialogData(
                                titleResourceId = R.string.asdk_sent_new_code_title,
                                messageResourceId = R.string.asdk_sent_new_code_body
                            )
                        )
                    } else {
                        // On failure the title is a resource but the body is the exception's
                        // message, which is null when no exception came back.
                        AuthConfirmationState(
                            dialogData = ActionsDialogData(
                                titleResourceId = R.string.asdk_try_again_title,
                                message = exception?.message
                            )
                        )
                    }
                }
            }
        }
    }
}
