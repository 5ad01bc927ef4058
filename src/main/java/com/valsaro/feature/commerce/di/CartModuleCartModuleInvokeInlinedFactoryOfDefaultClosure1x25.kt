/*
 * Builds a GetGeoCoderUseCase from the ProfileRepository that the given Koin scope resolves.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.cart.repository.ProfileRepository
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetGeoCoderUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CartModuleCartModuleInvokeInlinedFactoryOfDefaultClosure1x25 : (Scope, ParametersHolder) -> Any? {
    override fun invoke(scope: Scope, it: ParametersHolder): Any? {
        // Every call constructs a fresh instance, and a missing ProfileRepository definition makes
        // scope.get throw before construction.
        return GetGeoCoderUseCase(scope.get<ProfileRepository>())
    }
}
