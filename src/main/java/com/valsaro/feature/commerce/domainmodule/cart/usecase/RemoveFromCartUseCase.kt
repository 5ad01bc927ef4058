/*
 * Removes a device, line or accessory from the cached cart by chaining three steps in one flow:
 * read the cached cart id, fetch a commerce token, then call the repository. Each step is chained
 * on the previous step's result through the DataResult flow helpers, and the whole chain runs on
 * the IO dispatcher.
 */
package com.valsaro.feature.commerce.domainmodule.cart.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultFlatMapConcat
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.cart.model.Cart
import com.valsaro.feature.commerce.domainmodule.cart.model.RemoveFromCartRequest
import com.valsaro.feature.commerce.domainmodule.cart.repository.CartRepository
import com.valsaro.feature.commerce.domainmodule.oauth.usecase.GetCommerceTokenUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

class RemoveFromCartUseCase(
    private val cartRepository: CartRepository,
    private val getCachedCartIdUseCase: GetCachedCartIdUseCase,
    private val getCommerceTokenUseCase: GetCommerceTokenUseCase
) {

    /**
     * All three ids are nullable and go unchanged into the request; this method does not check
     * which of them is set.
     */
    operator fun invoke(
        deviceId: String?,
        lineId: String?,
        accessoryId: String?
    ): Flow<DataResult<Cart, ApiError>> {
        // The cart id and token are combined first so that the request carries both. The
        // repository call is then wrapped in flowOf because removeFromCart returns a single
        // result, not a flow.
        return getCachedCartIdUseCase()
            .dataResultFlatMapConcat { cartId ->
                getCommerceTokenUseCase().dataResultMap { oauth ->
                    TmoLog.d("getCachedCartIdUseCase() Oauth received")
                    // The oauth token becomes accessToken, next to the cart id from the outer
                    // step.
                    RemoveFromCartRequest(
                        lineId = lineId,
                        deviceId = deviceId,
                        accessoryId = accessoryId,
                        cartId = cartId, accessToken = oauth.token
                    )
                }
            }.dataResultFlatMapConcat { removeFromCartRequest ->
                flowOf(cartRepository.removeFromCart(removeFromCartRequest))
            }.flowOn(Dispatchers.IO)
    }
}
