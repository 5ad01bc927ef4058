/*
 * Holds the content for an add-a-line cart flow as one serializable, immutable value: nested
 * device, plan and connection-charge sections plus text labels for totals, checkout and a
 * remove-line dialog.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.cart

import androidx.compose.runtime.Immutable
import kotlinx.serialization.Serializable

/**
 * No property has a default, so kotlinx decoding fails when any key is missing.
 */
@Serializable
@Immutable
data class AddALineFlowSection(
    val eSimDevice: ESimDevice,
    val pSimDevice: PSimDevice,
    val planSection: PlanSection,
    val connectionChargeSection: ConnectionChargeSection,
    val subTotalLabel: String,
    val shippingLabel: String,
    val freeLabel: String,
    val estimatedTaxLabel: String,
    val costBreakdownLabel: String,
    val viewPurchaseSummaryLabel: String,
    val promotionSavingLabel: String,
    val totalLabel: String,
    val checkoutButtonLabel: String,
    val areYouSureDialogLabel: String,
    val areYouSureRemoveItemDialogLabel: String,
    val removeLineDialogDescription: String,
    val cancel: String,
    val remove: String,
)
