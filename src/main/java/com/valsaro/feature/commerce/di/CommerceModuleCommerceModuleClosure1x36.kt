/*
 * Koin definition function that creates GetSelectedStoreUseCase with the repository resolved from
 * the scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetSelectedStoreUseCase
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommerceModuleCommerceModuleClosure1x36 : Function2<Scope, ParametersHolder, GetSelectedStoreUseCase> {
    /**
     * A fresh use case is built on every invocation; the only lookup is CommerceGlobalRepository,
     * and it throws if that type is not registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetSelectedStoreUseCase = GetSelectedStoreUseCase(
        scope.get<CommerceGlobalRepository>(),
    )
}
