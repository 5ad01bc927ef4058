package com.valsaro.feature.commerce.datamodule.aem.dto.cart

import com.valsaro.feature.commerce.domainmodule.aem.model.cart.UpgradeFlowSection

/**
 * A missing outstanding balance section stays null, while a missing outstandingBalanceHeaderLabel
 * becomes an empty string. Some fields change name on the model: p360Section goes to
 * p360ProtectionSection and checkoutButtonLabel goes to checkoutLabel.
 */
internal fun UpgradeFlowSectionDto.toModel() = UpgradeFlowSection(
    deviceSection = deviceSection.toModel(),
    tradeInSection = tradeInSection.toModel(),
    outstandingBalanceSection = outstandingBalanceSection?.toModel(),
    connectionChargeSection = connectionChargeSection.toModel(),
    p360ProtectionSection = p360Section.toModel(),
    accessorySection = accessorySection.toModel(),
    promotionSection = promotionSection.toModel(),
    deliveryOptionsSection = deliveryOptionsSection.toModel(),
    outstandingBalanceHeaderLabel = outstandingBalanceHeaderLabel ?: "",
    subTotalLabel = subTotalLabel,
    shippingLabel = shippingLabel,
    shippingMethodLabel = shippingMethodLabel,
    freeLabel = freeLabel,
    estimatedTaxLabel = estimatedTaxLabel,
    costBreakdownLabel = costBreakdownLabel,
    viewPurchaseSummaryLabel = viewPurchaseSummaryLabel,
    promotionSavingLabel = promotionSavingLabel,
    totalLabel = totalLabel,
    checkoutLabel = checkoutButtonLabel,
    outOfStockLabel = outOfStockLabel,
    outOfStockDescriptionLabel = outOfStockDescriptionLabel,
    outOfStockButtonTitleLabel = outOfStockButtonTitleLabel,
    removeLineDialogTitle = removeLineDialogTitle,
    removeLineDialogDescription = removeLineDialogDescription,
    removeLineDialogRemoveButtonLabel = removeLineDialogRemoveButtonLabel,
    removeLineDialogCancelButtonLabel = removeLineDialogCancelButtonLabel
)
