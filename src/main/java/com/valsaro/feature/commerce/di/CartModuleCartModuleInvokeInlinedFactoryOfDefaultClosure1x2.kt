/*
 * Produces a GetEditShippingMethodAemContentUseCase from the GetAemCommerceContentUseCase that the
 * passed Koin scope resolves.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAemCommerceContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetEditShippingMethodAemContentUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedFactoryOfDefaultClosure1x2 :
    Function2<Scope, ParametersHolder, GetEditShippingMethodAemContentUseCase> {

    override fun invoke(
        it: Scope,
        p: ParametersHolder
    ): GetEditShippingMethodAemContentUseCase {
        // Only the scope feeds this constructor, so the result depends entirely on how
        // GetAemCommerceContentUseCase is defined in Koin.
        return GetEditShippingMethodAemContentUseCase(
            it.get<GetAemCommerceContentUseCase>(),
        )
    }
}
