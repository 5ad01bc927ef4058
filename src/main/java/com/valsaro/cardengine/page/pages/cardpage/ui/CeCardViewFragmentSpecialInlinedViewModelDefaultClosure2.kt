/*
 * Function object that resolves CeCardFragmentViewModel through Koin each time it is invoked. It
 * asks the owner producer for the ViewModelStore, so the view model is kept in that owner's store.
 * It then picks the creation extras and hands both, with the qualifier, the fragment's Koin scope
 * and the parameters, to resolveViewModel. The parameters must give an Application and then a
 * String, matching the factory in cardPageModule.
 */
package com.valsaro.cardengine.page.pages.cardpage.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.valsaro.cardengine.page.pages.cardpage.viewmodel.CeCardFragmentViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [CeCardFragmentViewModel] through Koin for the given fragment.
 */
class CeCardViewFragmentSpecialInlinedViewModelDefaultClosure2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val viewModelStore = ownerProducer.invoke().viewModelStore
        // Falls back to the fragment's default extras when none are produced
        val viewModelCreationExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        return resolveViewModel(
            vmClass = CeCardFragmentViewModel::class,
            key = null,
            viewModelStore = viewModelStore,
            extras = viewModelCreationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters
        )
    }
}
