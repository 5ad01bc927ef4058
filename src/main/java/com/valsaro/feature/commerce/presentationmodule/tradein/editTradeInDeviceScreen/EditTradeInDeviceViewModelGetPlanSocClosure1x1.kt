/*
 * Collects the shop-eligibility result: success stores its compatible plan SOC in the shared UI
 * state, while failure goes to the global error handler together with getPlanSoc and
 * showGlobalError.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.editTradeInDeviceScreen

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.onError
import com.valsaro.core.common.model.onSuccess
import com.valsaro.feature.commerce.domainmodule.shopeligibility.model.ShopEligibility
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class EditTradeInDeviceViewModelGetPlanSocClosure1x1(
    private val viewModel: EditTradeInDeviceViewModel,
) : FlowCollector<DataResult<ShopEligibility, ApiError>> {

    override suspend fun emit(result: DataResult<ShopEligibility, ApiError>) {
        result
            .onSuccess { shopEligibility ->
                viewModel.mutableUiState.update {
                    // Only planSoc changes here; the load closure reads this value from
                    // mutableUiState when it fetches trade-in devices.
                    it.copy(planSoc = shopEligibility.compatiblePlanSoc)
                }
            }.onError(viewModel.globalErrorHandler, viewModel::getPlanSoc, viewModel::showGlobalError)
    }
}
