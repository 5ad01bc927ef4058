/*
 * Supplies Koin with a new AnalyticsCoreParamsUseCase, which needs nothing from the scope or the
 * parameters, so invoke only calls its no-argument constructor.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCoreParamsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x45 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): Any = AnalyticsCoreParamsUseCase()
}
