/*
 * Groups six label strings with add-a-line and upgrade flow content into one immutable value that
 * kotlinx serialization can encode and decode.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.cart.purchasesummary

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails unless the input supplies all eight fields.
 */
@Serializable
@Immutable
data class PurchaseSummary(
    val pageTitleLabel: String,
    val descriptionLabel: String,
    val dueTodayLabel: String,
    val dueMonthlyLabel: String,
    val closeLabel: String,
    val plusTax: String,
    val addALineFlow: AddALineFlow,
    val upgradeFlow: UpgradeFlow
)
