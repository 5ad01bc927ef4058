/*
 * Writes the two answers into the first two question items, then sends a request built from the
 * OAuth params and maps each emitted Result into the state. Loading sets the loading flag. A
 * successful outcome replaces the state with one that holds the result. An unsuccessful one clears
 * loading and adds a try-again dialog.
 */
package com.valsaro.actions.ui.securityquestion

import action.ActionsDialogData
import action.SecurityQuestionState
import action.SecurityQuestionViewModel
import com.valsaro.actions.R
import com.valsaro.actions.domain.model.SecurityQuestionRequest
import com.valsaro.commonssdk.Result
import kotlinx.coroutines.CoroutineScope

internal class SecurityQuestionViewModelSqContinueButtonClickedClosure(
    private val viewModel: SecurityQuestionViewModel,
    private val securityAnswerOne: String,
    private val securityAnswerTwo: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Store the answers on the first two questions before submitting
        with(viewModel.mutableState.value.securityQuestionItemList) {
            this?.get(0)?.securityAnswer = securityAnswerOne
            this?.get(1)?.securityAnswer = securityAnswerTwo
        }

        val securityQuestionRequest = SecurityQuestionRequest(viewModel.actionsInput.oauthParams)
        viewModel.sendSecurityQuestionUseCase(securityQuestionRequest).collect { result ->
            viewModel.mutableState.value = when (result) {
                is Result.Loading -> {
                    viewModel.mutableState.value.copy(isLoading = true)
                }
                else -> {
                    // The payload of a Success splits into a success flag and the data that
                    // becomes the actions result.
                    val (isSuccess, data) = (result as? Result.Success)?.data!!
                    if (isSuccess) {
                        // A new state is built instead of copying the current one, so any field
                        // not passed here takes its constructor default.
                        SecurityQuestionState(isLoading = false, actionsResult = data)
                    } else viewModel.mutableState.value.copy(
                        isLoading = false,
                        dialogData = ActionsDialogData(
                            R.string.asdk_try_again_title,
                            R.string.asdk_try_again_body
                        )
                    )
                }
            }
        }
    }
}
