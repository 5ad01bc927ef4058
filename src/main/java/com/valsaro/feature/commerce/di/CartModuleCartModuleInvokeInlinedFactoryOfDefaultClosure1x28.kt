/*
 * Builds a GetProductSpecificationAemContentUseCase around the GetAemCommerceContentUseCase
 * resolved from the given Koin scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAemCommerceContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetProductSpecificationAemContentUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedFactoryOfDefaultClosure1x28 : (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, it: ParametersHolder): Any? {
        // A new wrapper is created on each call, while the inner content use case is whatever the
        // scope returns for that type, which may be a shared instance.
        return GetProductSpecificationAemContentUseCase(
            scope.get<GetAemCommerceContentUseCase>()
        )
    }
}
