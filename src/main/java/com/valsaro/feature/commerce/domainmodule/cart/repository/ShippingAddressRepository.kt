/*
 * Contract to observe the shipping address as a flow of results, update it, and accept a suggested
 * replacement.
 */
package com.valsaro.feature.commerce.domainmodule.cart.repository

import kotlinx.coroutines.flow.Flow

interface ShippingAddressRepository {
    val shippingAddress: Flow<Result<ShippingAddress?>>
    suspend fun updateShippingAddress(address: ShippingAddress): Result<UpdateAddressResponse>
    val suggestedAddress: ShippingAddress?
    fun confirmSuggestedAddress()
}
