/*
 * Reads the actions input from the saved state and publishes an AuthSelectionState whose list
 * holds a fixed set of authentication options. The flow starts at the default state, and init
 * replaces it during construction. No collector can subscribe before that, so every observer of
 * state first sees the filled list.
 */
package action

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.valsaro.actions.domain.model.ActionsInput
import com.valsaro.actions.domain.model.AuthSelectionItem
import com.valsaro.actions.ui.selection.AuthSelectionState

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@ExperimentalCoroutinesApi
class AuthSelectionViewModel(
    val sendVerificationCodeUseCase: SendVerificationCodeUseCase,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    // get the actionsInput data from the savedStateHandle
    val actionsInput = savedStateHandle.get<ActionsInput>("ACTIONS_INPUT")!!

    val mutableState: MutableStateFlow<AuthSelectionState> =
        MutableStateFlow(AuthSelectionState())
    val state: StateFlow<AuthSelectionState> = mutableState.asStateFlow()

    init {
        mutableState.value = AuthSelectionState(
            selectionItemList = getInitialAuthSelectionItems()
        )
    }

    companion object {
        /**
         * Returns five items in this order: two msisdn entries, two email entries and one sq
         * entry. A new list is built on each call.
         */
        private fun getInitialAuthSelectionItems(): List<AuthSelectionItem> {
            return listOf<AuthSelectionItem>(
                AuthSelectionItem("12341234", "msisdn"),
                AuthSelectionItem("56785678", "msisdn"),
                AuthSelectionItem("user.one@mail.example", "email"),
                AuthSelectionItem("user.two@mail.example", "email"),
                AuthSelectionItem("SQ", "sq")
            )
        }
    }
}
