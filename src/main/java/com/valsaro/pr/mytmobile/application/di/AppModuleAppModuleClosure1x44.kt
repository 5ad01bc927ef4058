/*
 * Koin factory that wraps the scope's LoadConfigUseCase in a new IBAConfig and ignores the
 * parameters passed to it.
 */
package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.oobe.config.IBAConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppModuleAppModuleClosure1x44 : (Scope, ParametersHolder) -> IBAConfig
{
    override fun invoke(scope: Scope, params: ParametersHolder): IBAConfig
    {
        // Uses the unqualified LoadConfigUseCase binding; Koin throws if none is registered.
        return IBAConfig(
            scope.get<LoadConfigUseCase>(
                parameters = null,
                qualifier = null
            )
        )
    }
}
