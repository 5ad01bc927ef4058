/*
 * Koin definition function that builds a BankPayViewModel, filling all four constructor arguments
 * by type from the scope; any passed parameters go unused.
 */
package com.valsaro.payment.capture.di

import com.valsaro.payment.capture.authpay.bank.ui.viewmodel.BankPayViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BankPayViewModelFactory : Function2<Scope, ParametersHolder, BankPayViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BankPayViewModel = BankPayViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
