/*
 * Builds GetAccessoriesUseCase from two dependencies resolved by type from the Koin scope: the
 * cached selected-product-ID use case and the accessories repository.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.accessories.repository.AccessoriesRepository
import com.valsaro.feature.commerce.domainmodule.accessories.usecase.GetAccessoriesUseCase
import com.valsaro.feature.commerce.domainmodule.accessories.usecase.GetCachedSelectedProductIDUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AccessoriesModuleAccessoriesModuleInvokeInlinedFactoryOfDefaultClosure1x1 :
    Function2<Scope, ParametersHolder, GetAccessoriesUseCase> {
    override fun invoke(
        _this: Scope,
        it: ParametersHolder,
    ): GetAccessoriesUseCase {
        val getCachedSelectedProductIdUseCase: GetCachedSelectedProductIDUseCase = _this.get(null, null)
        // AccessoriesRepository is one of the types AccessoriesModuleAccessoriesModuleClosure1x1
        // produces, as AccessoriesRepositoryImpl over the API service.
        val repository: AccessoriesRepository = _this.get(null, null)
        return GetAccessoriesUseCase(getCachedSelectedProductIdUseCase, repository)
    }
}
