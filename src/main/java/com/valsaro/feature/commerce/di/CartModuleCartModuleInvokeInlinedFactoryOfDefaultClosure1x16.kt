/*
 * Produces a GetAddressesScreenAemContentUseCase on top of the GetAemCommerceContentUseCase
 * resolved from the given Koin scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAddressesScreenAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAemCommerceContentUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedFactoryOfDefaultClosure1x16 :
    Function2<Scope, ParametersHolder, GetAddressesScreenAemContentUseCase> {

    override fun invoke(
        it: Scope,
        p: ParametersHolder
    ): GetAddressesScreenAemContentUseCase {
        // The same GetAemCommerceContentUseCase type also backs the product-detail and
        // edit-shipping-method content factories, so changes to it reach all three.
        return GetAddressesScreenAemContentUseCase(
            it.get<GetAemCommerceContentUseCase>(),
        )
    }
}
