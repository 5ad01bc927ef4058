/*
 * Resolves GetAemCommerceContentUseCase from the given Koin scope and returns a newly constructed
 * GetCartScreenAemContentUseCase around it, typed as Any, on every invoke call.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAemCommerceContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetCartScreenAemContentUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedFactoryOfDefaultClosure1x39 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // This is the only dependency, and scope.get throws if it is not registered.
        val getAemCommerceContentUseCase = scope.get<GetAemCommerceContentUseCase>()
        return GetCartScreenAemContentUseCase(getAemCommerceContentUseCase)
    }
}
