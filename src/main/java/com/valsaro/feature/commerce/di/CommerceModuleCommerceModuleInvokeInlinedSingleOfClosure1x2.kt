/*
 * Constructs a PortInRepositoryImpl around the PortInApiService resolved from the Koin scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.datamodule.portin.remote.PortInApiService
import com.valsaro.feature.commerce.datamodule.portin.repository.PortInRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedSingleOfClosure1x2 : Function2<Scope, ParametersHolder, PortInRepositoryImpl> {
    /**
     * The API service is resolved on each invoke and must be defined in the scope, otherwise the
     * lookup throws.
     */
    override fun invoke(
        single: Scope,
        params: ParametersHolder
    ): PortInRepositoryImpl = PortInRepositoryImpl(
        single.get<PortInApiService>(),
    )
}
