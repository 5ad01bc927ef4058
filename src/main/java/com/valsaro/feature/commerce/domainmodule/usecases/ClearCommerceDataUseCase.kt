/*
 * Wipes cached commerce state across several repositories and reports the outcome as a single flow
 * element. Nothing is cleared until the returned flow is collected, and each collection repeats
 * the whole sequence.
 */
package com.valsaro.feature.commerce.domainmodule.usecases

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.repository.CartRepository
import com.valsaro.feature.commerce.domainmodule.cart.repository.CustomerAccountRepository
import com.valsaro.feature.commerce.domainmodule.cart.repository.ProfileRepository
import com.valsaro.feature.commerce.domainmodule.oauth.repository.OauthRepository
import com.valsaro.feature.commerce.domainmodule.promopricing.repository.ProductPromoPricingRepository
import com.valsaro.feature.commerce.domainmodule.repository.CommerceGlobalRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.ProductOptionsRepository
import com.valsaro.feature.commerce.domainmodule.upperfunnel.repository.TradeInDevicesRepository
import kotlinx.coroutines.flow.flow

class ClearCommerceDataUseCase constructor(
    private val commerceGlobalRepository: CommerceGlobalRepository,
    private val oauthRepository: OauthRepository,
    private val profileRepository: ProfileRepository,
    private val cartRepository: CartRepository,
    private val tradeInDevicesRepository: TradeInDevicesRepository,
    private val productOptionsRepository: ProductOptionsRepository,
    private val productPromoPricingRepository: ProductPromoPricingRepository,
    private val customerAccountRepository: CustomerAccountRepository,
) {
    /**
     * This is a cold flow. The seven clear calls run in the listed order on the collector's
     * coroutine, and only after them is the global clear's result emitted as the one element.
     */
    operator fun invoke() = flow<DataResult<Unit, ApiError>> {
        oauthRepository.clearCachedOauthData()
        profileRepository.clearCachedProfileData()
        cartRepository.clearCachedCartData()
        tradeInDevicesRepository.clear()
        productOptionsRepository.clear()
        productPromoPricingRepository.clear()
        customerAccountRepository.clear()
        // Only this result reaches the collector. The earlier calls' return values are not
        // inspected, and an exception from any of them ends the flow before the global data is
        // cleared.
        emit(commerceGlobalRepository.clearCommerceData())
    }
}
