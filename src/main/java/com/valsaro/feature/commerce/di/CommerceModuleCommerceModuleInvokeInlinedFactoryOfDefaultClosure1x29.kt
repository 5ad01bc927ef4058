/*
 * Builds a GetLandingScreenAemContentUseCase for Koin from a GetAemCommerceContentUseCase resolved
 * in the supplied scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAemCommerceContentUseCase
import com.valsaro.feature.commerce.domainmodule.landing.usecase.GetLandingScreenAemContentUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x29 : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any? {
        // A new use case object is made on every invoke; how often Koin calls invoke depends on
        // how this definition is registered.
        return GetLandingScreenAemContentUseCase(scope.get<GetAemCommerceContentUseCase>())
    }
}
