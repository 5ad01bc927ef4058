/*
 * Declares the contract for reading the cart item count, returning a RepositoryResult that carries
 * either a CartItemCountResponse or a DabApiError.
 */
package com.valsaro.datarepository.orchestrator.cart

import com.valsaro.core.common.error.model.DabApiError
import com.valsaro.coredata.orchestrator.cart.model.CartItemCountRequest
import com.valsaro.coredata.orchestrator.cart.model.CartItemCountResponse
import com.valsaro.datarepository.model.RepositoryResult

interface PersistentCartRepository {

    suspend fun getCartItemCount(request: CartItemCountRequest): RepositoryResult<CartItemCountResponse, DabApiError>
}
