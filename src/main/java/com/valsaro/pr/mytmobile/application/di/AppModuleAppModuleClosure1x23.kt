package com.valsaro.pr.mytmobile.application.di

import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.message.config.EvdeDexConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin factory body for EvdeDexConfig; it depends only on LoadConfigUseCase, and parameters are
 * ignored.
 */
@Suppress("UNUSED_PARAMETER")
internal object AppModuleAppModuleClosure1x23 : Function2<Scope, ParametersHolder, EvdeDexConfig> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = EvdeDexConfig(
            scope.get<LoadConfigUseCase>()
    )
}
