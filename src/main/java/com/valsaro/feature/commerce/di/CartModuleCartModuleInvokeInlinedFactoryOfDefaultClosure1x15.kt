/*
 * Produces a GetProductDetailAemContentUseCase by wrapping the GetAemCommerceContentUseCase that
 * the supplied Koin scope resolves.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAemCommerceContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetProductDetailAemContentUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedFactoryOfDefaultClosure1x15 : Function2<Scope, ParametersHolder, GetProductDetailAemContentUseCase> {

    override fun invoke(
        it: Scope,
        p: ParametersHolder
    ): GetProductDetailAemContentUseCase {
        // Whether this wrapped use case is new on each call or shared is decided by how Koin
        // defines that type, not here.
        return GetProductDetailAemContentUseCase(
            it.get<GetAemCommerceContentUseCase>(),
        )
    }
}
