/*
 * Builds PixelSwitchViewModel from AEMRepository and AnalyticsESIMInstructionUseCase resolved in
 * the Koin scope. Nothing is read from the parameters holder, so values the caller supplies do not
 * affect it.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsESIMInstructionUseCase
import com.valsaro.giffen.ui.instruction.switch_.pixel.PixelSwitchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelViewModuleClosure1x36 :
    Function2<Scope, ParametersHolder, PixelSwitchViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PixelSwitchViewModel =
        PixelSwitchViewModel(scope.get<AEMRepository>(), scope.get<AnalyticsESIMInstructionUseCase>())
}
