/*
 * Builds the switch_ pixel PixelDownloadViewModel from AEMRepository and
 * AnalyticsESIMInstructionUseCase. The networkpassport pixel class of the same name, built in
 * ViewModelViewModuleClosure1x38, takes the network-pass use case instead.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsESIMInstructionUseCase
import com.valsaro.giffen.ui.instruction.switch_.pixel.PixelDownloadViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelViewModuleClosure1x37 :
    Function2<Scope, ParametersHolder, PixelDownloadViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PixelDownloadViewModel =
        PixelDownloadViewModel(scope.get<AEMRepository>(), scope.get<AnalyticsESIMInstructionUseCase>())
}
