/*
 * Creates GetProductListScreenAemContentUseCase around the GetAemCommerceContentUseCase resolved
 * from the given Koin scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAemCommerceContentUseCase
import com.valsaro.feature.commerce.domainmodule.plp.usecase.GetProductListScreenAemContentUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Holds no state, so one instance can be invoked for any number of requests; each call returns a
 * fresh use case.
 */
class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x23 : Function2<Scope, ParametersHolder, GetProductListScreenAemContentUseCase> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): GetProductListScreenAemContentUseCase {
        val getAemCommerceContentUseCase = scope.get<GetAemCommerceContentUseCase>()
        return GetProductListScreenAemContentUseCase(getAemCommerceContentUseCase)
    }
}
