/*
 * Creates a GetEligiblePlanUseCase from the Koin scope. It combines a RatePlanRepository, the type
 * AalModuleAalModuleClosure1x2 returns, with the cached-cart-id and cached-line-id use cases.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.aal.repository.RatePlanRepository
import com.valsaro.feature.commerce.domainmodule.aal.usecase.GetEligiblePlanUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCachedCartIdUseCase
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCachedLineIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AalModuleAalModuleInvokeInlinedFactoryOfDefaultClosure1x2 : (Scope, ParametersHolder) -> Any {
    /**
     * Kotlin evaluates the named arguments in the order written, so the three lookups run top to
     * bottom. The first one that fails throws, and the result is returned as Any.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        GetEligiblePlanUseCase(
            ratePlanRepository = scope.get<RatePlanRepository>(),
            getCachedCartIdUseCase = scope.get<GetCachedCartIdUseCase>(),
            getCachedLineIdUseCase = scope.get<GetCachedLineIdUseCase>(),
        )
}
