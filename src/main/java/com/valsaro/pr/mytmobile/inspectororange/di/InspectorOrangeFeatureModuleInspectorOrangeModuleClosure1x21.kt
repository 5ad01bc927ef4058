/*
 * Builds an ESimConfirmationViewModel for Koin by resolving the SimSwapRepository from the given
 * scope and handing it to the view model's constructor.
 */
package com.valsaro.pr.mytmobile.inspectororange.di

import com.valsaro.datarepository.inspectororange.SimSwapRepository
import com.valsaro.pr.mytmobile.inspectororange.ui.phone.ESimConfirmationViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InspectorOrangeFeatureModuleInspectorOrangeModuleClosure1x21 : (Scope, ParametersHolder) -> ESimConfirmationViewModel {
    /**
     * The parameters holder goes unread, and Koin's get throws if this scope cannot supply a
     * SimSwapRepository.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ESimConfirmationViewModel =
        ESimConfirmationViewModel(scope.get<SimSwapRepository>())
}
