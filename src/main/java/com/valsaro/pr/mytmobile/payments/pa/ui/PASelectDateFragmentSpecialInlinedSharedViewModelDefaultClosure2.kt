/*
 * Produces PASharedDataViewModel on demand from the ViewModelStore that the owner function
 * supplies, so every caller sharing that owner gets the same instance. The constructor arguments
 * are only captured here and are not evaluated until invoke runs.
 */
package com.valsaro.pr.mytmobile.payments.pa.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves the shared PASharedDataViewModel from the owner's store through Koin.
class PASelectDateFragmentSpecialInlinedSharedViewModelDefaultClosure2(private val sharedViewModel: Fragment,
                                          private val qualifier: Qualifier?,
                                          private val owner: Function0<ViewModelStoreOwner>,
                                          private val extrasProducer: Function0<CreationExtras>?,
                                          private val parameters: Function0<ParametersHolder>?
) : Function0<PASharedDataViewModel> {

    override fun invoke(): PASharedDataViewModel {
        // owner() is called on each invoke. Extras come from extrasProducer when one is given, and
        // otherwise from the fragment's default creation extras. The key is null, and the
        // fragment's Koin scope together with qualifier and parameters selects the definition.
        return resolveViewModel(
                PASharedDataViewModel::class,
                owner().viewModelStore,
                null,
                extrasProducer?.invoke() ?: sharedViewModel.defaultViewModelCreationExtras,
                qualifier,
                sharedViewModel.getKoinScope(),
                parameters
            )
    }
}
