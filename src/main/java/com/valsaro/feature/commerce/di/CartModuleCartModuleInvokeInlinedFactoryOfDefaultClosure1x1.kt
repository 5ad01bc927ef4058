/*
 * Koin factory for GetImeiValidationScreenAemContentUseCase, wrapping the
 * GetAemCommerceContentUseCase taken from the scope. The ParametersHolder is unused, and get
 * throws if that use case is not registered.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAemCommerceContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetImeiValidationScreenAemContentUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedFactoryOfDefaultClosure1x1 :
    Function2<Scope, ParametersHolder, GetImeiValidationScreenAemContentUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetImeiValidationScreenAemContentUseCase =
        GetImeiValidationScreenAemContentUseCase(
            scope.get<GetAemCommerceContentUseCase>()
        )
}
