/*
 * Supplies the Koin factory function that satisfies DeviceConditionDetailsRepository requests with
 * a DeviceConditionDetailsRepositoryImpl.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.datamodule.pdp.remote.rest.DeviceConditionDetailsRepositoryImpl
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.DeviceConditionDetailsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates the [DeviceConditionDetailsRepositoryImpl] used as [DeviceConditionDetailsRepository].
 */
internal object CommerceModuleCommerceModuleClosure1x9 : (Scope, ParametersHolder) -> DeviceConditionDetailsRepository {
    override fun invoke(scope: Scope, _parametersHolder: ParametersHolder): DeviceConditionDetailsRepository {
        // The scope is not consulted, since the implementation is constructed with no arguments
        // and so depends on no other definition.
        return DeviceConditionDetailsRepositoryImpl()
    }
}
