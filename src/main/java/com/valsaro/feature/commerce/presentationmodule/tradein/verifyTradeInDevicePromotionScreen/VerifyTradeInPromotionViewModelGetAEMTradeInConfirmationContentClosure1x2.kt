/*
 * Turns one loading result into ui state. An Error goes to the model's updateStateWithError along
 * with a new VerifyTradeInPromotionViewModelGetAEMTradeInConfirmationContentEmitClosure1x2x2 built
 * on the same model. A Success is cast to TradeInFMVPromotionViewContent, copied field by field
 * into a TradeInPromotionViewContent and stored in uiStateFlow.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.verifyTradeInDevicePromotionScreen

import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInFMVPromotionViewContent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class VerifyTradeInPromotionViewModelGetAEMTradeInConfirmationContentClosure1x2(
    private val model: VerifyTradeInPromotionViewModel,
) : FlowCollector<DataResult<*, *>> {
    override suspend fun emit(value: DataResult<*, *>) {
        handleResult(value)
    }

    suspend fun handleResult(result: DataResult<*, *>) {
        if ( result is DataResult.Error) {
            model.updateStateWithError(result, VerifyTradeInPromotionViewModelGetAEMTradeInConfirmationContentEmitClosure1x2x2(model))
            return
        }
        if ( result is DataResult.Success) {
            model.apply {
                // The cast throws if the Success carries null or any other type, because the
                // target type is non-nullable.
                val tradeInFullPromotionValuesList = result.data as TradeInFMVPromotionViewContent
                val tradeInFullPromotionValues = TradeInPromotionViewContent(
                    appBarTitle =  tradeInFullPromotionValuesList.appBarTitle,
                    pageTitle = tradeInFullPromotionValuesList.pageTitle,
                    pageDescription = tradeInFullPromotionValuesList.pageDescription,
                    promotionValue = tradeInFullPromotionValuesList.promotionValue,
                    promotionValueTitle = tradeInFullPromotionValuesList.promotionValueTitle,
                    promotionValueDescription = tradeInFullPromotionValuesList.promotionValueDescription,
                    tradeInQuestions = tradeInFullPromotionValuesList.tradeInQuestions,
                    tradeInAgreementAndTerms = tradeInFullPromotionValuesList.tradeInAgreementAndTerms,
                    acceptPrimaryButtonLabel = tradeInFullPromotionValuesList.acceptPrimaryButtonLabel,
                    skipTradeInButtonLabel = tradeInFullPromotionValuesList.skipTradeInButtonLabel,
                )
                uiStateFlow.update {
                    it.copy(
                        tradeInFullPromotionValues = tradeInFullPromotionValues,
                        promotionValues = it.promotionValues?.copy(
                            promotionValue = it.promotionValues.quoteAmount,
                            ),
                    )
                }
            }
        }
    }
}
