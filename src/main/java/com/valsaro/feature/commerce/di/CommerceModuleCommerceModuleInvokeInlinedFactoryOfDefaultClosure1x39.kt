/*
 * Supplies Koin with a new SaveDeviceSkuInMemoryUseCase built around the CommerceGlobalRepository
 * resolved from the given scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import com.valsaro.feature.commerce.domainmodule.usecases.SaveDeviceSkuInMemoryUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x39 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): Any {
        // Lookup is by type alone, with no qualifier and no injection parameters.
        val cmr = factory.get<CommerceGlobalRepository>(CommerceGlobalRepository::class, null, null)
        return SaveDeviceSkuInMemoryUseCase(cmr)
    }
}
