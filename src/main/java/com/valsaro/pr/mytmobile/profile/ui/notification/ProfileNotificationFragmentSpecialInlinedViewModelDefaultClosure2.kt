/*
 * Produces a ProfileNotificationViewModel through Koin for a fragment. Each time it is invoked, it
 * reads the view model store from the supplied owner and the Koin scope from the fragment.
 */
package com.valsaro.pr.mytmobile.profile.ui.notification

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [ProfileNotificationViewModel] through Koin, falling back to the fragment's
 * default creation extras when no extras producer is given.
 */
@OptIn(KoinInternalApi::class)
class ProfileNotificationFragmentSpecialInlinedViewModelDefaultClosure2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?,
) : () -> ProfileNotificationViewModel {
    /**
     * Both producers are called on each invoke, not at construction. Caller-supplied extras take
     * precedence, and the fragment's default creation extras are used only when no extras producer
     * was given.
     */
    override fun invoke() = resolveViewModel(
        vmClass = ProfileNotificationViewModel::class,
        viewModelStore = ownerProducer().viewModelStore,
        extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
        parameters = parameters,
        scope = fragment.getKoinScope(),
        qualifier = qualifier,
        key = null
    )
}
