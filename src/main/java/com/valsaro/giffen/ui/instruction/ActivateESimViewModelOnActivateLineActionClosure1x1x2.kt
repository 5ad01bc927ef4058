/*
 * Wraps the order-status repository call so it takes a pair of request and order id and produces a
 * flow of order-status responses, fitting a suspend mapping step.
 */
package com.valsaro.giffen.ui.instruction

import com.valsaro.giffen.core.exception.APIException
import com.valsaro.giffen.core.giffen.order.model.OrderStatusRequest
import com.valsaro.giffen.core.giffen.order.model.OrderStatusResponse
import com.valsaro.giffen.util.extension.fetchDabResData
import kotlinx.coroutines.flow.Flow

class ActivateESimViewModelOnActivateLineActionClosure1x1x2(private val viewModel: ActivateESimViewModel) :
    suspend (Pair<OrderStatusRequest?, String?>) -> Flow<OrderStatusResponse> {

    override suspend operator fun invoke(pair: Pair<OrderStatusRequest?, String?>): Flow<OrderStatusResponse> {
        val request = pair.first
        val orderId = pair.second
        // Both parts must be non-null; if either is missing, an APIException is thrown and the
        // repository is never called, so the caller sees a failure instead of a flow.
        return if (orderId != null && request != null) viewModel.dabRepository.orderStatus(orderId, request).fetchDabResData() else throw APIException(
            errorBody = "orderId and orderStatusRequest cannot be null",
        )
    }
}
