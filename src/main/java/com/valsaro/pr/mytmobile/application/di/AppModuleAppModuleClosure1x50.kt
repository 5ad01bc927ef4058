/*
 * Koin factory that builds a GetFeaturesUseCase from the scope's HeimdallRepository and
 * AnalyticsSDK and ignores the parameters passed to it.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.datarepository.heimdall.HeimdallRepository
import com.valsaro.pr.mytmobile.analytics.AnalyticsSDK
import com.valsaro.pr.mytmobile.features.usecase.GetFeaturesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x50 : (Scope, ParametersHolder) -> GetFeaturesUseCase
{
    override fun invoke(scope: Scope, params: ParametersHolder): GetFeaturesUseCase
    {
        // Both arguments come from their unqualified bindings in this scope and are passed in
        // positional order, repository first. Koin throws if either binding is missing.
        return GetFeaturesUseCase(
            scope.get<HeimdallRepository>(
                parameters = null,
                qualifier = null
            ),
            scope.get<AnalyticsSDK>(
                parameters = null,
                qualifier = null
            )
        )
    }
}
