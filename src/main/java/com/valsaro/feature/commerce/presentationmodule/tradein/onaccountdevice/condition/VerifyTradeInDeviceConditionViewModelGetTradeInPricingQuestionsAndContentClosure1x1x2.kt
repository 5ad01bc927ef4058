/*
 * Pairs each device it receives with the single content object given at construction, so the same
 * trade-in flow content travels alongside whichever device reaches this step.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition

import com.valsaro.feature.commerce.domainmodule.aem.model.cart.VerifyTradeInDeviceFlow
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice

internal class VerifyTradeInDeviceConditionViewModelGetTradeInPricingQuestionsAndContentClosure1x1x2(
    private val content: VerifyTradeInDeviceFlow
) : (TradeInDevice) -> Pair<TradeInDevice, VerifyTradeInDeviceFlow> {
    override fun invoke(device: TradeInDevice): Pair<TradeInDevice, VerifyTradeInDeviceFlow> = device to content
}
