/*
 * Creates a GetFingerPrintUseCase from the FingerPrintRepository held by the Koin scope; the
 * parameters argument is not read.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.checkout.repository.FingerPrintRepository
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.GetFingerPrintUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedSingleOfDefaultClosure1x8 : (Scope, ParametersHolder) -> GetFingerPrintUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetFingerPrintUseCase {
        val repository = scope.get<FingerPrintRepository>()
        // The 1x9 closure, which builds PlaceOrderUseCase, asks the scope for this same use case
        // type.
        return GetFingerPrintUseCase(repository)
    }
}
