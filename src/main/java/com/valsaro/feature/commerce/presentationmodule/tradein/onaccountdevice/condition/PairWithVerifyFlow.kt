/*
 * Pairs each trade-in device with one fixed VerifyTradeInDeviceFlow content value.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition

import com.valsaro.feature.commerce.domainmodule.aem.model.cart.VerifyTradeInDeviceFlow
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice

internal class PairWithVerifyFlow(
    private val content: VerifyTradeInDeviceFlow,
) : (TradeInDevice) -> Pair<TradeInDevice, VerifyTradeInDeviceFlow> {
    /**
     * Every call reuses the content instance held since construction, so only the device differs
     * between results.
     */
    override operator fun invoke(tradeInDevice: TradeInDevice) = tradeInDevice to content
}
