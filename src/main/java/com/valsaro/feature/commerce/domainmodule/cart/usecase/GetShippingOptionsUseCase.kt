package com.valsaro.feature.commerce.domainmodule.cart.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultFlatMapConcat
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.ShippingOption
import com.valsaro.feature.commerce.domainmodule.checkout.repository.CheckoutRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

/**
 * UseCase for getting shipping options from the backend.
 * Cached cartId will be used here by default.
 *
 * @property getCachedCartIdUseCase use case to provide a cached cart ID
 * @property checkoutRepository used to fetch the shipping options
 *
 * @return a flow containing a result of a list of [ShippingOption].
 */
class GetShippingOptionsUseCase(
    private val getCachedCartIdUseCase: GetCachedCartIdUseCase,
    private val checkoutRepository: CheckoutRepository,
) {
    /**
     * The cart ID lookup runs first; if it yields an error, the shipping options request is never
     * made.
     */
    operator fun invoke(zipCode: String): Flow<DataResult<List<ShippingOption>, ApiError>> =
        getCachedCartIdUseCase()
            .dataResultFlatMapConcat { cartId ->
                val result =
                    checkoutRepository.getShippingOptions(cartId, zipCode, "")
                // The map hands the list back unchanged, so the flow emits the same single result
                // the repository returned; flowOn makes both the cart ID lookup and this request
                // run on IO.
                flowOf(result).dataResultMap { shippingOptions ->
                    shippingOptions
                }
            }.flowOn(Dispatchers.IO)
}
