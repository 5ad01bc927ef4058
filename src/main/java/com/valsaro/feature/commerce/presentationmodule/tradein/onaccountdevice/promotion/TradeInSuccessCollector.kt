/*
 * Collects DataResult values; each Success calls onSuccess with true and, if notifyCompletion is
 * set, also reports trade-in completion to the view model.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.promotion

import com.valsaro.core.common.model.DataResult
import kotlinx.coroutines.flow.FlowCollector

class TradeInSuccessCollector(
    private val onSuccess: (Boolean) -> Unit,
    private val notifyCompletion: Boolean,
    private val viewModel: VerifyTradeInPromotionViewModel
) : FlowCollector<DataResult<*, *>> {
    override suspend fun emit(value: DataResult<*, *>) {
        if (value !is DataResult.Error && value is DataResult.Success) {
            onSuccess(true)
            if (notifyCompletion) {
                // The device is read from uiState when the Success arrives, not when this
                // collector was built.
                viewModel.onTradeInCompleteEvent(
                    viewModel.modalName,
                    viewModel.uiState.value.tradeInDevice
                )
            }
        }
    }
}
