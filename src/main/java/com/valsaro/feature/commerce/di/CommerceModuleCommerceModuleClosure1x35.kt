/*
 * Koin definition function producing ClearSelectedStoreUseCase on top of CommerceGlobalRepository.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.cart.usecase.ClearSelectedStoreUseCase
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommerceModuleCommerceModuleClosure1x35 : Function2<Scope, ParametersHolder, ClearSelectedStoreUseCase> {
    /**
     * Resolution is by type, so this use case works against the same CommerceGlobalRepository
     * binding as the other selected-store use cases built in this package.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ClearSelectedStoreUseCase = ClearSelectedStoreUseCase(
        scope.get<CommerceGlobalRepository>(),
    )
}
