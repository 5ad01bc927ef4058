/*
 * Resolves GetAemCommerceContentUseCase from the Koin scope and returns a freshly built
 * GetPurchaseSummaryAemContentUseCase wrapping it, typed as Any, on each invoke call.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAemCommerceContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetPurchaseSummaryAemContentUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedFactoryOfDefaultClosure1x41 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // This is the single constructor dependency. A missing definition makes scope.get throw
        // before construction.
        val getAemCommerceContentUseCase = scope.get<GetAemCommerceContentUseCase>()
        return GetPurchaseSummaryAemContentUseCase(getAemCommerceContentUseCase)
    }
}
