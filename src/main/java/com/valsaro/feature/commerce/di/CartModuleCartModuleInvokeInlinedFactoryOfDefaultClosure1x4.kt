/*
 * Resolves GetAemCommerceContentUseCase from the Koin scope and returns a new
 * GetOrderConfirmationAemContentUseCase built on it, typed as Any, for each invoke call.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAemCommerceContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetOrderConfirmationAemContentUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedFactoryOfDefaultClosure1x4 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The lookup goes through the passed scope, so what resolves depends on which scope the
        // caller supplies.
        val getAemCommerceContentUseCase = scope.get<GetAemCommerceContentUseCase>()
        return GetOrderConfirmationAemContentUseCase(getAemCommerceContentUseCase)
    }
}
