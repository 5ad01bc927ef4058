/*
 * Resolves GetAemCommerceContentUseCase from the Koin scope and constructs a new
 * AALEligibleErrorUseCase from it on every invoke call, returned as Any.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.aem.usecase.AALEligibleErrorUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAemCommerceContentUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedFactoryOfDefaultClosure1x6 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // This is the only dependency, and a missing definition makes this lookup throw before
        // construction.
        val getAemCommerceContentUseCase = scope.get<GetAemCommerceContentUseCase>()
        return AALEligibleErrorUseCase(getAemCommerceContentUseCase)
    }
}
