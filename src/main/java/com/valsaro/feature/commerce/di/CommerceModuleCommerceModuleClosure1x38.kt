/*
 * Koin definition function that creates ClearSelectedStoreUseCase backed by
 * CommerceGlobalRepository.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.cart.usecase.ClearSelectedStoreUseCase
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommerceModuleCommerceModuleClosure1x38 : Function2<Scope, ParametersHolder, ClearSelectedStoreUseCase> {
    /**
     * Each call returns a new use case wrapping whichever instance the container provides for
     * CommerceGlobalRepository at resolution time.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ClearSelectedStoreUseCase = ClearSelectedStoreUseCase(
        scope.get<CommerceGlobalRepository>(),
    )
}
