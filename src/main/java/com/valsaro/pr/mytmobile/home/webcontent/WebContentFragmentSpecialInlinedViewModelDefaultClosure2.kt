/*
 * Resolves the WebContentViewModel through Koin on each invoke. The view model is kept in the
 * store of whichever owner the producer returns, and its dependencies come from the fragment's own
 * Koin scope.
 */
package com.valsaro.pr.mytmobile.home.webcontent

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class WebContentFragmentSpecialInlinedViewModelDefaultClosure2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> WebContentViewModel {
    override fun invoke(): WebContentViewModel {
        // Both producers are called anew on every invoke; when no extras producer was given, the
        // fragment's default creation extras are used, and the qualifier and parameters pass
        // through unchanged.
        return resolveViewModel(
            WebContentViewModel::class,
            ownerProducer().viewModelStore,
            extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }

}
