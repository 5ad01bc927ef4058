/*
 * Builds the security question screen state from the actions input in the saved state and hands
 * continue clicks to a coroutine. At init, questions from the first action become
 * SecurityQuestionItem entries. A click launches
 * SecurityQuestionViewModelSqContinueButtonClickedClosure in viewModelScope with this ViewModel
 * and both answers. That work is cancelled when the ViewModel is cleared.
 */
package action

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valsaro.actions.domain.model.ActionsInput
import com.valsaro.actions.domain.model.SecurityQuestion
import com.valsaro.actions.ui.securityquestion.SecurityQuestionViewModelSqContinueButtonClickedClosure

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@ExperimentalCoroutinesApi
class SecurityQuestionViewModel(
    val sendSecurityQuestionUseCase: SendSecurityQuestionUseCase,
    savedStateHandle: SavedStateHandle
): ViewModel() {

    val actionsInput = savedStateHandle.get<ActionsInput>("actionsInput")!!

    val mutableState : MutableStateFlow<SecurityQuestionState> = MutableStateFlow(
        SecurityQuestionState()
    )
    val state : StateFlow<SecurityQuestionState> = mutableState.asStateFlow()

    init {
        // With no actionsData or an empty action list, the state keeps its default, so
        // securityQuestionItemList stays null.
        if(actionsInput != null && actionsInput.actionsData != null && actionsInput.actionsData.actions.size >= 1){
            mutableState.value = SecurityQuestionState(securityQuestionItemList = mapSecurityQuestions(actionsInput.actionsData.actions.get(0).securityQuestions))
        }
    }

    fun sqContinueButtonClicked(securityAnswerOne: String, securityAnswerTwo: String) {
        viewModelScope.launch(block = SecurityQuestionViewModelSqContinueButtonClickedClosure(this, securityAnswerOne, securityAnswerTwo))
    }

    // Only the first two security questions are shown.
    private fun mapSecurityQuestions(securityQuestionList: List<SecurityQuestion>): List<SecurityQuestionItem> {
        // get(1) throws IndexOutOfBoundsException when fewer than two questions arrive. Each
        // item's answer starts empty.
        val list = listOf<SecurityQuestionItem>(
            SecurityQuestionItem(securityQuestion = securityQuestionList.get(0).sqText),
            SecurityQuestionItem(securityQuestion = securityQuestionList.get(1).sqText)
        )
        return list
    }

}
