/*
 * Places an order for a cart as a cold Flow that emits a single DataResult. It picks between the
 * repository's plain and EIP order calls and runs the chosen call on the IO dispatcher.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.checkout.model.order.Order
import com.valsaro.feature.commerce.domainmodule.checkout.repository.CheckoutRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class MakeOrderUseCase(
    private val checkoutRepository: CheckoutRepository,
){
    operator fun invoke(cartId: String, profileId: String = "", fingerprintId: String = "", isEipOrder: Boolean = false): Flow<DataResult<Order, ApiError>> {
        return flow {
            // profileId and fingerprintId are read only when isEipOrder is true, while makeOrder
            // receives the cart ID alone.
            val result: DataResult<Order, ApiError> =
                if (isEipOrder) checkoutRepository.makeEipOrder(cartId, profileId, fingerprintId) else checkoutRepository.makeOrder(cartId)
            emit(result)
        }.flowOn(Dispatchers.IO)
    }
}
