/*
 * Holds the purchase summary screen's text labels and its nested upgrade and add-a-line flow
 * content, decoded with kotlinx.serialization.
 */
package com.valsaro.feature.commerce.datamodule.aem.dto.cart

import com.valsaro.feature.commerce.datamodule.aem.dto.cart.purchasesummary.AddALineDto
import com.valsaro.feature.commerce.datamodule.aem.dto.cart.purchasesummary.UpgradeFlowDto
import kotlinx.serialization.Serializable

/**
 * Every property is non-null with no default, so decoding fails when any key is missing.
 */
@Serializable
data class PurchaseSummaryDto(
    val pageTitleLabel: String,
    val descriptionLabel: String,
    val dueTodayLabel: String,
    val dueMonthlyLabel: String,
    val closeLabel: String,
    val plusTax: String,
    val upgradeFlow: UpgradeFlowDto,
    val addALineFlow: AddALineDto,
)
