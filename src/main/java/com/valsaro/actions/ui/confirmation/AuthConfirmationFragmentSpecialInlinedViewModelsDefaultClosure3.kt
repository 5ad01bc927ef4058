package com.valsaro.actions.ui.confirmation

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the factory for viewModels created with the `by viewModels()` syntax:
 * the owner's default factory if it has one, else the fragment's.
 */
class AuthConfirmationFragmentSpecialInlinedViewModelsDefaultClosure3(private val ownerProducer: () -> Any,
                                                                      private val thisViewModels: Fragment
) : () -> ViewModelProvider.Factory {
    /**
     * The owner is produced on each call, so the factory lookup follows the current owner; an
     * owner without a default factory falls back to the fragment's.
     */
    override fun invoke(): ViewModelProvider.Factory =
            (ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                    ?: this.thisViewModels.defaultViewModelProviderFactory
}
