/*
 * Turns a continue-button press into a code check: it builds a confirmation request from the view
 * model's OAuth parameters, the entered code and the remember flag. It then maps every emission of
 * the use case's flow to a fresh state on the view model.
 */
package com.valsaro.actions.ui.confirmation

import action.ActionsDialogData
import action.AuthConfirmationState
import action.AuthConfirmationViewModel
import action.EmailSmsConfirmationRequest
import com.valsaro.actions.R
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.data
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the entered code for confirmation and publishes each result as a new state.
 */
internal class AuthConfirmationViewModelContinueButtonClickedClosure(
    private val viewModel: AuthConfirmationViewModel,
    private val code: String,
    private val isRemember: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val confirmationRequest = EmailSmsConfirmationRequest(
            oauthService = viewModel.actionsInput.oauthParams,
            otp = code,
            isRememberCode = isRemember
        )
        // Each emission replaces the whole state, so fields not passed to the constructor fall
        // back to their defaults; collecting suspends until the flow ends.
        viewModel.emailSmsConfirmationUseCase(confirmationRequest).collect { result ->
            viewModel.mutableState.value = when (result) {
                is Result.Loading -> {
                    AuthConfirmationState(isLoading = true)
                }
                else -> {
                    // Any non-loading result must carry data; a null here throws.
                    val response = result.data!!
                    if (response.isSuccessful) {
                        AuthConfirmationState(
                            actionsResult = response.actionsResult
                        )
                    } else {
                        // A failed response shows a generic try-again dialog built only from
                        // resource ids.
                        AuthConfirmationState(
                            dialogData = ActionsDialogData(
                                titleResourceId = R.string.asdk_try_again_title,
                                messageResourceId = R.string.asdk_try_again_body
                            )
                        )
                    }
                }
            }
        }
    }
}
