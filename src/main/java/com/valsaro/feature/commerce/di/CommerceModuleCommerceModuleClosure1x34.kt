/*
 * Koin definition function producing SaveSelectedStoreUseCase, which is handed
 * CommerceGlobalRepository from the scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.cart.usecase.SaveSelectedStoreUseCase
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommerceModuleCommerceModuleClosure1x34 : Function2<Scope, ParametersHolder, SaveSelectedStoreUseCase> {
    /**
     * Only the repository is resolved; if it has no definition in the container, Koin throws and
     * no use case is created.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SaveSelectedStoreUseCase = SaveSelectedStoreUseCase(
        scope.get<CommerceGlobalRepository>(),
    )
}
