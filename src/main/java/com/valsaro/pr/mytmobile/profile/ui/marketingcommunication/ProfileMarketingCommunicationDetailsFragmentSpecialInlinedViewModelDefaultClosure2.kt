/*
 * Supplies a view model on demand by asking Koin to resolve
 * ProfileMarketingCommunicationDetailsViewModel for a fragment. The captured producers are called
 * only when invoke runs, so the store owner and extras reflect the state at that moment.
 */
package com.valsaro.pr.mytmobile.profile.ui.marketingcommunication

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Resolves [ProfileMarketingCommunicationDetailsViewModel] through Koin for the given fragment.
 */
class ProfileMarketingCommunicationDetailsFragmentSpecialInlinedViewModelDefaultClosure2(
    internal val thisViewModel: Fragment,
    internal val qualifier: Qualifier?,
    internal val ownerProducer: () -> ViewModelStoreOwner,
    internal val extrasProducer: (() -> CreationExtras)?,
    internal val parameters: (() -> ParametersHolder)?
) : Lambda<ViewModel>(0), Function0<ViewModel> {

    override fun invoke(): ViewModel {
        val fragment = thisViewModel
        // The owner producer decides whose store holds the view model, so the instance lives as
        // long as that owner's store, which need not be the fragment's.
        val viewModelStore: ViewModelStore = ownerProducer.invoke().viewModelStore
        // Without an extras producer, the fragment's default creation extras are used.
        val extras: CreationExtras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        val koinScope = fragment.getKoinScope()
        // The parameters producer is passed on without being called here.
        return resolveViewModel(
            vmClass = ProfileMarketingCommunicationDetailsViewModel::class,
            viewModelStore = viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = koinScope,
            parameters = parameters
        )
    }
}
