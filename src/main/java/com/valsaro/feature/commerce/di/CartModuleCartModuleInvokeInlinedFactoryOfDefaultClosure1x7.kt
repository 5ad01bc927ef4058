/*
 * Resolves GetAemCommerceContentUseCase from the Koin scope and returns a freshly constructed
 * GetPlaceOrderScreenAemContentUseCase around it, typed as Any, on each invoke call.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAemCommerceContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetPlaceOrderScreenAemContentUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedFactoryOfDefaultClosure1x7 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // What this resolves to depends on the scope the caller passes, and scope.get throws if
        // the type is unregistered.
        val getAemCommerceContentUseCase = scope.get<GetAemCommerceContentUseCase>()
        return GetPlaceOrderScreenAemContentUseCase(getAemCommerceContentUseCase)
    }
}
