/*
 * Reads the actions input and the chosen authentication item from the saved state when the
 * ViewModel is built. It exposes a screen state that starts as the default AuthConfirmationState.
 * The state changes only through mutableState, and observers read it through state.
 */
package action

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.valsaro.actions.domain.model.ActionsInput
import com.valsaro.actions.domain.model.AuthSelectionItem

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the state of the authentication confirmation screen, reading the `Actions` input and the selected
 * authentication item from the saved state.
 * */

@ExperimentalCoroutinesApi
class AuthConfirmationViewModel(
    val sendVerificationCodeUseCase: SendVerificationCodeUseCase,
    val emailSmsConfirmationUseCase: EmailSmsConfirmationUseCase,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Both keys must be in the handle, which the factory seeds from the fragment's bundle. If a
     * key is missing, !! throws NullPointerException during construction.
     */
    val actionsInput = savedStateHandle.get<ActionsInput>("actionsInput")!!
    val selectedAuthItem: AuthSelectionItem =
        savedStateHandle.get<AuthSelectionItem>("selectedAuthItem")!!
    val mutableState: MutableStateFlow<AuthConfirmationState> =
        MutableStateFlow(AuthConfirmationState())
    val state: StateFlow<AuthConfirmationState> = mutableState.asStateFlow()
}
