/*
 * A suspend function taking a flow collector and an optional throwable, whose only effect is to
 * switch the view model's loading flag off, whether or not a throwable is passed.
 */
package com.valsaro.feature.commerce.presentationmodule.checkout.placeorder

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.cart.model.updateauditrecords.UpdateAuditResponse
import kotlinx.coroutines.flow.FlowCollector

internal class PlaceOrderViewModelUpdateAuditRecordsClosure1x1(
    private val viewModel: PlaceOrderViewModel
) : suspend (FlowCollector<DataResult<UpdateAuditResponse, ApiError>>, Throwable?) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<DataResult<UpdateAuditResponse, ApiError>>, e: Throwable?) {
        viewModel.setLoading(false)
    }

}
