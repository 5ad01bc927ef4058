/*
 * Resolves ConsentRepository by fetching the scope's DebugRepositoriesProvider and delegating to
 * getConsentRepository.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.checkout.repository.ConsentRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DebugCommerceModuleDebugCommerceModuleClosure1x5 : (Scope, ParametersHolder) -> ConsentRepository {
    /**
     * Resolution throws when no DebugRepositoriesProvider definition is registered; the parameters
     * are unused.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ConsentRepository =
        scope.get<DebugRepositoriesProvider>().getConsentRepository()
}
