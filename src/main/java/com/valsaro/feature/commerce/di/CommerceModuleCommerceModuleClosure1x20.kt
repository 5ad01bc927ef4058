/*
 * Koin definition function that supplies a ShippingDateEstimateUseCase and reads nothing from the
 * scope.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.upperfunnel.usecase.ShippingDateEstimateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** No constructor dependencies. */
internal object CommerceModuleCommerceModuleClosure1x20 : Function2<Scope, ParametersHolder, ShippingDateEstimateUseCase> {
    /**
     * Each call constructs a fresh use case with no scope lookups, so no other definition has to
     * be registered before this one.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ShippingDateEstimateUseCase = ShippingDateEstimateUseCase()
}
