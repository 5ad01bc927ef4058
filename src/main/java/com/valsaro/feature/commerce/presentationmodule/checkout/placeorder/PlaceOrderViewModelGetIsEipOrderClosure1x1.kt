package com.valsaro.feature.commerce.presentationmodule.checkout.placeorder

import com.valsaro.core.common.model.DataResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for the EIP order check. Sets [PlaceOrderViewModel.isUpgradeConfirmed]
 * and triggers [PlaceOrderViewModel.onPlaceOrderPageLoadEvent] on success; on error delegates
 * to the shared error helper with a retry that re-runs the EIP check.
 */
class PlaceOrderViewModelGetIsEipOrderClosure1x1(
    private val model: PlaceOrderViewModel
) : FlowCollector<DataResult<*, *>> {
    /**
     * An error only reports and offers a retry of the EIP check; isUpgradeConfirmed stays
     * unchanged and the page-load event does not fire.
     */
    private suspend fun handleIsEipResult(result: DataResult<*, *>) {
        if (result is DataResult.Error) {
            model.updateStateWithError(
                error = result,
                retry = { model.fetchIsEipOrder() }
            )
        }

        if (result is DataResult.Success<*>) {
            // A null payload clears isUpgradeConfirmed; the cast must run before the page-load
            // event, which fires after it.
            model.isUpgradeConfirmed = result.data as Boolean?
            model.onPlaceOrderPageLoadEvent()
        }
    }

    override suspend fun emit(value: DataResult<*, *>) {
        handleIsEipResult(result = value)
    }
}
