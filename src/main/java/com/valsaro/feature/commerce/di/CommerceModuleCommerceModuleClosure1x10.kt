/*
 * Koin factory body that answers requests for DeviceConditionDetailsRepository with a new
 * DeviceConditionDetailsRepositoryStub.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.datamodule.repositoryimpl.mock.DeviceConditionDetailsRepositoryStub
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.DeviceConditionDetailsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommerceModuleCommerceModuleClosure1x10 : Function2<Scope, ParametersHolder, DeviceConditionDetailsRepository> {
    /**
     * Neither the scope nor the parameters are read, so this resolves without any other definition
     * being registered.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): DeviceConditionDetailsRepository = DeviceConditionDetailsRepositoryStub()
}
