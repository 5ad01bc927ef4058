/*
 * Implements ShippingAddressRepository with no backing source. The address flow completes without
 * emitting, an update always returns a failed Result instead of throwing, and no suggested address
 * is ever offered.
 */
package com.valsaro.feature.commerce.datamodule.cart.remote.rest

import com.valsaro.feature.commerce.domainmodule.cart.repository.ShippingAddress
import com.valsaro.feature.commerce.domainmodule.cart.repository.ShippingAddressRepository
import com.valsaro.feature.commerce.domainmodule.cart.repository.UpdateAddressResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class ShippingAddressRepositoryImpl : ShippingAddressRepository {
    /**
     * Collectors see completion with no value, so a terminal call such as first() on this flow
     * throws NoSuchElementException.
     */
    override val shippingAddress: Flow<Result<ShippingAddress>> = flow { }

    // Fail safe
    override suspend fun updateShippingAddress(address: ShippingAddress): Result<UpdateAddressResponse> =
        Result.failure<UpdateAddressResponse>(RuntimeException("Not implemented"))

    override fun confirmSuggestedAddress(): Unit = TODO("Not yet implemented")

    override val suggestedAddress: ShippingAddress? = null
}
