/*
 * Builds a GetEditShippingAddressAemContentUseCase around the GetAemCommerceContentUseCase that
 * the given Koin scope resolves.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAemCommerceContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetEditShippingAddressAemContentUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedFactoryOfDefaultClosure1x3 : (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, it: ParametersHolder): Any? {
        // Each call yields a new use case, and the dependency is looked up in the scope passed in
        // rather than captured when the lambda is created.
        return GetEditShippingAddressAemContentUseCase(scope.get<GetAemCommerceContentUseCase>())
    }
}
