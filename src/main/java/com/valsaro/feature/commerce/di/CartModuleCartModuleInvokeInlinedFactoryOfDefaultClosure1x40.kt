/*
 * Resolves GetAemCommerceContentUseCase from the Koin scope and constructs a new
 * DeviceConnectionChargeAemContentUseCase from it on every invoke call, returning it as Any.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.aem.usecase.DeviceConnectionChargeAemContentUseCase
import com.valsaro.feature.commerce.domainmodule.aem.usecase.GetAemCommerceContentUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedFactoryOfDefaultClosure1x40 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // scope.get throws a Koin resolution error when no definition for this type is reachable.
        val getAemCommerceContentUseCase = scope.get<GetAemCommerceContentUseCase>()
        return DeviceConnectionChargeAemContentUseCase(getAemCommerceContentUseCase)
    }
}
