/*
 * Provides AnalyticsESIMInstructionUseCase from a single scope lookup typed by its constructor
 * parameter; nothing from the parameter holder is used.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.analytics.usecase.AnalyticsESIMInstructionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DataModuleDataModuleClosure1x30 :
    (Scope, ParametersHolder) -> AnalyticsESIMInstructionUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): AnalyticsESIMInstructionUseCase =
        AnalyticsESIMInstructionUseCase(scope.get())
}
