/*
 * Adapts order placement into a suspend function that takes a fingerprint id and returns a flow of
 * order results, with the cart id and the EIP flag fixed when the object is built. Each call
 * starts the customer-profile flow from the wrapped PlaceOrderUseCase and maps it with
 * PlaceOrderUseCaseInvokeClosure1x3x1. It then concatenates the order flow built from the mapped
 * value.
 */
package com.valsaro.feature.commerce.domainmodule.checkout.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultFlatMapConcat
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.checkout.model.order.Order
import kotlinx.coroutines.flow.Flow

// Resolves the customer profile id, then places the order with the given finger print id.
internal class PlaceOrderUseCaseInvokeClosure1x3(
    private val placeOrderUseCase: PlaceOrderUseCase,
    private val cartId: String,
    private val isEipOrder: Boolean
) : suspend (String) -> Flow<DataResult<Order, ApiError>> {

    /**
     * Arguments reach makeOrderUseCase in the order cartId, profileId, fingerPrintId, isEipOrder,
     * and only fingerPrintId changes from one call to the next.
     */
    override suspend fun invoke(fingerPrintId: String): Flow<DataResult<Order, ApiError>> =
        placeOrderUseCase.getCustomerProfileUseCase()
            .dataResultMap(
                PlaceOrderUseCaseInvokeClosure1x3x1
            ).dataResultFlatMapConcat { profileId ->
                placeOrderUseCase.makeOrderUseCase(
                    cartId,
                    profileId,
                    fingerPrintId,
                    isEipOrder
                )
            }
}
