/*
 * Koin definition function that supplies ApplyUserDeviceSelectionsUseCase from the presentation
 * module's use case package.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.presentationmodule.upperfunnel.usecase.ApplyUserDeviceSelectionsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * No constructor dependencies.
 */
internal object CommerceModuleCommerceModuleClosure1x39 : Function2<Scope, ParametersHolder, ApplyUserDeviceSelectionsUseCase> {
    /**
     * Nothing is read from the scope, so this definition can be resolved before any other commerce
     * definition is registered.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ApplyUserDeviceSelectionsUseCase = ApplyUserDeviceSelectionsUseCase()
}
