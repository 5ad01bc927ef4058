/*
 * Turns a fetched device and its screen content into UI state. It picks the trade-in promotion,
 * takes that promotion's recurring and one-time credits, and writes their display strings, the
 * content and the promotion list into the view model's state in a single update.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition

import com.valsaro.core.common.logger.TmoLog
import com.valsaro.feature.commerce.domainmodule.aem.model.cart.VerifyTradeInDeviceFlow
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice

import kotlinx.coroutines.flow.update

internal class PricingPairHandler(
    private val viewModel: VerifyTradeInDeviceConditionViewModel,
) : (Pair<TradeInDevice, VerifyTradeInDeviceFlow>) -> Unit {
    override fun invoke(pair: Pair<TradeInDevice, VerifyTradeInDeviceFlow>) {
        val device = pair.first
        val aemContent = pair.second
        // Only the first promotion whose first type is TRADEIN counts, and types after the first
        // are never checked.
        val tradeInPromotion = device.applicablePromotions?.firstOrNull {
            it.promotionTypes?.firstOrNull() == "TRADEIN"
        }
        val recurringCredit = tradeInPromotion?.promotionalCredits?.firstOrNull {
            it.creditType == "RECURRING"
        }
        val onetimeCredit = tradeInPromotion?.promotionalCredits?.firstOrNull {
            it.creditType == "ONETIME"
        }
        TmoLog.d("amk", "questions: " + device.questions)
        // Total savings come from the first promotion of any type rather than from
        // tradeInPromotion, so the two can differ; missing values become empty strings, except
        // tradeInCost, which stays null.
        viewModel.mutableUiState.update {
            it.copy(
                verifyTradeInDeviceScreenAemContent = aemContent,
                tradeInDevice = device,
                tradeInCost = onetimeCredit?.display,
                recurringPromotionalValueCost = recurringCredit?.display.orEmpty(),
                totalSavingsCost = device.applicablePromotions?.firstOrNull()?.discountValue?.display.orEmpty(),
                applicablePromotionList = device.applicablePromotions.orEmpty(),
            )
        }
    }
}
