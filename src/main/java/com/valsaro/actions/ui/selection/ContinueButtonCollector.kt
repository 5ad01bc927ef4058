/*
 * Turns each emission of the verification code flow into a new auth selection state on the view
 * model. Every new state is a copy of the state passed to the constructor, not of the latest
 * value. Loading sets isLoading. Any other result clears it, then either sets launchConfirmation
 * on success or puts the error's message into dialog data.
 */
package com.valsaro.actions.ui.selection

import action.ActionsDialogData
import action.AuthSelectionViewModel
import com.valsaro.actions.domain.model.VerificationCodeResponse
import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.data
import kotlinx.coroutines.flow.FlowCollector

class ContinueButtonCollector(
    private val viewModel: AuthSelectionViewModel,
    private val state: AuthSelectionState
) : FlowCollector<Result<VerificationCodeResponse>> {
    override suspend fun emit(value: Result<VerificationCodeResponse>) {
        when (value) {
            is Result.Loading -> viewModel.mutableState.value =
                state.copy(isLoading = true)
            else -> {
                // Every non-Loading result must carry data; the !! throws when it is null.
                val response = value.data!!
                // Destructuring takes the response's first two components as the success flag and
                // the error.
                val (success, error) = response
                if (success) {
                    viewModel.mutableState.value =
                        state.copy(isLoading = false, launchConfirmation = true)
                } else {
                    viewModel.mutableState.value = state.copy(
                        isLoading = false,
                        dialogData = ActionsDialogData(message = error?.message)
                    )
                }
            }
        }
    }
}
