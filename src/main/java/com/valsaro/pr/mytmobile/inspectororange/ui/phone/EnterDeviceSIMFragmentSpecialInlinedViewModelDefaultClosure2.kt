/*
 * Captures the fragment and the optional qualifier, extras and parameter producers, and uses none
 * of them until invoke runs.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves the EnterDeviceSIMViewModel through Koin for the fragment's viewModel delegate
class EnterDeviceSIMFragmentSpecialInlinedViewModelDefaultClosure2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {

    /**
     * Each call asks ownerProducer for the store owner, so the ViewModelStore is chosen when
     * invoke runs rather than at construction.
     */
    override fun invoke(): ViewModel {
        val owner = ownerProducer()
        // Without an extrasProducer, the fragment's default creation extras are used. The Koin
        // scope always comes from the fragment itself.
        return resolveViewModel(
            vmClass = EnterDeviceSIMViewModel::class,
            viewModelStore = owner.viewModelStore,
            extras = extrasProducer?.invoke()
                ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
