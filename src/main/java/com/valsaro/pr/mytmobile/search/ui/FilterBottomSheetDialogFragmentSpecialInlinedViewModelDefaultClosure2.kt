/*
 * Resolves the FilterViewModel through Koin when invoked and stores it in the ViewModelStore of
 * the owner that ownerProducer returns. The producers are called at the time invoke runs.
 */
package com.valsaro.pr.mytmobile.search.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * This is needed to initialize the viewModels delegate.
 */
class FilterBottomSheetDialogFragmentSpecialInlinedViewModelDefaultClosure2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : Function0<FilterViewModel> {
    override fun invoke(): FilterViewModel {
        val storeProducer = ownerProducer().viewModelStore
        // Falls back to the fragment's default creation extras when no extras producer is given.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // The Koin scope always comes from the fragment, whatever owner holds the store.
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            FilterViewModel::class, storeProducer, null, extras, qualifier, scope, parameters
        )
    }
}
