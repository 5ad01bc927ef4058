/*
 * Supplies Koin with a new ClearCommerceDataUseCase wired to eight commerce repositories, each
 * resolved by type from the given scope. The lookups run one after another, and the use case is
 * constructed only after all of them succeed, so a missing binding for any one repository aborts
 * the whole definition.
 */
package com.valsaro.feature.commerce.di

import com.valsaro.feature.commerce.domainmodule.cart.repository.CartRepository
import com.valsaro.feature.commerce.domainmodule.cart.repository.CustomerAccountRepository
import com.valsaro.feature.commerce.domainmodule.cart.repository.ProfileRepository
import com.valsaro.feature.commerce.domainmodule.oauth.repository.OauthRepository
import com.valsaro.feature.commerce.domainmodule.promopricing.repository.ProductPromoPricingRepository
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.ProductOptionsRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.TradeInDevicesRepository
import com.valsaro.feature.commerce.domainmodule.usecases.ClearCommerceDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommerceModuleCommerceModuleInvokeInlinedFactoryOfDefaultClosure1x40 : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(factory: Scope, parameters: ParametersHolder): Any {
        // Every lookup passes a null qualifier and null parameters, so only the default, unnamed
        // binding of each repository type is used.
        val globalRepository = factory.get<CommerceGlobalRepository>(CommerceGlobalRepository::class, null, null)
        val oauthRepository = factory.get<OauthRepository>(OauthRepository::class, null, null)
        val profileRepository = factory.get<ProfileRepository>(ProfileRepository::class, null, null)
        val cartRepository = factory.get<CartRepository>(CartRepository::class, null, null)
        val tradeInDevicesRepository = factory.get<TradeInDevicesRepository>(TradeInDevicesRepository::class, null, null)
        val productOptionsRepository = factory.get<ProductOptionsRepository>(ProductOptionsRepository::class, null, null)
        val promoPricingRepository = factory.get<ProductPromoPricingRepository>(ProductPromoPricingRepository::class, null, null)
        val customerAccountRepository = factory.get<CustomerAccountRepository>(CustomerAccountRepository::class, null, null)

        // Arguments are passed in the order they were resolved above, so a new repository
        // dependency of the use case needs both a lookup and an argument here.
        return ClearCommerceDataUseCase(globalRepository, oauthRepository, profileRepository, cartRepository, tradeInDevicesRepository, productOptionsRepository, promoPricingRepository, customerAccountRepository)
    }
}
