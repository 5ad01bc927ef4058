/*
 * Builds a GetEditTradeInAemContentUseCase around the GetAemCommerceContentUseCase that the given
 * Koin scope resolves.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAemCommerceContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetEditTradeInAemContentUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedFactoryOfDefaultClosure1x29 : (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, it: ParametersHolder): Any? {
        // The lookup happens at call time, so a missing GetAemCommerceContentUseCase definition
        // fails here rather than when the module loads.
        return GetEditTradeInAemContentUseCase(scope.get<GetAemCommerceContentUseCase>())
    }
}
