/*
 * Creates GetAemTradeInQuestionsContentUseCase on top of GetAemCommerceContentUseCase, taken from
 * the supplied Koin scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAemCommerceContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAemTradeInQuestionsContentUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x18 : Function2<Scope, ParametersHolder, GetAemTradeInQuestionsContentUseCase> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): GetAemTradeInQuestionsContentUseCase {
        // Same dependency as the add-trade-in-screen and product-list-screen content factories, so
        // changing its definition affects all of them.
        val getAemCommerceContentUseCase = scope.get<GetAemCommerceContentUseCase>()
        return GetAemTradeInQuestionsContentUseCase(getAemCommerceContentUseCase)
    }
}
