/*
 * Builds AuthConfirmationViewModel for AuthConfirmationFragment, passing in the shared use case
 * singletons and a SavedStateHandle seeded from the given bundle.
 */
package action

import android.os.Bundle

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import com.valsaro.actions.ui.confirmation.AuthConfirmationFragment

class AuthConfirmationViewModelFactory(
    fragment: AuthConfirmationFragment,
    bundle: Bundle?
) : AbstractSavedStateViewModelFactory(fragment, bundle) {
    /**
     * Ignores key and modelClass and always returns an AuthConfirmationViewModel through an
     * unchecked cast to T, so request it only for that class.
     */
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        savedStateHandle: SavedStateHandle
    ): T {
        return AuthConfirmationViewModel(
            SendVerificationCodeUseCase.getInstance(),
            EmailSmsConfirmationUseCase.getInstance(),
            savedStateHandle
        ) as T
    }
}
