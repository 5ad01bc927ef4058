/*
 * Supplies ApplyAccessoriesDeviceSelectionsUseCase, which takes no dependencies, so the scope and
 * parameters go unused.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.presentationmodule.accessories.usecase.ApplyAccessoriesDeviceSelectionsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccessoriesModuleAccessoriesModuleClosure1x9 :
    Function2<Scope, ParametersHolder, ApplyAccessoriesDeviceSelectionsUseCase> {
    override fun invoke(
        _this: Scope,
        it: ParametersHolder,
    ): ApplyAccessoriesDeviceSelectionsUseCase {
        // Each call to invoke constructs a fresh instance.
        return ApplyAccessoriesDeviceSelectionsUseCase()
    }
}
