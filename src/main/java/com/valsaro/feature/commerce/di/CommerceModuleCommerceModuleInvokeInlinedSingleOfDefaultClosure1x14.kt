/*
 * Builds a RemoveProtectionPlanUseCase from a ProtectionPlanRepository and a
 * GetCachedCartIdUseCase looked up in the Koin Scope passed as p1. Both are requested by type, so
 * the concrete classes come from the bindings registered elsewhere.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.cart.repository.ProtectionPlanRepository
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCachedCartIdUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.usecase.RemoveProtectionPlanUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedSingleOfDefaultClosure1x14 :
    Function2<Scope, ParametersHolder, RemoveProtectionPlanUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): RemoveProtectionPlanUseCase {
        val protectionPlanRepository = p1.get<ProtectionPlanRepository>()
        val getCachedCartIdUseCase = p1.get<GetCachedCartIdUseCase>()
        // Arguments follow the constructor's order: repository first, then the cart-id use case.
        return  RemoveProtectionPlanUseCase(protectionPlanRepository,getCachedCartIdUseCase)
    }
}
