/*
 * Builds a PDPAnalyticsParamsUseCase for Koin from the given scope. It resolves the three
 * constructor dependencies by type, in the order the constructor takes them. The ParametersHolder
 * argument is never read.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.analytics.CommerceAnalytics
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCommonParamsUseCase
import com.valsaro.feature.commerce.domainmodule.analytics.usecase.AnalyticsCoreParamsUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.PDPAnalyticsParamsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedSingleOfDefaultClosure1x2 : (Scope, ParametersHolder) -> PDPAnalyticsParamsUseCase {
    /**
     * A missing definition makes the matching scope.get call throw before the constructor runs.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = PDPAnalyticsParamsUseCase(
        scope.get<AnalyticsCoreParamsUseCase>(),
        scope.get<AnalyticsCommonParamsUseCase>(),
        scope.get<CommerceAnalytics>()
    )
}
