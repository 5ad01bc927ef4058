/*
 * Koin definition function that creates a BankFlowManager, resolving its three constructor
 * arguments by type from the scope and ignoring passed parameters.
 */
package com.valsaro.payment.capture.di

import com.valsaro.payment.capture.authpay.bank.BankFlowManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BankFlowManagerFactory : Function2<Scope, ParametersHolder, BankFlowManager> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BankFlowManager = BankFlowManager(
        scope.get(),
        scope.get(),
        scope.get()
    )
}
