/*
 * Provides ProductOptionsRepository by asking the scope's DebugRepositoriesProvider through
 * getProductOptions.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.ProductOptionsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DebugCommerceModuleDebugCommerceModuleClosure1x4 : (Scope, ParametersHolder) -> ProductOptionsRepository {
    /**
     * Whether a call returns a fresh repository depends on getProductOptions and on how the
     * provider is scoped.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ProductOptionsRepository =
        scope.get<DebugRepositoriesProvider>().getProductOptions()
}
