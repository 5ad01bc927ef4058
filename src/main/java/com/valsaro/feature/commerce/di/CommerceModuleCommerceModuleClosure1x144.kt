/*
 * Builds an AgreementWebViewModel for Koin from a SaveFileUseCase resolved in the calling scope.
 * The parameters holder is ignored, so callers need not pass any parameters.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.checkout.usecase.SaveFileUseCase
import com.valsaro.feature.commerce.presentationmodule.cart.policytermcondition.AgreementWebViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommerceModuleCommerceModuleClosure1x144 : Function2<Scope, ParametersHolder, AgreementWebViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AgreementWebViewModel {
        return AgreementWebViewModel(scope.get<SaveFileUseCase>())
    }
}
