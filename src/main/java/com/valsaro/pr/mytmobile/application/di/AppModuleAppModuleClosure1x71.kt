/*
 * Builds a GetAggregatedWebViewHeadersUseCase for Koin from the LoadConfigUseCase found in the
 * given scope, and ignores the ParametersHolder.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.common.web.GetAggregatedWebViewHeadersUseCase
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x71 : Function2<Scope, ParametersHolder, GetAggregatedWebViewHeadersUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): GetAggregatedWebViewHeadersUseCase {
        // The lookup is by type only, so this call fails if the scope has no LoadConfigUseCase
        // definition.
        return GetAggregatedWebViewHeadersUseCase(
                scope.get<LoadConfigUseCase>()
        ) }
}
