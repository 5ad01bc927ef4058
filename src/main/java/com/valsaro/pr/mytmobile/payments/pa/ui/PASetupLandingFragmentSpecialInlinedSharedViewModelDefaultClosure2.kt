package com.valsaro.pr.mytmobile.payments.pa.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Lookup the ViewModel for sharing data between PaymentArrangement fragments
 *
 * The ViewModel is stored in the store of the given owner, resolved through the fragment's Koin scope
 * with the qualifier and parameters args.
 */
class PASetupLandingFragmentSpecialInlinedSharedViewModelDefaultClosure2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : (() -> PASharedDataViewModel) {
    /**
     * Evaluated lazily, so the owner must already be available when first called; with an activity
     * owner, fragments of that activity share one instance.
     */
    override fun invoke(): PASharedDataViewModel {
        // Without an extras producer, the fragment's default creation extras are used, which carry
        // its arguments to SavedStateHandle.
        return resolveViewModel(
            vmClass = PASharedDataViewModel::class,
            viewModelStore = owner().viewModelStore,
            extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters,
        )
    }
}
