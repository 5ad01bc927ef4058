/*
 * Supplies the default ViewModelProvider.Factory for the view model lookup: the owner's own
 * default factory when the owner has one, otherwise the fragment's.
 */
package com.valsaro.actions.ui.selection

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the owner's default factory, falling back to the fragment's own.
 */
class AuthSelectionFragmentSpecialInlinedViewModelsDefaultClosure3(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    /**
     * ownerProducer runs on each call; an owner without a default factory fails the safe cast, so
     * the fragment's factory is used.
     */
    override fun invoke(): ViewModelProvider.Factory =
        (ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
}
