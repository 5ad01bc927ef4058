package com.valsaro.pr.mytmobile.payments.pa.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Lookup the ViewModel for Payment Arrangement
 *
 * The ViewModel is stored in the store of the given owner, resolved through the fragment's Koin scope
 * with the qualifier and parameters args.
 */
class PASetupLandingFragmentSpecialInlinedViewModelDefaultClosure2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : (() -> PASetupLandingViewModel) {
    /**
     * Each call asks the owner's store; the same store and key return the existing instance
     * instead of making a new one.
     */
    override fun invoke(): PASetupLandingViewModel {
        // When extrasProducer is null, the fragment's default creation extras are passed instead.
        return resolveViewModel(
            vmClass = PASetupLandingViewModel::class,
            viewModelStore = ownerProducer().viewModelStore,
            extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters,
        )
    }
}
