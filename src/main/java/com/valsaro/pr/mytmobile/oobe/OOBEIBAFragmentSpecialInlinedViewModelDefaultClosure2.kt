/*
 * Supplies the IBAViewModel for a fragment as a zero-argument function. When invoked, it reads the
 * view model store from the owner producer and picks the creation extras. It then resolves the
 * view model through Koin in the fragment's Koin scope, passing the stored qualifier and
 * parameters.
 */
package com.valsaro.pr.mytmobile.oobe

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@Suppress("LongParameterList")
class OOBEIBAFragmentSpecialInlinedViewModelDefaultClosure2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> IBAViewModel {
    @OptIn(KoinInternalApi::class)
    override operator fun invoke(): IBAViewModel {
        val store = ownerProducer().viewModelStore
        // The fragment's default extras are used only when no extras producer was given. If a
        // producer exists, its result is always used.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val scope = fragment.getKoinScope()
        return resolveViewModel(
            IBAViewModel::class,
            store,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parameters
        )
    }
}
