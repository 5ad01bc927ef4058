/*
 * Resolves an ActivationSummaryViewModel through Koin on each invoke. It asks ownerProducer for
 * the store owner, picks creation extras, and then calls resolveViewModel with the fragment's Koin
 * scope, the qualifier and the parameters.
 */
package com.valsaro.pr.mytmobile.inspectororange.ui.phone

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ActivationSummaryFragmentSpecialInlinedViewModelDefaultClosure2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras?)?,
    private val parameters: ParametersDefinition?
) : () -> ActivationSummaryViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ActivationSummaryViewModel {
        val owner = ownerProducer()
        val viewModelStore : ViewModelStore = owner.viewModelStore

        // When extrasProducer is null or yields null, the fallback is the fragment's own default
        // extras, not the owner's, so the extras can come from the fragment even when the store
        // belongs to another owner.
        val defaultExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras

        return resolveViewModel(
            ActivationSummaryViewModel::class,
            viewModelStore,
            extras = defaultExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }

}
