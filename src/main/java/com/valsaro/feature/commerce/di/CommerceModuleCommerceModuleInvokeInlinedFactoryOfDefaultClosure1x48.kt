/*
 * Supplies Koin with a new GetProtectionPlanUseCase built from a ProtectionPlanRepository plus a
 * GetCachedCartIdUseCase and a GetCachedLineIdUseCase, all three resolved from the given scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.cart.repository.ProtectionPlanRepository
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCachedCartIdUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCachedLineIdUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetProtectionPlanUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x48 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): Any {
        // The three lookups run in order, and construction happens only after all of them succeed,
        // so a missing binding for any of them leaves nothing half-built.
        val protectionPlanRepository = factory.get<ProtectionPlanRepository>(ProtectionPlanRepository::class, null, null)
        val getCachedCartIdUseCase = factory.get<GetCachedCartIdUseCase>(GetCachedCartIdUseCase::class, null, null)
        val getCachedLineIdUseCase = factory.get<GetCachedLineIdUseCase>(GetCachedLineIdUseCase::class, null, null)
        return GetProtectionPlanUseCase(protectionPlanRepository, getCachedCartIdUseCase, getCachedLineIdUseCase)
    }
}
