/*
 * Builds GetProtectionPlanUseCase from three objects resolved from one Koin scope: a protection
 * plan repository and two use cases for cached cart and line identifiers.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.cart.repository.ProtectionPlanRepository
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCachedCartIdUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCachedLineIdUseCase
import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.GetProtectionPlanUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x19 : Function2<Scope, ParametersHolder, GetProtectionPlanUseCase> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): GetProtectionPlanUseCase {
        // Lookups run in constructor-argument order; if any definition is missing, Koin throws at
        // that lookup and no use case is built.
        val repository = scope.get<ProtectionPlanRepository>()
        val getCachedCartIdUseCase = scope.get<GetCachedCartIdUseCase>()
        val getCachedLineIdUseCase = scope.get<GetCachedLineIdUseCase>()
        return GetProtectionPlanUseCase(repository, getCachedCartIdUseCase, getCachedLineIdUseCase)
    }
}
