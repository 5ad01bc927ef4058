/*
 * Handles a result carrying TradeInNoPromotionViewContent. An Error is passed to
 * updateStateWithError with a retry that calls getAEMTradeInConfirmationContent on the model
 * again. A Success is cast and saved as tradeInFullPromotionValues.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.verifyTradeInDevicePromotionScreen

import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInNoPromotionViewContent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class VerifyTradeInPromotionViewModelGetAEMTradeInConfirmationContentClosure1x3(
    private val model: VerifyTradeInPromotionViewModel
) : FlowCollector<DataResult<*, *>> {
    override suspend fun emit(value: DataResult<*, *>) {
        handleResult(value)
    }

    suspend fun handleResult(result: DataResult<*, *>) {
        if ( result is DataResult.Error) {
            model.updateStateWithError(result) {model.getAEMTradeInConfirmationContent() }
            return
        }
        if ( result is DataResult.Success) {
            model.apply {
                val tradeInData = result.data as TradeInNoPromotionViewContent
                // Only four fields are copied, so every other TradeInPromotionViewContent property
                // takes its constructor default. Unlike the Closure1x2 collector, this one leaves
                // promotionValues in the state unchanged.
                val tradeInFullPromotionValues =
                    TradeInPromotionViewContent(
                        appBarTitle = tradeInData.appBarTitle,
                        pageTitle = tradeInData.pageTitle,
                        pageDescription = tradeInData.pageDescription,
                        acceptPrimaryButtonLabel = tradeInData.acceptPrimaryButtonLabel,
                    )
                uiStateFlow.update {
                    it.copy(
                        tradeInFullPromotionValues = tradeInFullPromotionValues
                    )
                }
            }
        }
    }
}
