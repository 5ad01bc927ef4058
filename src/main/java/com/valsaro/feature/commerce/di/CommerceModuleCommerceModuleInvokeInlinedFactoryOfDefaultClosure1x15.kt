/*
 * Creates GetAddTradeInDeviceScreenContentUseCase from a Koin scope, wrapping the
 * GetAemCommerceContentUseCase that the same scope supplies.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAddTradeInDeviceScreenContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAemCommerceContentUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x15 : Function2<Scope, ParametersHolder, GetAddTradeInDeviceScreenContentUseCase> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): GetAddTradeInDeviceScreenContentUseCase {
        // Whether every caller shares one GetAemCommerceContentUseCase depends on its definition:
        // a single gives one shared object, a factory a new one per lookup.
        val getAemCommerceContentUseCase = scope.get<GetAemCommerceContentUseCase>()
        return GetAddTradeInDeviceScreenContentUseCase(getAemCommerceContentUseCase)
    }
}
