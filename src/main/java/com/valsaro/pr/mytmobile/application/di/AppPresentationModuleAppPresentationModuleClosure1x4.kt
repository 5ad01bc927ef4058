/*
 * Koin definition body for GuestPayViewModel that fills its constructor entirely from the scope.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.payments.guestpay.viewmodel.GuestPayViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppPresentationModuleAppPresentationModuleClosure1x4 :
    Function2<Scope, ParametersHolder, GuestPayViewModel> {
    /**
     * The four scope.get() calls are positional, and each takes its type from the matching
     * constructor parameter. Reordering those parameters therefore changes which type each call
     * resolves.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): GuestPayViewModel = GuestPayViewModel(scope.get(), scope.get(), scope.get(), scope.get())
}
