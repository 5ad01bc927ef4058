/*
 * Koin factory for GetCartScreenAemContentUseCase that passes in the GetAemCommerceContentUseCase
 * resolved from the scope. It takes no values from the ParametersHolder.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAemCommerceContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetCartScreenAemContentUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedFactoryOfDefaultClosure1x11 :
    Function2<Scope, ParametersHolder, GetCartScreenAemContentUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetCartScreenAemContentUseCase =
        GetCartScreenAemContentUseCase(
            scope.get<GetAemCommerceContentUseCase>()
        )
}
