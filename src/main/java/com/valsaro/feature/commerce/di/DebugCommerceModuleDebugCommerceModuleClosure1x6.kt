/*
 * Provides DeviceConditionDetailsRepository by fetching the scope's DebugRepositoriesProvider and
 * calling its getDeviceConditionDetailsRepository.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.DeviceConditionDetailsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DebugCommerceModuleDebugCommerceModuleClosure1x6 : (Scope, ParametersHolder) -> DeviceConditionDetailsRepository {
    /**
     * The provider is resolved anew on every call; the parameters passed in are ignored.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): DeviceConditionDetailsRepository =
        scope.get<DebugRepositoriesProvider>().getDeviceConditionDetailsRepository()
}
