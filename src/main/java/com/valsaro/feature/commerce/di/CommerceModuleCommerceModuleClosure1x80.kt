/*
 * Supplies a Koin factory function that builds an AddressStrings from its no-argument constructor,
 * so callers receive the type's default text values.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.cart.model.AddressStrings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates an instance of [AddressStrings] with default text values
 */
internal object CommerceModuleCommerceModuleClosure1x80 : (Scope, ParametersHolder) -> AddressStrings {
    override fun invoke(_scope: Scope, _parametersHolder: ParametersHolder): AddressStrings {
        return AddressStrings()
    }
}
