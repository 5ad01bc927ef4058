/*
 * Runs the continue action of the auth selection screen as a suspend function over a coroutine
 * scope. It reads the chosen item's type from the state it was given. For every type but "sq" it
 * builds a verification code request and collects the send use case's flow through
 * ContinueButtonCollector, which writes each result into the view model's state.
 */
package com.valsaro.actions.ui.selection

import action.AuthSelectionViewModel
import com.valsaro.actions.domain.model.VerificationCodeRequest
import kotlinx.coroutines.CoroutineScope

internal class AuthSelectionViewModelContinueButtonClickedClosure(
    private val selectionState: AuthSelectionState,
    private val viewModel: AuthSelectionViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        with(selectionState) {
            // selectedItemIndex must be a valid index whenever the list is non-null, or get
            // throws; a null list gives a null type and takes the else branch.
            val selectedType = selectionItemList?.get(selectedItemIndex)?.type

            // security questions are shown directly, other methods request a verification code
            if (selectedType == "sq"){
                viewModel.mutableState.value =
                    selectionState.copy(launchSecQuestions = true)
            } else {
                val oauthParams = viewModel.actionsInput.oauthParams
                // The item here is read from the view model's current state, not the captured one,
                // and the !! throws if that list is null.
                val item = viewModel.mutableState.value
                    .selectionItemList?.get(selectedItemIndex)!!
                val verifyCode = VerificationCodeRequest(oauthParams, item)

                viewModel.sendVerificationCodeUseCase(verifyCode)
                    .collect(ContinueButtonCollector(viewModel, selectionState))
            }
        }
    }
}
