/*
 * Koin definition function that produces GetTradeInFullPromotionalAemContentUseCase by resolving a
 * second use case from the same scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAemCommerceContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetTradeInFullPromotionalAemContentUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Built on top of [GetAemCommerceContentUseCase]. */
internal object CommerceModuleCommerceModuleClosure1x41 : Function2<Scope, ParametersHolder, GetTradeInFullPromotionalAemContentUseCase> {
    /**
     * Resolving GetAemCommerceContentUseCase triggers its own definition, so a failure anywhere in
     * that chain surfaces here as a resolution error rather than inside the trade-in use case.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetTradeInFullPromotionalAemContentUseCase = GetTradeInFullPromotionalAemContentUseCase(
        scope.get<GetAemCommerceContentUseCase>(),
    )
}
