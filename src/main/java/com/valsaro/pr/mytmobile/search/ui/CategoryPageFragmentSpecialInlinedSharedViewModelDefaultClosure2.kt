/*
 * Resolves a SearchErrorVM through Koin in the view-model store of whatever owner() returns, so
 * callers using the same owner share one instance. Creation extras come from extrasProducer when
 * one is given, and otherwise from the fragment's defaults.
 */
package com.valsaro.pr.mytmobile.search.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.valsaro.pr.mytmobile.search.ui.error.SearchErrorVM
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * A Provider implementation for [SearchErrorVM]
 */
class CategoryPageFragmentSpecialInlinedSharedViewModelDefaultClosure2(
    internal val fragment: Fragment,
    internal val qualifier: Qualifier?,
    internal val owner: () -> Any,
    internal val extrasProducer: (() -> CreationExtras)?,
    internal val parameters: (() -> ParametersHolder)?
) :
    Function0<SearchErrorVM> {

    override fun invoke(): SearchErrorVM {
        // owner() must return a ViewModelStoreOwner or the cast throws ClassCastException, while
        // the Koin scope always comes from the fragment, whatever the owner is.
        return resolveViewModel(
            SearchErrorVM::class,
            (owner() as ViewModelStoreOwner).viewModelStore,
            null,
            extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier,
            fragment.getKoinScope(),
            parameters
        )
    }
}
