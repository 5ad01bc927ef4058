/*
 * Builds a copy of a stored trade-in device whose promotions come from a pricing SKU that may be
 * absent.
 */
package com.valsaro.feature.commerce.presentationmodule.tradein.onaccountdevice.condition

import com.valsaro.feature.commerce.domainmodule.promopricing.model.PromoPricingSku
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInDevice

internal class TradeInDeviceWithPromoPricing(
    private val tradeInDevice: TradeInDevice,
) : (PromoPricingSku?) -> TradeInDevice {
    /**
     * A null SKU sets applicablePromotions to null, which clears any promotions the device already
     * had.
     */
    override operator fun invoke(sku: PromoPricingSku?) =
        tradeInDevice.copy(
            applicablePromotions = sku?.applicablePromotions,
        )
}
