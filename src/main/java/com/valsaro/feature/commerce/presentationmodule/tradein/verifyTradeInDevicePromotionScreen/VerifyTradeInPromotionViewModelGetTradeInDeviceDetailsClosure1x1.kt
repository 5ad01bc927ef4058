/*
 * Handles the trade-in device lookup. A Success derives PromotionValues from the device, stores
 * them with the device in uiStateFlow and then starts getAEMTradeInConfirmationContent. An Error
 * goes to updateStateWithError with a retry that calls getTradeInDeviceDetails again.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.verifyTradeInDevicePromotionScreen

import com.valsaro.core.common.model.DataResult
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class VerifyTradeInPromotionViewModelGetTradeInDeviceDetailsClosure1x1(
    private val model: VerifyTradeInPromotionViewModel,
) : FlowCollector<DataResult<*, *>>{
    override suspend fun emit(value: DataResult<*, *>) {
        handleResult(value)
    }

    suspend fun handleResult(result: DataResult<*, *>) {
        if (result is DataResult.Success) {
            model.apply {
                // The nullable cast lets a Success with null data through. Every derived value
                // then falls back to false, 0.0 or 0, and tradeInDevice is set to null.
                val data = result.data as TradeInDevice?
                var hasLastQuestionChecked = data?.questions.hasLastQuestionChecked()

                var hasAnyQuestionChecked =
                    data?.questions.hasAnyQuestionChecked()

                var quoteAmount = data?.tradeInQuote?.quoteAmount
                // Only the first applicable promotion and its first promotional credit are read,
                // and getOrNull yields null rather than throwing on an empty list.
                var promotionValue = data?.applicablePromotions?.getOrNull(0)?.discountValue?.amount
                var standardTradeInPrice = data?.productData?.standardTradeInPrice
                var promoCredit = data?.applicablePromotions?.getOrNull(0)?.promotionalCredits?.getOrNull(0)?.amount
                var recurringAmount = data?.applicablePromotions?.getOrNull(0)?.promotionalCredits?.getOrNull(0)?.recurringAmount
                var contractTerm = data?.applicablePromotions?.getOrNull(0)?.promotionalCredits?.getOrNull(0)?.contractTerm
                uiStateFlow.update {
                    it.copy(
                        promotionValues = PromotionValues(
                            isAllQuestionnaireChecked = hasLastQuestionChecked,
                        partialQuestionsChecked = hasAnyQuestionChecked,
                            quoteAmount = quoteAmount ?: 0.0,
                            promotionValue = promotionValue ?: 0.0,
                            standardTradeInPrice = standardTradeInPrice ?: 0.0,
                            monthlyAmount = promoCredit ?: 0.0,
                            recurringAmount = recurringAmount ?: 0.0,
                            contractTerm = contractTerm ?: 0,
                            conditionalOfferValue = promotionValue ?: 0.0
                        ),
                        tradeInDevice = data
                    )
                }
                // Content loading starts only after the device state is stored, and only on
                // Success, so a failed lookup never requests content.
                getAEMTradeInConfirmationContent()
            }
        } else if (result is DataResult.Error){
            model.updateStateWithError(result) {model.getTradeInDeviceDetails() }
        }
    }
}
