/*
 * Resolves GetAemCommerceContentUseCase from the Koin scope and returns a new
 * GetRatePlanScreenAemContentUseCase wrapping it, typed as Any, for each invoke call.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAemCommerceContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetRatePlanScreenAemContentUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedFactoryOfDefaultClosure1x5 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // scope.get throws a Koin resolution error if this type has no definition reachable from
        // the scope.
        val getAemCommerceContentUseCase = scope.get<GetAemCommerceContentUseCase>()
        return GetRatePlanScreenAemContentUseCase(getAemCommerceContentUseCase)
    }
}
