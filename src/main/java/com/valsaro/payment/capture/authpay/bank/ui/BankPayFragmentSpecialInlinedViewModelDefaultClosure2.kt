/*
 * A function object that, when invoked, resolves the BankPayViewModel through Koin. The store
 * comes from the owner producer, the extras from the optional extras producer or else the
 * fragment, and the Koin scope from the fragment.
 */
package com.valsaro.payment.capture.authpay.bank.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.valsaro.payment.capture.authpay.bank.ui.viewmodel.BankPayViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the BankPayViewModel through Koin using the owner's view model store.
class BankPayFragmentSpecialInlinedViewModelDefaultClosure2(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: ParametersDefinition?
) : () -> BankPayViewModel {

    override fun invoke(): BankPayViewModel {
        // The owner producer is called on every invoke, so the owner is chosen at call time, not
        // at construction.
        val viewModelStore = ownerProducer.invoke().viewModelStore
        // With no extras producer, the fragment's default creation extras are used.
        val extras = extrasProducer?.invoke() ?: fragment.defaultViewModelCreationExtras
        // The scope always comes from the fragment, even when the store belongs to a different
        // owner.
        val koinScope = fragment.getKoinScope()
        // The store keeps one instance per key, so repeated calls against the same store return
        // the same view model.
        return resolveViewModel(
            vmClass = BankPayViewModel::class,
            viewModelStore = viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = koinScope,
            parameters = parameters
        )
    }
}
