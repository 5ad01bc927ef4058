/*
 * Provides AnalyticsSwitchingUseCase, built from one dependency that Koin resolves by the
 * constructor's parameter type; the parameter holder is ignored.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.analytics.usecase.AnalyticsSwitchingUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DataModuleDataModuleClosure1x28 : (Scope, ParametersHolder) -> AnalyticsSwitchingUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): AnalyticsSwitchingUseCase =
        AnalyticsSwitchingUseCase(scope.get())
}
