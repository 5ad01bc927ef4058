/*
 * Reports an exception thrown by the payment flow as a general error in the view model state,
 * attaches a retry that calls makePayment again, and logs the exception.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout.placeorder

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.checkout.model.order.Order
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles an exception thrown by the place order stream by reporting it as a general error.
 */
internal class PlaceOrderViewModelPlaceOrderClosure1x1x1(
    private val viewModel: PlaceOrderViewModel
) : suspend (FlowCollector<DataResult<Order, ApiError>>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<DataResult<Order, ApiError>>, throwable: Throwable) {
        // Wrapping the throwable as GeneralError sends it through the same error path that API
        // errors take.
        viewModel.updateStateWithError(DataResult.Error.GeneralError(throwable), PlaceOrderRetryAction(viewModel))
        TmoLog.e("makePayment error", throwable)
    }
}
