/*
 * Chooses a view model factory: the producer's default factory when its result provides one,
 * otherwise the held fragment's default factory.
 */
package com.valsaro.actions.ui.securityquestion

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class SecurityQuestionFragmentSpecialInlinedViewModelsDefaultClosure3(
    private val ownerProducer: () -> Any,
    private val thisViewModels: Fragment
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // The as? cast turns a result that is not the expected type into null, so the elvis
        // fallback runs instead of an exception.
        return (ownerProducer() as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory ?: thisViewModels.defaultViewModelProviderFactory
    }
}
