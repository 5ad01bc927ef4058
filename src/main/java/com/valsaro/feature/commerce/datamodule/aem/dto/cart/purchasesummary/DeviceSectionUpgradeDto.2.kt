package com.valsaro.feature.commerce.datamodule.aem.dto.cart.purchasesummary

import com.valsaro.feature.commerce.domainmodule.aem.model.cart.purchasesummary.DeviceSectionUpgrade

/**
 * Copies each field by the same name into the domain model. Values pass through unchanged, so this
 * mapping adds no formatting, defaults or validation of its own.
 */
fun DeviceSectionUpgradeDto.toModel(): DeviceSectionUpgrade {
    return DeviceSectionUpgrade(
        deviceSizeColorLabel = deviceSizeColorLabel,
        fullPriceLabel = fullPriceLabel,
        monthlyLabel = monthlyLabel,
        recurringLabel = recurringLabel,
        valueLabel = valueLabel,
        tradeInLabel = tradeInLabel,
        deviceNameSizeLabel = deviceNameSizeLabel,
        imeiLabel = imeiLabel,
        oneTimeCreditLabel = oneTimeCreditLabel,
        oneTimeDescription = oneTimeDescription,
        deviceTotal = deviceTotal,
        ifTheyHaveDepositLabel = ifTheyHaveDepositLabel,
        planChargeTotalLabel = planChargeTotalLabel,
        promotionalSavingLabel = promotionalSavingLabel,
        outstandingBalanceLabel = outstandingBalanceLabel,
        whatIsThisLabel = whatIsThisLabel
    )
}
