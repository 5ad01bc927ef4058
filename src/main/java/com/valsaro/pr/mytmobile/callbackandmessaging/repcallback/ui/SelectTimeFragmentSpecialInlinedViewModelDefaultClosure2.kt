/*
 * Resolves a SelectTimeViewModel through Koin each time it is invoked. It takes the store from
 * ownerProducer and the creation extras from extrasProducer, or from the fragment's defaults when
 * no producer is given. The Koin scope comes from the fragment, and the qualifier and parameters
 * are passed through unchanged.
 */
package com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.valsaro.pr.mytmobile.callbackandmessaging.repcallback.viewmodels.SelectTimeViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the SelectTimeViewModel through Koin for the given fragment.
class SelectTimeFragmentSpecialInlinedViewModelDefaultClosure2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> ViewModel {
    /**
     * The opt-in is needed because getKoinScope and resolveViewModel are marked KoinInternalApi.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel {
        // The owner is asked again on every invoke rather than being cached.
        val viewModelStore = ownerProducer().viewModelStore
        // When extrasProducer is null, for example, the fragment's defaultViewModelCreationExtras
        // are used.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val koinScope = fragment.getKoinScope()
        return resolveViewModel(
            SelectTimeViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = koinScope,
            parameters = parameters
        )
    }
}
