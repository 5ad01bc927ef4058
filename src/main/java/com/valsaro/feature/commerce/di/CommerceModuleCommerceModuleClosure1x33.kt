/*
 * Koin definition function that builds GetSelectedStoreUseCase over CommerceGlobalRepository.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetSelectedStoreUseCase
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommerceModuleCommerceModuleClosure1x33 : Function2<Scope, ParametersHolder, GetSelectedStoreUseCase> {
    /**
     * Each call constructs a new use case; the repository it receives is whatever the container
     * returns for CommerceGlobalRepository.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetSelectedStoreUseCase = GetSelectedStoreUseCase(
        scope.get<CommerceGlobalRepository>(),
    )
}
