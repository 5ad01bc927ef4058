package com.valsaro.feature.commerce.datamodule.aem.dto.placeOrder

import com.valsaro.feature.commerce.domainmodule.aem.model.placeOrder.UpgradeFlow

/**
 * Named arguments keep each value on its matching field even if UpgradeFlow reorders its
 * parameters. Nothing is transformed or defaulted here.
 */
fun UpgradeFlowDto.toModel() = UpgradeFlow(
    storePickUpLabel = storePickUpLabel,
    freeStorePickUp = freeStorePickUp,
    shippingAddressLabel = shippingAddressLabel,
    shippingMethodLabel = shippingMethodLabel,
    paymentMethodLabel = paymentMethodLabel,
    paymentEndingLabel = paymentEndingLabel,
    orderSummaryLabel = orderSummaryLabel,
    subTotalLabel = subTotalLabel,
    shippingLabel = shippingLabel,
    freeLabel = freeLabel,
    estimatedTaxLabel = estimatedTaxLabel,
    totalLabel = totalLabel,
    costBreakdownLabel = costBreakdownLabel,
    viewPurchaseSummaryLabel = viewPurchaseSummaryLabel,
    savingsLabel = savingsLabel,
    disclaimerLabel = disclaimerLabel,
    outstandingBalanceHeaderLabel = outstandingBalanceHeaderLabel,
    estimatedShipDateLabel = estimatedShipDateLabel
)
