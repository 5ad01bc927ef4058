/*
 * Collects the result of loading a trade-in device and folds it into the view model's UI state. An
 * error goes to updateUiStateWithError with load as its retry action. A success copies the device,
 * the first promotion's display strings and the promotion list into mutableUiState, then calls
 * updateTradeInDevice.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.verifyTradeInDeviceConditionScreen

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class VerifyTradeInDeviceConditionViewModelLoadClosure1x5(private val viewModel: VerifyTradeInDeviceConditionViewModel) :
    FlowCollector<DataResult<TradeInDevice, ApiError>> {
    override suspend fun emit(value: DataResult<TradeInDevice, ApiError>) {
        with(value) {
            if (this is DataResult.Error) {
                viewModel.updateUiStateWithError(this, viewModel::load)
            }
            if (this is DataResult.Success) {
                viewModel.mutableUiState.update { state ->
                    val applicablePromotionList = data.applicablePromotions ?: emptyList()
                    // Only the first applicable promotion is read; when the list is null or empty,
                    // all three cost strings fall back to empty through orEmpty.
                    val promotion = applicablePromotionList.firstOrNull()

                    val tradeInCost = promotion?.promotionalCredits?.firstOrNull()?.display.orEmpty()
                    val recurringPromotionalValueCost = promotion?.promotionalCredits?.firstOrNull()?.recurringAmountDisplay.orEmpty()
                    val totalSavingsCost = promotion?.discountValue?.display.orEmpty()

                    state.copy(
                        tradeInDevice = data,
                        tradeInCost = tradeInCost,
                        recurringPromotionalValueCost = recurringPromotionalValueCost,
                        totalSavingsCost = totalSavingsCost,
                        applicablePromotionList = applicablePromotionList
                    )
                }
                // With callQuote false, a successful follow-up update stores the device without
                // going on to goodConditionSelected.
                viewModel.updateTradeInDevice(this.data, callQuote = false)
            }
        }
    }
}
