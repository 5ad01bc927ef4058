/*
 * Builds an AuthCardPayViewModel for Koin by resolving each of its four constructor arguments by
 * type from the given scope; the parameters holder goes unused.
 */
package com.valsaro.payment.capture.di

import com.valsaro.payment.capture.authpay.ui.viewmodel.AuthCardPayViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AuthCardPayViewModelFactory : Function2<Scope, ParametersHolder, AuthCardPayViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AuthCardPayViewModel = AuthCardPayViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
