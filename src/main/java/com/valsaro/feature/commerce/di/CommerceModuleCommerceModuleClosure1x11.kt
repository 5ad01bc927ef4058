/*
 * Koin factory body that supplies ShippingAddressRepository as a ShippingAddressRepositoryImpl
 * built with no arguments.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.datamodule.cart.remote.rest.ShippingAddressRepositoryImpl
import com.valsaro.feature.commerce.domainmodule.cart.repository.ShippingAddressRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommerceModuleCommerceModuleClosure1x11 : Function2<Scope, ParametersHolder, ShippingAddressRepository> {
    /**
     * Nothing is resolved from the scope, so this definition depends on no others.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): ShippingAddressRepository = ShippingAddressRepositoryImpl()
}
