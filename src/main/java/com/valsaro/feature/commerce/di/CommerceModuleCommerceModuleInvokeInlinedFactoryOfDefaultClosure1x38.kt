/*
 * Supplies Koin with a new GetDeviceSkuFromMemoryUseCase built around the CommerceGlobalRepository
 * resolved from the given scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import com.valsaro.feature.commerce.domainmodule.usecases.GetDeviceSkuFromMemoryUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x38 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): Any {
        // If the scope has no unqualified CommerceGlobalRepository, Koin throws here and no use
        // case is built.
        val cmr = factory.get<CommerceGlobalRepository>(CommerceGlobalRepository::class, null, null)
        return GetDeviceSkuFromMemoryUseCase(cmr)
    }
}
