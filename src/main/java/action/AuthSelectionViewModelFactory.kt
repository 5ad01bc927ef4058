package action

import android.os.Bundle

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.valsaro.actions.ui.selection.AuthSelectionFragment

import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Builds the selection screen's view model; the fragment arguments (ACTIONS_INPUT) become its
 * saved state.
 */
@ExperimentalCoroutinesApi
class AuthSelectionViewModelFactory(
    fragment: AuthSelectionFragment,
    bundle: Bundle?
) : AbstractSavedStateViewModelFactory(fragment, bundle) {
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        savedStateHandle: SavedStateHandle
    ): T {
        // Unchecked cast: only correct when modelClass is AuthSelectionViewModel.
        return AuthSelectionViewModel(
            SendVerificationCodeUseCase.getInstance(),
            savedStateHandle
        ) as T
    }
}
