/*
 * Supplies Koin with a new GetProtectionPlansUseCase whose only dependency is the
 * CommerceDebugMenuDataStore resolved from the given scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.featureflag.CommerceDebugMenuDataStore
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetProtectionPlansUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x47 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): Any {
        // Koin throws here if no unqualified data store is bound.
        val commerceDebugMenuDataStore = factory.get<CommerceDebugMenuDataStore>(CommerceDebugMenuDataStore::class, null, null)

        return GetProtectionPlansUseCase(commerceDebugMenuDataStore)
    }
}
