package com.valsaro.feature.commerce.datamodule.aem.dto.cart

import com.valsaro.feature.commerce.domainmodule.aem.model.cart.AddALineFlowSection

/**
 * Nested sections go through their own toModel. Some names differ from the model (planSection to
 * plan, costBreakdownLabel to costBreakDownLabel), so renaming either side needs this mapping
 * updated.
 */
internal fun AddALineFlowSectionDto.toModel(): AddALineFlowSection = AddALineFlowSection(
    eSimDevice = eSimDevice.toModel(),
    pSimDevice = pSimDevice.toModel(),
    plan = planSection.toModel(),
    connectionCharge = connectionChargeSection.toModel(),
    subTotalLabel = subTotalLabel,
    shippingLabel = shippingLabel,
    freeLabel = freeLabel,
    estimatedTaxLabel = estimatedTaxLabel,
    costBreakDownLabel = costBreakdownLabel,
    viewPurchaseSummaryLabel = viewPurchaseSummaryLabel,
    promotionSavingLabel = promotionSavingLabel,
    totalLabel = totalLabel,
    checkoutButtonLabel = checkoutButtonLabel,
    areYouSureDialogLabel = areYouSureDialogLabel,
    areYouSureRemoveItemDialogLabel = areYouSureRemoveItemDialogLabel,
    removeLineDialogDescription = removeLineDialogDescription,
    cancel = cancel,
    remove = remove,
)
