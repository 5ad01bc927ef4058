package com.valsaro.feature.commerce.datamodule.aem.dto.cart.purchasesummary

import kotlinx.serialization.Serializable

/**
 * Every property is a non-null String without a default, so decoding fails when any of these keys
 * is missing or null in the payload.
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
