/*
 * Supplies Koin with a new HowTradeInWorksAemContentUseCase that wraps a
 * GetAemCommerceContentUseCase resolved from the given scope, so this use case is built on another
 * use case rather than on a repository.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAemCommerceContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.HowTradeInWorksAemContentUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x43 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): Any {
        val getAemCommerceContentUseCase = factory.get<GetAemCommerceContentUseCase>(GetAemCommerceContentUseCase::class, null, null)
        return HowTradeInWorksAemContentUseCase(getAemCommerceContentUseCase)
    }
}
