/*
 * Creates an AvailableInstructionPixelScreenViewModel for Koin from three dependencies resolved
 * from the scope plus one zero-argument function that the caller supplies.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsNetworkPassUseCase
import com.valsaro.giffen.ui.networkpassredesign.instruction.AvailableInstructionPixelScreenViewModel
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelViewModuleClosure1x50 : (Scope, ParametersHolder) -> AvailableInstructionPixelScreenViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AvailableInstructionPixelScreenViewModel {
        val repository = scope.get<AEMRepository>()
        val json = scope.get<Json>()
        val analyticsNetworkPassUseCase = scope.get<AnalyticsNetworkPassUseCase>()
        // The get calls above run in a different order from the constructor arguments, because the
        // Json goes third, after the analytics use case. Only the argument order below must match
        // the constructor.
        return AvailableInstructionPixelScreenViewModel(
            repository,
            analyticsNetworkPassUseCase,
            json,
            parameters.elementAt(0, Function0::class)
        )
    }
}
