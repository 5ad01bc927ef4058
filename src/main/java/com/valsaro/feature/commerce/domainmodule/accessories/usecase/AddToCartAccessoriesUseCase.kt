/*
 * Adds the given accessory SKUs to the cart. It reads the cached cart id, then the cached line id,
 * and passes both with the payment option to the cart repository. The line-id lookup is started
 * from inside the cart-id step, so the two reads run one after the other.
 */
package com.valsaro.feature.commerce.domainmodule.accessories.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultFlatMapConcat
import com.valsaro.feature.commerce.domainmodule.cart.model.Cart
import com.valsaro.feature.commerce.domainmodule.cart.repository.CartRepository
import com.valsaro.feature.commerce.domainmodule.cart.usecase.GetCachedCartIdUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn

class AddToCartAccessoriesUseCase(
    private val cartRepository: CartRepository,
    private val getCachedCartIdUseCase: GetCachedCartIdUseCase,
    private val getCachedLineIdUseCase: GetCachedLineIdUseCase
) {
    /**
     * flowOf takes an already computed value, so the repository call runs as soon as the inner
     * lambda is invoked. flowOn moves that upstream work onto Dispatchers.IO.
     */
    operator fun invoke(skusList: List<String>, paymentOption: String): Flow<DataResult<Cart, ApiError>> =
        getCachedCartIdUseCase().dataResultFlatMapConcat { cartId ->
            getCachedLineIdUseCase().dataResultFlatMapConcat { lineId ->
                flowOf(
                    cartRepository.addToCartAccessories(
                        cartId,
                        lineId,
                        paymentOption,
                        skusList
                    )
                )
            }
        }.flowOn(Dispatchers.IO)
}
