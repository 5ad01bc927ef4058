/*
 * Supplies Koin with a new GetShoppingSessionIdUseCase built around the CommerceGlobalRepository
 * resolved from the given scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import com.valsaro.feature.commerce.domainmodule.usecases.GetShoppingSessionIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x41 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): Any {
        // The null qualifier restricts the lookup to the unnamed CommerceGlobalRepository binding.
        val cmr = factory.get<CommerceGlobalRepository>(CommerceGlobalRepository::class, null, null)
        return GetShoppingSessionIdUseCase(cmr)
    }
}
