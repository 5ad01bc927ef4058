/*
 * Groups sixteen text values for one purchase summary section into a single immutable record that
 * kotlinx.serialization can encode and decode.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.cart.purchasesummary

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

@Serializable
@Immutable
data class DeviceSectionUpgrade(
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
    val whatIsThisLabel: String,
) {
    /**
     * The empty companion object lets other code declare extensions on
     * DeviceSectionUpgrade.Companion.
     */
    companion object
}
