/*
 * Registers the debug commerce dependency definitions into a Koin module, each supplied by a
 * separately named definition object rather than an inline lambda. The object is itself a function
 * taking a Module, so it can be applied wherever such a function is expected. Definitions declared
 * with single are built once per container on first request and then reused, while factory
 * definitions are rebuilt on every request.
 */
package com.valsaro.feature.commerce.di

import com.valdelio.bvandroidsdk.BVSDK
import com.valsaro.datarepository.datastore.MockLocalStorage
import com.valsaro.feature.commerce.domainmodule.cart.repository.CustomerAccountRepository
import com.valsaro.feature.commerce.domainmodule.cart.repository.ShippingAddressRepository
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCustomerAccountUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.repository.ConsentRepository
import com.valsaro.feature.commerce.domainmodule.featureflag.ShowPdpNonSlice1Features
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.DeviceConditionDetailsRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.ProductOptionsRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.ReviewsRepository
import org.koin.core.module.Module
import org.koin.core.qualifier.named

internal object DebugCommerceModuleDebugCommerceModuleClosure : (Module) -> Unit {
    override fun invoke(module: Module) {
        with(module) {
            // With single, the BVSDK instance is created once, and every later request for BVSDK
            // gets that same object.
            single<BVSDK>(definition = DebugCommerceModuleDebugCommerceModuleClosure1x1)

            // As a factory, each resolution yields a separate DebugRepositoriesProvider instance.
            factory<DebugRepositoriesProvider>(definition = DebugCommerceModuleDebugCommerceModuleClosure1x2)

            single<ReviewsRepository>(definition = DebugCommerceModuleDebugCommerceModuleClosure1x3)
            single<ProductOptionsRepository>(definition = DebugCommerceModuleDebugCommerceModuleClosure1x4)
            single<ConsentRepository>(definition = DebugCommerceModuleDebugCommerceModuleClosure1x5)
            single<DeviceConditionDetailsRepository>(definition = DebugCommerceModuleDebugCommerceModuleClosure1x6)
            single<ShippingAddressRepository>(definition = DebugCommerceModuleDebugCommerceModuleClosure1x7)

            // The "debug-pdp" qualifier keeps this binding apart from any unqualified
            // CustomerAccountRepository, so a consumer gets it only by asking for the same named
            // qualifier.
            factory<CustomerAccountRepository>(
                qualifier = named("debug-pdp"),
                definition = DebugCommerceModuleDebugCommerceModuleClosure1x8,
            )

            // Uses the same qualifier, so it must be requested as named("debug-pdp") too.
            factory<GetCustomerAccountUseCase>(
                qualifier = named("debug-pdp"),
                definition = DebugCommerceModuleDebugCommerceModuleClosure1x9,
            )

            factory<ShowPdpNonSlice1Features>(definition = DebugCommerceModuleDebugCommerceModuleClosure1x10)

            // A new MockLocalStorage is built on each request, so no instance is shared between
            // consumers.
            factory<MockLocalStorage>(definition = DebugCommerceModuleDebugCommerceModuleClosure1x11)
        }
    }

}
