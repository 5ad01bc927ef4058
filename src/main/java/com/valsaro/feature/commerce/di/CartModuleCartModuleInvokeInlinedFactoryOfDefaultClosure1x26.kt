/*
 * Builds an AgreementUseCase from the CheckoutRepository that the given Koin scope resolves.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.checkout.repository.CheckoutRepository
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.AgreementUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedFactoryOfDefaultClosure1x26 : (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, it: ParametersHolder): Any? {
        // Each call returns a new use case, and only the repository lookup goes through the scope.
        return AgreementUseCase(scope.get<CheckoutRepository>())
    }
}
