/*
 * Supplies a Koin factory closure that returns a GetProductDetailsForAnalyticsUseCase as Any.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.presentationmodule.upperfunnel.usecase.GetProductDetailsForAnalyticsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates an instance of [GetProductDetailsForAnalyticsUseCase]
 */
class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x11 : (Scope, ParametersHolder) -> Any {
    override fun invoke(_scope: Scope, _parametersHolder: ParametersHolder): Any {
        // The use case takes no constructor arguments, so this closure needs no other binding.
        return GetProductDetailsForAnalyticsUseCase()
    }
}
