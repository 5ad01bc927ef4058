/*
 * Supplies a Koin factory closure that builds a GetAddUnknownDeviceDetailScreenAemContentUseCase
 * around the GetAemCommerceContentUseCase resolved from the scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAddUnknownDeviceDetailScreenAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAemCommerceContentUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x12 : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, _parametersHolder: ParametersHolder): Any {
        // The screen use case has this single dependency, and it fails to build if no
        // GetAemCommerceContentUseCase definition is reachable.
        return GetAddUnknownDeviceDetailScreenAemContentUseCase(
            scope.get<GetAemCommerceContentUseCase>()
        )
    }
}
