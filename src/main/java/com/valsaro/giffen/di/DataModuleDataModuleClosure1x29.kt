/*
 * Provides AnalyticsNetworkPassUseCase from one dependency Koin resolves by the constructor's
 * parameter type; nothing from the parameter holder is read.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.analytics.usecase.AnalyticsNetworkPassUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DataModuleDataModuleClosure1x29 : (Scope, ParametersHolder) -> AnalyticsNetworkPassUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): AnalyticsNetworkPassUseCase =
        AnalyticsNetworkPassUseCase(scope.get())
}
