/*
 * Supplies a Koin factory function that builds a new PPUAddressStrings from its no-argument
 * constructor, so each resolution gets the type's default text values.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.cart.model.PPUAddressStrings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Creates an instance of [PPUAddressStrings] with default text values
 */
internal object CommerceModuleCommerceModuleClosure1x79 : (Scope, ParametersHolder) -> PPUAddressStrings {
    override fun invoke(_scope: Scope, _parametersHolder: ParametersHolder): PPUAddressStrings {
        return PPUAddressStrings()
    }
}
