package action

import android.os.Bundle

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.valsaro.actions.ui.securityquestion.SecurityQuestionFragment

import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Builds the security question screen's view model; the fragment arguments (actionsInput) become
 * its saved state.
 */
@ExperimentalCoroutinesApi
class SecurityQuestionViewModelFactory(
    fragment: SecurityQuestionFragment,
    bundle: Bundle?
) : AbstractSavedStateViewModelFactory(fragment, bundle) {
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        savedStateHandle: SavedStateHandle
    ): T {
        // Unchecked cast: only correct when modelClass is SecurityQuestionViewModel.
        return SecurityQuestionViewModel(
            SendSecurityQuestionUseCase.getInstance(),
            savedStateHandle
        ) as T
    }
}
