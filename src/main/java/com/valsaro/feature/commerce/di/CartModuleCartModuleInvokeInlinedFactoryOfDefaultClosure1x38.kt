/*
 * Resolves GetAemCommerceContentUseCase from the Koin scope and wraps it in a new
 * GetEstimatedTaxContentUseCase each time invoke runs. The result is returned as Any.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAemCommerceContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetEstimatedTaxContentUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedFactoryOfDefaultClosure1x38 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Fails with a Koin resolution error if no definition for this type is reachable from the
        // scope.
        val getAemCommerceContentUseCase = scope.get<GetAemCommerceContentUseCase>()
        return GetEstimatedTaxContentUseCase(getAemCommerceContentUseCase)
    }
}
