/*
 * Koin definition function that creates SaveSelectedStoreUseCase with CommerceGlobalRepository
 * from the scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.cart.usecase.SaveSelectedStoreUseCase
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommerceModuleCommerceModuleClosure1x37 : Function2<Scope, ParametersHolder, SaveSelectedStoreUseCase> {
    /**
     * The repository is resolved by interface type before the constructor runs, so a missing
     * binding stops construction with a Koin resolution error.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SaveSelectedStoreUseCase = SaveSelectedStoreUseCase(
        scope.get<CommerceGlobalRepository>(),
    )
}
