/*
 * Builds the switch_ samsung SamsungDownloadViewModel from AEMRepository and
 * AnalyticsESIMInstructionUseCase in the Koin scope. ViewModelViewModuleClosure1x40 builds a
 * networkpassport class of the same name that takes the network-pass use case instead.
 */
package com.valsaro.giffen.di

import com.valsaro.giffen.data.aem.AEMRepository
import com.valsaro.giffen.data.analytics.usecase.AnalyticsESIMInstructionUseCase
import com.valsaro.giffen.ui.instruction.switch_.samsung.SamsungDownloadViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ViewModelViewModuleClosure1x39 :
    Function2<Scope, ParametersHolder, SamsungDownloadViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SamsungDownloadViewModel =
        SamsungDownloadViewModel(scope.get<AEMRepository>(), scope.get<AnalyticsESIMInstructionUseCase>())
}
