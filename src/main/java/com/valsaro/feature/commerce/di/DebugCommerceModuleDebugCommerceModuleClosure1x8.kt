/*
 * Provides CustomerAccountRepository by fetching the scope's DebugRepositoriesProvider and calling
 * getCustomerAccountRepository.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.cart.repository.CustomerAccountRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DebugCommerceModuleDebugCommerceModuleClosure1x8 : (Scope, ParametersHolder) -> CustomerAccountRepository {
    /**
     * 1x9 asks for this type under the debug-pdp qualifier, so the qualifier this factory is
     * registered with decides what it serves.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): CustomerAccountRepository =
        scope.get<DebugRepositoriesProvider>().getCustomerAccountRepository()
}
