/*
 * Looks up shipping options for a caller-supplied cart id using the shipping address from the
 * user's profile. The profile address flow is mapped through transform, and the address's zip code
 * is handed to the checkout repository.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.transform
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.AddressType
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetProfileAddressByTypeUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.ShippingOption
import com.valsaro.feature.commerce.domainmodule.checkout.repository.CheckoutRepository
import kotlinx.coroutines.flow.Flow

class GetSelectedShippingOption(
    private val checkoutRepository: CheckoutRepository, private val getProfileShippingAddresses: GetProfileAddressByTypeUseCase
) {
    operator fun invoke(
        cartId: String
    ): Flow<DataResult<List<ShippingOption>, ApiError>> =
        getProfileShippingAddresses(AddressType.SHIPPING).transform { address ->
            checkoutRepository.getShippingOptions(cartId = cartId, address.zipCode, proximity = "")
        }
}
