/*
 * Koin factory that builds a LoadConfigUseCase from the scope's ConfigRepository and ignores the
 * parameters passed to it.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.datarepository.config.ConfigRepository
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x48 : (Scope, ParametersHolder) -> LoadConfigUseCase
{
    override fun invoke(scope: Scope, params: ParametersHolder): LoadConfigUseCase
    {
        // The repository is resolved without a qualifier, so it comes from the default
        // ConfigRepository binding, and Koin throws if that binding is missing.
        return LoadConfigUseCase(
            scope.get<ConfigRepository>(
                parameters = null,
                qualifier = null
            )
        )
    }
}
