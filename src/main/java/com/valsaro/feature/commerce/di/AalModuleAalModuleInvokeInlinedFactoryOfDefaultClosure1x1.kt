/*
 * Creates a GetDeviceCompatibilityUseCase on top of the AALRepository resolved from the Koin
 * scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.aal.repository.AALRepository
import com.valsaro.feature.commerce.domainmodule.aal.usecase.GetDeviceCompatibilityUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AalModuleAalModuleInvokeInlinedFactoryOfDefaultClosure1x1 : (Scope, ParametersHolder) -> Any {
    /**
     * The result is typed as Any, so callers receive an upcast GetDeviceCompatibilityUseCase and
     * must know its concrete type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any =
        GetDeviceCompatibilityUseCase(aalRepository = scope.get<AALRepository>())
}
