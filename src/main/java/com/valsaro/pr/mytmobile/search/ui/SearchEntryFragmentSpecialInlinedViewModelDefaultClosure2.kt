/*
 * Resolves a SearchEntryViewModel through Koin, with dependencies drawn from the fragment's Koin
 * scope.
 */
package com.valsaro.pr.mytmobile.search.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class SearchEntryFragmentSpecialInlinedViewModelDefaultClosure2(val fragment: Fragment, val qualifier: Qualifier?, val ownerProducer: () -> Any, val extrasProducer: (() -> CreationExtras)?, val parameters: ParametersDefinition?) : Function0<SearchEntryViewModel> {
    override operator fun invoke(): SearchEntryViewModel {
        // The owner must be a ViewModelStoreOwner or the cast throws ClassCastException; the key
        // is null, and the extras come from extrasProducer or else the fragment's defaults.
        return resolveViewModel(SearchEntryViewModel::class, (ownerProducer.invoke() as ViewModelStoreOwner).viewModelStore, null as String?, extrasProducer?.invoke() ?: this.fragment.defaultViewModelCreationExtras, this.qualifier, this.fragment.getKoinScope(), this.parameters)
    }
}
