/*
 * Fetches shipping options for a given zip code against the cached cart. The cached cart id flow
 * is chained with dataResultFlatMapConcat into a single repository call, and the whole chain runs
 * on the IO dispatcher.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultFlatMapConcat
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCachedCartIdUseCase
import com.valsaro.feature.commerce.domainmodule.checkout.model.shipping.ShippingOption
import com.valsaro.feature.commerce.domainmodule.checkout.repository.CheckoutRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

class GetShippingOptionsUseCase(
    private val getCachedCartIdUseCase: GetCachedCartIdUseCase,
    private val checkoutRepository: CheckoutRepository
) {
    operator fun invoke(zipCode:String): Flow<DataResult<List<ShippingOption>, ApiError>> {

        return getCachedCartIdUseCase().dataResultFlatMapConcat {
            with(it) {
                // Inside with, this is the cart id; flowOf wraps the repository result already
                // computed, and the third argument is an empty string.
                flowOf(checkoutRepository.getShippingOptions(cartId = this, zipCode = zipCode,""))
            }
        }.flowOn(Dispatchers.IO)
    }

}
