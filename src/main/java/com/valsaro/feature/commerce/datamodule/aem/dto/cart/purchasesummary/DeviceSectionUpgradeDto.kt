/*
 * Holds the sixteen text labels for a device upgrade section of a purchase summary, decoded with
 * kotlinx.serialization, and maps them onto the domain DeviceSectionUpgrade. Decoding fills the
 * DTO, then toModel copies each field across unchanged.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.cart.purchasesummary

import kotlinx.serialization.Serializable
import com.valsaro.feature.commerce.domainmodule.aem.model.cart.purchasesummary.DeviceSectionUpgrade

/**
 * Every property is a non-null String without a default, so decoding throws if any key is missing
 * or holds null.
 */
@Serializable
data class DeviceSectionUpgradeDto(
    val deviceSizeColorLabel: String,
    val fullPriceLabel: String,
    val monthlyLabel: String,
    val recurringLabel: String,
    val valueLabel: String,
    val tradeInLabel: String,
    val deviceNameSizeLabel: String,
    val imeiLabel: String,
    val oneTimeCreditLabel: String,
    val oneTimeDescription: String,
    val deviceTotal: String,
    val ifTheyHaveDepositLabel: String,
    val planChargeTotalLabel: String,
    val promotionalSavingLabel: String,
    val outstandingBalanceLabel: String,
    val whatIsThisLabel: String
)

/**
 * Passes each label through as-is, with no trimming or fallback, so an empty string stays empty.
 */
fun DeviceSectionUpgradeDto.toModel(): DeviceSectionUpgrade {
    /**
     * Named arguments keep each label on its matching field even if the constructor's parameter
     * order differs.
     */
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
