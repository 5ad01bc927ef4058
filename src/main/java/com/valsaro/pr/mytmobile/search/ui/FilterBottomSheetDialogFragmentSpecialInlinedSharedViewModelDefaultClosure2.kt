/*
 * Resolves the SearchErrorVM through Koin and keeps it in the ViewModelStore of whichever owner
 * the supplied producer returns. Each call to invoke runs the owner producer, and the extras
 * producer if one is given, at that moment.
 */
package com.valsaro.pr.mytmobile.search.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.valsaro.pr.mytmobile.search.ui.error.SearchErrorVM
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * This is needed to initialize the sharedViewModel delegate.
 */
class FilterBottomSheetDialogFragmentSpecialInlinedSharedViewModelDefaultClosure2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val owner: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : Function0<SearchErrorVM> {
    override fun invoke(): SearchErrorVM {
        val storeProducer = owner().viewModelStore
        // If no extras producer is passed, the fragment's default creation extras are used.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // Definitions are looked up in the fragment's Koin scope even when the store owner is not
        // the fragment.
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            SearchErrorVM::class, storeProducer, null, extras, qualifier, scope, parameters
        )
    }
}
