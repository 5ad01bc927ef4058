/*
 * Defines a function object that produces the guest pay ViewModel on demand through Koin. It reads
 * the ViewModelStore owner and the optional creation extras only when invoked, not when it is
 * constructed.
 */
package com.valsaro.payment.capture.guestpay.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.valsaro.payment.capture.guestpay.ui.viewmodel.GuestPayFragmentViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Lazily resolves the [GuestPayFragmentViewModel] through Koin, falling back to the
 * fragment's default creation extras when no extras producer is given.
 */
class GuestCardPayFragmentSpecialInlinedViewModelDefaultClosure2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val viewModelStoreOwnerProvider: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
): () -> GuestPayFragmentViewModel {
    /**
     * Each call asks Koin to resolve the ViewModel against the owner's ViewModelStore, so the
     * instance's lifetime follows that store rather than this object.
     */
    override fun invoke(): GuestPayFragmentViewModel {
        // The provider is called at this point rather than at construction, so the owner is looked
        // up only when the ViewModel is first needed.
        val viewModelStoreOwner = this.viewModelStoreOwnerProvider()
        // The fragment's Koin scope serves as the resolution scope. A null qualifier or null
        // parameters are passed on as they are.
        return resolveViewModel(
            GuestPayFragmentViewModel::class,
            viewModelStoreOwner.viewModelStore,
            extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = fragment.getKoinScope(),
            parameters = parameters,
        )
    }
}
