/*
 * Handles an exception thrown while the make-payment flow runs, taking the collector and throwable
 * like a flow catch block. It wraps the throwable as a general error, gives the view model a retry
 * action that calls makePayment again, then logs the exception.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout.placeorder

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.logger.TmoLog
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.checkout.model.order.Order
import kotlinx.coroutines.flow.FlowCollector

class PlaceOrderViewModelMakePaymentClosure1x1x1(private val viewModel: PlaceOrderViewModel) :
    suspend (FlowCollector<DataResult<Order, ApiError>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<DataResult<Order, ApiError>>, e: Throwable) {
        viewModel.updateStateWithError(DataResult.Error.GeneralError(e)) { viewModel.makePayment() }
        TmoLog.e("makePayment error", e)
    }
}
